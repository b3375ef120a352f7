/*
 * Shows the suggestions and complaints layout under a fixed title; this activity does nothing
 * else.
 */
package com.telretix.sikhworld;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SuggestionActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        setTitle("Suggestions/Complaints");
    }
}
