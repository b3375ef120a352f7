/*
 * Serves two home screen taps chosen by mode. Mode 0 opens ArticleViewActivity for the current
 * message, sent as a String id with the wordoftheday flag, and any other mode opens the Play Store
 * page.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.view.View;

public final class WordOfDayClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeActivity activity;

    public WordOfDayClickListener(HomeActivity owner, int id) {
        mode = id;
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity owner = activity;
        switch (mode) {
            case 0:
                // Without a currentMessage the tap does nothing.
                if (owner.currentMessage != null) {
                    Intent intent = new Intent(owner, ArticleViewActivity.class);
                    intent.putExtra("id", owner.currentMessage.id + "");
                    intent.putExtra("wordoftheday", true);
                    owner.startActivity(intent);
                }
                break;
            default:
                owner.openPlayStorePage();
                break;
        }
    }

}
