/*
 * Handles the reply to a Retrofit request made for an article screen. On both failure and success
 * it dismisses the activity's loading dialog. Failure only shows a short "Error" toast. Success
 * decrypts text from the reply and puts it into the activity's content view. The mode fixed at
 * construction picks how the reply is read: mode 0 expects a clsArticle and shows its text, while
 * any other mode expects a clsMessage, puts its title in the action bar and shows its decrypted
 * description.
 */
package com.telretix.sikhworld;

import android.app.Dialog;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.telretix.sikhworld.model.clsArticle;
import com.telretix.sikhworld.model.clsMessage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ArticleCallback2 implements Callback {

    public final ArticleViewActivity activity;
    public final int mode;

    @Override
    public final void failure(RetrofitError error) {
        // Both branches do the same thing, so on failure the mode has no effect.
        switch (mode) {
            case 0: {
                ArticleViewActivity articleActivity = this.activity;
                String message = "Error";
                Toast.makeText(articleActivity.getApplicationContext(),  message, Toast.LENGTH_SHORT).show();

                // The dismiss sits in its own try so that any exception it throws is ignored after
                // the toast has been shown.
                try {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                ArticleViewActivity articleActivity = this.activity;
                String message = "Error";
                Toast.makeText(articleActivity.getApplicationContext(),  message, Toast.LENGTH_SHORT).show();

                try {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        Object t = obj;

        switch (mode) {
            case 0: {
                ArticleViewActivity articleActivity = this.activity;
                try {
                    // The dialog is dismissed before the cast and decryption, so it closes even
                    // when those throw and the exception is swallowed, leaving the content view
                    // unchanged.
                    Dialog temp = articleActivity.loadingDialog;
                    if (temp != null) {
                        temp.dismiss();
                    }

                    clsArticle article = (clsArticle) t;
                    String fullText = article.text;
                    // The article text arrives encrypted and is shown only after
                    // DataUtils.decryptString.
                    fullText = DataUtils.decryptString(fullText);

                    articleActivity.contentView.setText(fullText);
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                ArticleViewActivity articleActivity = this.activity;
                try {
                    Dialog temp = articleActivity.loadingDialog;
                    if (temp != null) {
                        temp.dismiss();
                    }
                    clsMessage message = (clsMessage) t;
                    String fullText = message.TodayWordTitle;
                    // getSupportActionBar can return null; the resulting exception is caught, so
                    // neither the title nor the description is set.
                    ActionBar actionBar = articleActivity.getSupportActionBar();
                    actionBar.setTitle(fullText);

                    String TodayWordDesc = message.TodayWordDesc;
                    TodayWordDesc = DataUtils.decryptString(TodayWordDesc);
                    articleActivity.contentView.setText(TodayWordDesc);
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }

    /**
     * The mode has to agree with the reply type the request produces (0 for clsArticle, any other
     * value for clsMessage), or success casts fail silently.
     */
    public ArticleCallback2(final ArticleViewActivity activity, final int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }
}
