package com.telretix.sikhworld;

import android.content.Intent;
import com.telretix.sikhworld.model.HukumnamaClass;
import com.telretix.sikhworld.model.QuoteCategoryTemplate;
import com.telretix.sikhworld.model.QuoteTemplate;

// The list-tap role of ListItemHandler (kinds 0, 4 and other), moved here unchanged because it names
// screens of other areas; a row-click listener builds it from the handler: new ListItemClickRouter(handler).openItem(position).
public final class ListItemClickRouter {
    public final int kind;
    public final Object target;

    public ListItemClickRouter(ListItemHandler handler) {
        this.kind = handler.kind;
        this.target = handler.target;
    }

    /**
     * Opens the tapped row of the activity held in months. Only kind 0 checks for a negative
     * position and a null list. The quote kinds throw on an out-of-range position.
     */
    public void openItem(int position) {
        switch (kind) {
            case 0:
                if (position >= 0) {
                    HukumnamaActivityNew activity = (HukumnamaActivityNew) target;
                    if (activity.items != null) {
                        HukumnamaClass item = (HukumnamaClass) activity.items.get(position);
                        // TAG is tested before HukumnamaType, so an item with TAG 3, 5 or 100
                        // starts a service request even when its type is 10. The progress dialog
                        // stays up until the matching callback dismisses it.
                        if (item.TAG.intValue() == 3) {
                            activity.showLoading();
                            activity.apiService.GetManjiSahibKathaURL(activity.kathaCallback);
                        } else if (item.TAG.intValue() == 5) {
                            activity.showLoading();
                            activity.apiService.GetManjiSahibKathaSevenDayURLs(activity.sevenDayCallback);
                        } else if (item.TAG.intValue() == 100) {
                            activity.showLoading();
                            activity.apiService.GetDailyHukumnamaShabadUrl(activity.hukumnamaCallback);
                        } else if (item.HukumnamaType == 10) {
                            HukumnamaActivityNew.playAudio(activity, item.AudioUrl, item.Title);
                        } else {
                            Intent intent;
                            // TAG 4 opens the sangrand page with a fixed type of 1. Every other
                            // TAG is passed on as the type, with the title as the gurdwara name.
                            if (item.TAG.intValue() == 4) {
                                intent = new Intent(activity, SangrandHukumnamaWebActivity.class);
                                intent.putExtra("hukumnama_title", item.Title);
                                intent.putExtra("hukumnama_type", 1);
                            } else {
                                intent = new Intent(activity, HukumnamaWebActivity.class);
                                intent.putExtra("hukumnama_type", item.TAG);
                                intent.putExtra("gurdwara_name", item.Title);
                            }
                            // Set after the branch so both targets receive the title. For TAG 4
                            // this writes the same value again.
                            intent.putExtra("hukumnama_title", item.Title);
                            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already
                            // on the back stack instead of stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(intent);
                        }
                    }
                }
                return;
            case 4:
            {
                QuotesCategoriesListActivity activity = (QuotesCategoriesListActivity) target;
                QuoteCategoryTemplate template = (QuoteCategoryTemplate) activity.categoriesAdapter.items.get(position);
                Intent intent = new Intent(activity, QuotesListActivity.class);
                // The id is sent as a String; QuotesListActivity reads it back with
                // getStringExtra.
                intent.putExtra("quote_category_id", "" + template.CategoryId);
                intent.putExtra("quote_category_name", template.CategoryName);
                activity.startActivity(intent);
                return;
            }
            default:
            {
                QuotesListActivity activity = (QuotesListActivity) target;
                QuoteTemplate template = (QuoteTemplate) activity.quotesAdapter.items.get(position);
                Intent intent = new Intent(activity, QuoteActivity.class);
                // Forwards the category id this activity was started with, so the quote screen
                // keeps the same category.
                intent.putExtra("quote_category_id", activity.getIntent().getStringExtra("quote_category_id"));
                intent.putExtra("quote_id", "" + template.QuoteId);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
