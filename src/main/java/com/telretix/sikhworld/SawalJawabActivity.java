/*
 * Shows one fixed question and its answer, both drawn with a Gurmukhi font loaded from the app's
 * assets, and adds an options menu. onCreate sets the layout first, then looks up each text view,
 * sets its text and applies the shared typeface.
 */
package com.telretix.sikhworld;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Questions and Answers activity.
 */
public class SawalJawabActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and shared by both text views.
     */
    public Typeface typeface;

    /** Question text view. */
    public TextView questionView;

    /** Answer text view. */
    public TextView answerView;

    /** {@inheritDoc} */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_sawal_jawab);
        typeface = Typeface.createFromAsset(getAssets(),
                "www/css/Gurblipi.ttf");

        questionView = (TextView) findViewById(R.id.txtSawaal);
        questionView.setText(
                "'jpu jI swihb' bwxI ikhVy gurU jI dI aucwrn kIqI "
                + "hoeI hY?");
        questionView.setTypeface(typeface);
        answerView = (TextView) findViewById(R.id.txtJawab);
        answerView.setText("pihlI pwqSwhI sRI gurU nwnk dyv jI dI");
        answerView.setTypeface(typeface);
        this.getSupportActionBar().setTitle("Questions & Answers on Sikhism");
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.sawal_jawab, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The settings item is consumed without doing anything; any other item goes to the
        // superclass.
        return item.getItemId() == R.id.action_settings || super.onOptionsItemSelected(item);
    }
}
