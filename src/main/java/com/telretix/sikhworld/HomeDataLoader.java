/*
 * Loads home-screen data on a background thread for an androidx loader, choosing by kind. Kind 0
 * fetches a clsMessage through the Retrofit API and returns null on any error. Every other kind
 * reads a JSON array and maps each element to a SettingEntry, then returns whatever list was
 * built, which may be empty.
 */
package com.telretix.sikhworld;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.model.clsMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeDataLoader extends androidx.loader.content.AsyncTaskLoader {
	public AppCompatActivity activity;
	public final int kind;
	public HomeDataLoader(final AppCompatActivity activity, final int kind){
		super(activity);
		this.kind = kind;
	}
	
	@Override
	public final Object loadInBackground() {
		switch (kind) {
			case 0:
				clsMessage msg = new clsMessage();
				try {
					// Called only for its side effect: the result is discarded, and the static
					// restAdapter is read on the next line.
					ApiClient.getInstance((HomeActivity) this.activity,false);
					IMessage iMessage=ApiClient.restAdapter.create(IMessage.class);
					msg = iMessage.GetMessage();
				} catch (Exception e) {
					msg = null;
				}
				return msg;
			default:
				// Stays empty when offline or when the array is null or empty.
				ArrayList<SettingEntry> list = new ArrayList<SettingEntry>();
				JSONObject json;
				try {
					// An exception part way through keeps the entries added so far. Keys map as
					// imageurl to url, title to name, url to description and isLiveStream to
					// enabled. isActive is read but not stored, so a missing isActive key still
					// aborts the loop.
					if (DataUtils.isNetworkConnected((GridViewActivity) this.activity)) {
						JSONArray jarray = DataUtils.fetchDefaultArray();
						if (jarray != null && jarray.length() > 0) {
							for (int i = 0; i < jarray.length(); i++) {
								SettingEntry entry = new SettingEntry();
								json = jarray.getJSONObject(i);
								entry.url = json.getString("imageurl");
								Boolean isActive = json.getBoolean("isActive");
								Boolean isLiveStream = json.getBoolean("isLiveStream");
								entry.enabled = isLiveStream;
								entry.name = json.getString("title");
								entry.description = json.getString("url");
								list.add(entry);
							}
						}
					}
				} catch (Exception e) {
				}
				return list;
		}
	}
}
