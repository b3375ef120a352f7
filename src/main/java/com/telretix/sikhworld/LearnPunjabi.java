/*
 * Menu screen that starts other activities with a slide_type extra. Three launchers open
 * ScreenSlideActivity with types 3, 1 and 2. Two open KidsStoriesActivity with 2 or 10, where 10
 * picks the English stories. Each launcher has the public single-View-parameter shape Android
 * requires for a handler named in a layout's onClick attribute.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class LearnPunjabi extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_punjabi);
        setTitle("Learn Punjabi");
    }

    public void openPunjabiVowels(View v) {
        Intent slideIntent = new Intent(this, ScreenSlideActivity.class);
        slideIntent.putExtra("slide_type", 3);
        // CLEAR_TOP with SINGLE_TOP: if ScreenSlideActivity is already in the stack, the screens
        // above it are closed and that instance gets the intent through onNewIntent instead of a
        // new one being created.
        slideIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(slideIntent);
    }

    public void openLearnPunjabi(View v) {
        Intent slideIntent = new Intent(this, ScreenSlideActivity.class);
        slideIntent.putExtra("slide_type", 1);
        slideIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(slideIntent);
    }

    public void openPracticePunjabi(View v) {
        Intent slideIntent = new Intent(this, ScreenSlideActivity.class);
        slideIntent.putExtra("slide_type", 2);
        slideIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(slideIntent);
    }

    public void openKidsStories(View v) {
        Intent slideIntent = new Intent(this, KidsStoriesActivity.class);
        // KidsStoriesActivity treats any value other than 10 as the default list, so 2 here only
        // names that default.
        slideIntent.putExtra("slide_type", 2);
        slideIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(slideIntent);
    }

    public void openKidsStoriesEnglish(View v) {
        Intent slideIntent = new Intent(this, KidsStoriesActivity.class);
        slideIntent.putExtra("slide_type", 10);
        slideIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(slideIntent);
    }

}
