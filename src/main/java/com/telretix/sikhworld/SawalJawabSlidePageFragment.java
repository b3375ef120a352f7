package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.model.clsArticle;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Fragment that shows one question and answer page.
 */
public class SawalJawabSlidePageFragment extends androidx.fragment.app.Fragment {
    /**
     * Activity which is hosting this fragment.
     */
    public Activity hostActivity;

    /** Current page index of slide. */
    public int pageIndex;

    /** Question text view. */
    public TextView questionView;

    /** Answer text view. */
    public TextView answerView;

    /** Gurmukhi specific font letters. */
    public Typeface typeface = null;

    /** {@inheritDoc} */
    @Override
    public final void onAttach(final Context activity) {
        super.onAttach(activity);
        // Only an Activity context is kept; otherwise hostActivity stays null and is later passed
        // to ApiClient.getInstance as is.
        if (activity instanceof Activity) {
            hostActivity = (Activity) activity;
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page index is read before the view is built, because the request made in the view
        // step depends on it.
        pageIndex = getArguments().getInt("page");
    }

    /**
     * Callback of retro fit interface command on succes
     * request from http server.
     */
    public final ApiResponseCallback callback =
        new ApiResponseCallback(0, this);

    /** {@inheritDoc} */
    @Override
    public final View onCreateView(final LayoutInflater inflater,
        final ViewGroup container, final Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.activity_sawal_jawab, container, false);

        // The font is loaded again each time the view is built.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
            "www/css/Gurblipi.ttf");

        questionView = (TextView) rootView.findViewById(R.id.txtSawaal);
        // Both views show "Loading..." until the reply comes back through callback.
        questionView.setText("Loading...");
        answerView = (TextView) rootView.findViewById(R.id.txtJawab);
        answerView.setText("Loading...");

        // The server numbers pages from 1, so index 0 requests page "1".
        String page = "" + (pageIndex + 1);
        ApiClient.getInstance(this.hostActivity, false);
        IArticle _api = ApiClient.restAdapter.create(IArticle.class);
        // Asynchronous; the view is returned before any reply arrives.
        _api.GetSawalJawab(page, callback);

        return rootView;
    }

    public interface IArticle {
        /**
         * {page} is filled from the page argument, e.g. "3" requests /GetSawalJawab/3.
         */
        @GET("/GetSawalJawab/{page}")
        /**
         * Get the question and answer of the specified page.
         * @param page                   Gets question from specified page
         *                               number.
         * @param clsArticleCallback     Async http retro fit callback
         *                               result of data type clsArticle.
         */
        void GetSawalJawab(@Path("page") final String page,
            final Callback<clsArticle> clsArticleCallback);
    }
}
