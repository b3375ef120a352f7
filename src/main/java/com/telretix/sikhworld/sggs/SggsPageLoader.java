/*
 * Loads one ang as a clsSGGSPage for a loader. It first reads the text from the bundled SQLite
 * database and returns that page. If opening, reading or closing throws, it closes the database
 * where it can. When a network is connected it then returns the result of a blocking Retrofit
 * GetSggsPageC call for that ang with type "11". It returns null when offline or when the remote
 * call throws.
 */
package com.telretix.sikhworld.sggs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.AsyncTaskLoader;

import com.telretix.sikhworld.DataUtils;
import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.model.clsSGGSPage;
import com.telretix.sikhworld.sqlite.SqlLiteAssestDatabase;

public final class SggsPageLoader extends AsyncTaskLoader {

	/**
	 * Neither activity nor pageNumber is set by the constructor; both must be assigned before
	 * loadInBackground runs.
	 */
	public SggsCurlActivity activity;
	public int pageNumber;

	public SggsPageLoader(AppCompatActivity sggsCurlActivityNew) {
		super(sggsCurlActivityNew);
	}

	@Override
	public Object loadInBackground() {
		clsSGGSPage page = new clsSGGSPage();

		page.Page = pageNumber;
		// The text starts empty and is replaced by the database read.
		page.Text = "";
		// Only the locally built page has Audio set here; a remote page comes back with whatever
		// fields the call filled.
		page.Audio = true;
		SqlLiteAssestDatabase db = null;
		try {
			db = new SqlLiteAssestDatabase(activity);
			page.Text = db.getSGGSAng(pageNumber);
			// An exception from close also leads to the network fallback, even though the read
			// itself succeeded.
			db.close();

			return page;
		} catch (Exception e1) {
			if (db != null) {
				try {
					db.close();
				} catch (Exception ignored) {
				}
			}

			try {
				if (DataUtils.isNetworkConnected(activity)) {
					return ApiClient
							.getInstance(activity, false)
							.restAdapter
							.create(ISggs.class)
							.GetSggsPageC(pageNumber + "", "11");
				} else
					return null;
			} catch (Exception e) {

			}
		}

		return null;
	}

}
