/*
 * Shows the SGGS home grid. It sets the action bar title and fills the grid from a
 * TemplateListAdapter built with 2 that is given this activity. Taps on grid items go to a
 * ListClickDispatcher built with 14 and this activity.
 */
package com.telretix.sikhworld.sggs;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import com.telretix.sikhworld.ListClickDispatcher;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.TemplateListAdapter;

public class ssactivity extends AppCompatActivity {

	public ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ssagrid);
		actionBar = getSupportActionBar();
		actionBar.setTitle("Sri Guru Granth Sahib Ji.");
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		TemplateListAdapter adapter = new TemplateListAdapter(2);
		// The activity is assigned before setAdapter, so it is already set when the grid first
		// asks the adapter for views.
		adapter.activity = this;
		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new ListClickDispatcher(14, this));

	}
}
