/*
 * Shows the app link layout and reads the incoming intent's action and data URI.
 */
package com.telretix.sikhworld;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppLinkActivity extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_link);

		// Get intent, action and data
		Intent intent = getIntent();
		String action = intent.getAction();
		// getData returns null when the intent carries no URI.
		Uri data = intent.getData();
	}
}
