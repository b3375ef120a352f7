/*
 * Handles a choice in a bani options dialog. It stamps the list fragment's language onto the
 * selected bani and picks the activity to open from the option's Banitype and the fragment's
 * pathStyle. It then starts that activity with the bani type, external id and bani as extras.
 */
package ui.bani;

import android.content.DialogInterface;
import android.content.Intent;

import com.telretix.sikhworld.ListClickDispatcher;

import com.telretix.sikhworld.CurlActivity;
import com.telretix.sikhworld.WebViewActivity;
import com.telretix.sikhworld.banis.BaniNavigationActivity;
import com.telretix.sikhworld.model.BaniDialogOptionsClass;
import com.telretix.sikhworld.model.BaniLabel;
import com.telretix.sikhworld.model.LanguageEnum;

import java.io.Serializable;
import java.util.ArrayList;

public final class BaniOptionClickListener implements DialogInterface.OnClickListener {
    public final ListClickDispatcher holder;
    public final int index;
    /**
     * Holds BaniDialogOptionsClass entries indexed by the dialog's which argument, not the bani
     * labels.
     */
    public final ArrayList banis;

    public BaniOptionClickListener(ListClickDispatcher holder, int index, ArrayList banis) {
        this.holder = holder;
        this.index = index;
        this.banis = banis;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // holder.owner must be a BaniListFragment. index points into its banis list, while which
        // points into this listener's options list.
        BaniListFragment listFragment = (BaniListFragment) holder.owner;
        ArrayList lang = listFragment.banis;
        int index = this.index;
        // language is 1-based. For example, 1 gives the first LanguageEnum constant and 2 the
        // second. A value outside the enum's range throws ArrayIndexOutOfBoundsException.
        LanguageEnum x = LanguageEnum.values()[listFragment.language - 1];
        ((BaniLabel) lang.get(index)).Language = x;
        BaniDialogOptionsClass bdoc = (BaniDialogOptionsClass) banis.get(which);
        Intent settings = null;
        if (bdoc.Banitype == enums.BaniType.Bani) {
            // With pathStyle 1, a bani opens in CurlActivity, except "Sukhmani Sahib" in Gurmukhi
            // or Hindi, which opens BaniNavigationActivity. Any other pathStyle opens
            // WebViewActivity. For example, Sukhmani Sahib in Hindi with style 2 goes to
            // WebViewActivity.
            if (listFragment.pathStyle == 1) {
                if ((((BaniLabel) listFragment.banis.get(index)).Language == LanguageEnum.Gurmukhi
                        || (((BaniLabel) listFragment.banis.get(index)).Language == LanguageEnum.Hindi))
                        && ((BaniLabel) listFragment.banis.get(index)).Tag.equals("Sukhmani Sahib")) {
                    settings = new Intent(listFragment.getActivity(), BaniNavigationActivity.class);
                } else {
                    settings = new Intent(listFragment.getActivity(), CurlActivity.class);
                }
            } else
                settings = new Intent(listFragment.getActivity(), WebViewActivity.class);
            settings.putExtra("intent_bani_type", enums.BaniType.Bani);

        } else if (bdoc.Banitype == enums.BaniType.Vyakhya) {
            settings = new Intent(listFragment.getActivity(), WebViewActivity.class);
            settings.putExtra("intent_bani_type", enums.BaniType.Vyakhya);

        } else if (bdoc.Banitype == enums.BaniType.Bani_With_Vyakhya) {
            settings = new Intent(listFragment.getActivity(), WebViewActivity.class);
            settings.putExtra("intent_bani_type", enums.BaniType.Bani_With_Vyakhya);

        } else if (bdoc.Banitype == enums.BaniType.External_Vyakhya) {
            settings = new Intent(listFragment.getActivity(), WebViewActivity.class);
            settings.putExtra("intent_bani_type", enums.BaniType.External_Vyakhya);

        }

        // Banitype must be one of the four types handled above, because settings is used here
        // without a null check.
        settings.putExtra("intent_external_bani_id", bdoc.externalId);
        settings.putExtra("intent_bani", ((Serializable) listFragment.banis.get(index)));
        listFragment.startActivity(settings);
    }
}
