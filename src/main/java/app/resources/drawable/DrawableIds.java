/*
 * Holds integer identifiers for drawable resources as public static final int fields, grouped by
 * name prefix, for other code to use wherever a drawable is referenced by number. Most fields get
 * their value in the declaration, so they are compile-time constants that the Java compiler copies
 * into every class reading them. The twelve fields declared without a value are blank finals set
 * once in the static initializer, so reading them is a real field access that first runs this
 * class's initialization. Read in declaration order, with the static-block values slotted into
 * place, all values are distinct and strictly ascending.
 */
package app.resources.drawable;

/**
 * Declaring the class abstract stops `new DrawableIds()` from compiling, though a subclass is
 * still possible; since every member is static, no instance is needed to read any value.
 */
public abstract class DrawableIds {
    // AppCompat 资源
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;
    public static final int abc_action_bar_item_background_material = 2131230768;
    public static final int abc_btn_borderless_material = 2131230769;
    public static final int abc_btn_check_material = 2131230770;
    public static final int abc_btn_check_material_anim = 2131230771;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_colored_material = 2131230774;
    public static final int abc_btn_default_mtrl_shape = 2131230775;
    public static final int abc_btn_radio_material = 2131230776;
    public static final int abc_btn_radio_material_anim = 2131230777;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230778;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230779;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230780;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230781;
    public static final int abc_cab_background_internal_bg = 2131230782;
    public static final int abc_cab_background_top_material = 2131230783;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230784;
    public static final int abc_control_background_material = 2131230785;
    public static final int abc_dialog_material_background = 2131230786;
    public static final int abc_edit_text_material = 2131230787;
    public static final int abc_ic_ab_back_material = 2131230788;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230789;
    public static final int abc_ic_clear_material = 2131230790;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230791;
    public static final int abc_ic_go_search_api_material = 2131230792;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_overflow_material = 2131230795;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230796;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230797;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230798;
    public static final int abc_ic_search_api_material = 2131230799;
    public static final int abc_ic_voice_search_api_material = 2131230800;
    public static final int abc_item_background_holo_dark = 2131230801;
    public static final int abc_item_background_holo_light = 2131230802;
    public static final int abc_list_divider_material = 2131230803;
    public static final int abc_list_divider_mtrl_alpha = 2131230804;
    public static final int abc_list_focused_holo = 2131230805;
    public static final int abc_list_longpressed_holo = 2131230806;
    public static final int abc_list_pressed_holo_dark = 2131230807;
    public static final int abc_list_pressed_holo_light = 2131230808;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230809;
    public static final int abc_list_selector_background_transition_holo_light = 2131230810;
    public static final int abc_list_selector_disabled_holo_dark = 2131230811;
    public static final int abc_list_selector_disabled_holo_light = 2131230812;
    public static final int abc_list_selector_holo_dark = 2131230813;
    public static final int abc_list_selector_holo_light = 2131230814;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230815;
    public static final int abc_popup_background_mtrl_mult = 2131230816;
    public static final int abc_ratingbar_indicator_material = 2131230817;
    public static final int abc_ratingbar_material = 2131230818;
    public static final int abc_ratingbar_small_material = 2131230819;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230821;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230822;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230823;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230824;
    public static final int abc_seekbar_thumb_material = 2131230825;
    public static final int abc_seekbar_tick_mark_material = 2131230826;
    public static final int abc_seekbar_track_material = 2131230827;
    public static final int abc_spinner_mtrl_am_alpha = 2131230828;
    public static final int abc_spinner_textfield_background_material = 2131230829;
    public static final int abc_star_black_48dp = 2131230830;
    public static final int abc_star_half_black_48dp = 2131230831;
    public static final int abc_switch_thumb_material = 2131230832;
    public static final int abc_switch_track_mtrl_alpha = 2131230833;
    public static final int abc_tab_indicator_material = 2131230834;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230835;
    public static final int abc_text_cursor_material = 2131230836;
    public static final int abc_text_select_handle_left_mtrl = 2131230837;
    public static final int abc_text_select_handle_middle_mtrl = 2131230838;
    public static final int abc_text_select_handle_right_mtrl = 2131230839;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230840;
    public static final int abc_textfield_default_mtrl_alpha = 2131230841;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230842;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230843;
    public static final int abc_textfield_search_material = 2131230844;
    public static final int abc_vector_test = 2131230845;

    // Animation drawables
    public static final int avd_hide_password = 2131230854;
    public static final int avd_show_password = 2131230855;

    // Checkbox and radio drawables
    public static final int btn_checkbox_checked_mtrl = 2131230868;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230869;
    public static final int btn_checkbox_unchecked_mtrl = 2131230870;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230871;
    public static final int btn_radio_off_mtrl = 2131230874;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230875;
    public static final int btn_radio_on_mtrl = 2131230876;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230877;

    // Design library drawables
    public static final int design_fab_background = 2131230906;
    public static final int design_ic_visibility = 2131230907;
    public static final int design_ic_visibility_off = 2131230908;
    /**
     * No initializer here: the value 2131230909 is set in the static block, exactly filling the
     * gap between 2131230908 and 2131230910. As a blank final it cannot serve as a switch case
     * label, while its initialised neighbours can.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131230910;

    // Material Design icons
    public static final int ic_arrow_back_black_24;
    /**
     * Icon values in this group are sparse: going from 2131231001 to 2131231005 skips three
     * values, and going from 2131231005 to 2131231011 skips five.
     */
    public static final int ic_clear_black_24 = 2131231000;
    public static final int ic_clock_black_24dp = 2131231001;
    public static final int ic_keyboard_black_24dp = 2131231005;
    public static final int ic_m3_chip_check = 2131231011;
    public static final int ic_m3_chip_checked_circle = 2131231012;
    public static final int ic_m3_chip_close = 2131231013;
    public static final int ic_mtrl_checked_circle = 2131231014;
    public static final int ic_mtrl_chip_checked_black = 2131231015;
    public static final int ic_mtrl_chip_checked_circle = 2131231016;
    public static final int ic_mtrl_chip_close_circle = 2131231017;
    public static final int ic_search_black_24;

