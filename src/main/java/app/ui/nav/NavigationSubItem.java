package app.ui.nav;

import com.google.android.material.navigation.k_2;

/**
 * Marker type that adds nothing to k_2.
 */
public interface NavigationSubItem extends k_2 {
}
