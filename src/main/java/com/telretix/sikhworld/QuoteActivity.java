/*
 * Shows one quote: it reads the category and quote ids from the launching intent, finds the title,
 * Gurmukhi and English text views, sets up the share button, and requests the quote from GetQuote.
 * The response goes to an ActivityRetrofitCallback built with this activity and the code 21. The
 * views and font are stored in public fields, so they are ready before the request goes out.
 */
package com.telretix.sikhworld;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.model.QuoteTemplate;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public class QuoteActivity extends AppCompatActivity {
    public static final int PROGRESS_DIALOG_ID = 0;
    public Typeface gurblipiFont;
    public IQuote quoteApi;
    public TextView titleView;
    public TextView gurmukhiTextView;
    public TextView englishTextView;
    public RelativeLayout quoteView;
    /**
     * Created with the activity itself, so the quote response is delivered back here.
     */
    public final ActivityRetrofitCallback callback = new ActivityRetrofitCallback(this, 21);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);


        gurblipiFont = Typeface.createFromAsset(getAssets(), "www/css/Gurblipi.ttf");

        // Both ids come from intent extras and are passed to the request path as they are.
        String quoteCategoryId = getIntent().getStringExtra("quote_category_id");
        String quoteId = getIntent().getStringExtra("quote_id");

        quoteView = findViewById(R.id.relationLayoutQuote);
        titleView = findViewById(R.id.textViewTitle);
        gurmukhiTextView = findViewById(R.id.textViewGurmukhiText);
        englishTextView = findViewById(R.id.textViewEnglishText);

        Button shareButton = findViewById(R.id.buttonShare);
        // The share button gets an ActionClickListener built with this activity.
        shareButton.setOnClickListener(new ActionClickListener(this, 4));


        // restAdapter is read on the next line, so this call must come first.
        ApiClient.getInstance(this, false);

        quoteApi = ApiClient.restAdapter.create(IQuote.class);

        quoteApi.GetQuote(quoteCategoryId, quoteId, callback);


    }

    /**
     * The quote is fetched at /GetQuote/{categoryId}/{quoteId}, with both path values filled from
     * the method arguments, and the result arrives as a QuoteTemplate through the callback.
     */
    public interface IQuote {
        @GET("/GetQuote/{categoryId}/{quoteId}")
        void GetQuote(@Path("categoryId") String categoryId, @Path("quoteId") String quoteId, Callback<QuoteTemplate> response);
    }


}