    /**
     * The m3 entries run from 2131231060 through 2131231070 without a gap, eleven consecutive ids.
     */
    public static final int m3_avd_hide_password = 2131231060;
    public static final int m3_avd_show_password = 2131231061;
    public static final int m3_bottom_sheet_drag_handle = 2131231062;
    public static final int m3_password_eye = 2131231063;
    public static final int m3_popupmenu_background_overlay = 2131231064;
    public static final int m3_radiobutton_ripple = 2131231065;
    public static final int m3_selection_control_ripple = 2131231066;
    public static final int m3_tabs_background = 2131231067;
    public static final int m3_tabs_line_indicator = 2131231068;
    public static final int m3_tabs_rounded_line_indicator = 2131231069;
    public static final int m3_tabs_transparent_background = 2131231070;

    // Material Design core drawables
    public static final int material_cursor_drawable = 2131231073;
    /**
     * The two blank finals in this group take 2131231074 and 2131231076, alternating with their
     * initialised neighbours, so the group forms one unbroken run from 2131231073 to 2131231082.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231075;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231077;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231078;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231079;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231080;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231081;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231082;

    // Material Design components (mtrl prefixed)
    public static final int mtrl_bottomsheet_drag_handle = 2131231161;
    /**
     * These three blank finals take 2131231162, 2131231163 and 2131231164, bridging
     * mtrl_bottomsheet_drag_handle at 2131231161 and the next initialised value, 2131231165.
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231165;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231166;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231167;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231168;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231169;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231170;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231171;
    public static final int mtrl_dialog_background = 2131231172;
    /**
     * mtrl_dropdown_arrow (2131231173), mtrl_ic_cancel (2131231176) and
     * mtrl_navigation_bar_item_background (2131231182) fill the holes the static block leaves in
     * this run. Together with the values above, the mtrl group covers 37 consecutive ids from
     * 2131231161 to 2131231197.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down = 2131231174;
    public static final int mtrl_ic_arrow_drop_up = 2131231175;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 2131231177;
    public static final int mtrl_ic_checkbox_checked = 2131231178;
    public static final int mtrl_ic_checkbox_unchecked = 2131231179;
    public static final int mtrl_ic_error = 2131231180;
    public static final int mtrl_ic_indeterminate = 2131231181;
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 2131231183;
    public static final int mtrl_popupmenu_background_overlay = 2131231184;
    /**
     * Each switch thumb state and each transition between states has its own id, ten in a row from
     * 2131231185 to 2131231194.
     */
    public static final int mtrl_switch_thumb = 2131231185;
    public static final int mtrl_switch_thumb_checked = 2131231186;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231187;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231188;
    public static final int mtrl_switch_thumb_pressed = 2131231189;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231190;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231191;
    public static final int mtrl_switch_thumb_unchecked = 2131231192;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231193;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231194;
    public static final int mtrl_switch_track = 2131231195;
    public static final int mtrl_switch_track_decoration = 2131231196;
    public static final int mtrl_tabs_default_indicator = 2131231197;

    // Navigation drawables
    public static final int navigation_empty_icon;

    // Notification drawables
    public static final int notification_action_background = 2131231204;
    public static final int notification_bg = 2131231205;
    public static final int notification_bg_low = 2131231206;
    public static final int notification_bg_low_normal = 2131231207;
    public static final int notification_bg_low_pressed = 2131231208;
    public static final int notification_bg_normal = 2131231209;
    public static final int notification_bg_normal_pressed = 2131231210;
    public static final int notification_icon_background = 2131231211;
    public static final int notification_template_icon_bg = 2131231212;
    public static final int notification_template_icon_low_bg = 2131231213;
    public static final int notification_tile_bg = 2131231214;
    public static final int notify_panel_notification_icon_bg = 2131231215;

    // Tooltip and test drawables
    public static final int test_level_drawable = 2131231327;
    /**
     * The two tooltip frames at 2131231330 and 2131231331 are the highest values in the class.
     */
    public static final int tooltip_frame_dark = 2131231330;
    public static final int tooltip_frame_light = 2131231331;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each of the twelve blank finals above must be assigned exactly once in this block, or
        // the class does not compile; the order of the assignments does not matter because none of
        // them reads another. A value changed here is seen by reading classes without recompiling
        // them, whereas a changed initialised constant reaches only classes compiled again against
        // the new value.
        design_password_eye = 2131230909;
        ic_arrow_back_black_24 = 2131230997;
        ic_search_black_24 = 2131231027;
        material_ic_calendar_black_24dp = 2131231074;
        material_ic_edit_black_24dp = 2131231076;
        mtrl_checkbox_button = 2131231162;
        mtrl_checkbox_button_checked_unchecked = 2131231163;
        mtrl_checkbox_button_icon = 2131231164;
        mtrl_dropdown_arrow = 2131231173;
        mtrl_ic_cancel = 2131231176;
        mtrl_navigation_bar_item_background = 2131231182;
        navigation_empty_icon = 2131231201;
    }
}
