/*
 * Handles the share dialog's button for a hukumnama: after the storage permission check and a
 * check that at least one checkbox is ticked, it renders each selected text variant into an image
 * through HukumnamaWebActivity.createShareImageUri, gathers the resulting Uris and opens a chooser
 * with a single- or multi-image send intent. selections and itemNames are parallel, so an item's
 * position in itemNames indexes its checkbox in selections; a variant whose name is absent is
 * skipped because indexOf returns -1.
 */
package com.telretix.sikhworld;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

import app.wrapper.ProxyCallback;

import java.util.ArrayList;
import java.util.List;

public final class ShareHukumnamaListener implements DialogInterface.OnClickListener {

	public final HukumnamaWebActivity activity;
	public final boolean[] selections;
	public final ArrayList itemNames; 
	public final String text, caption, hindiText, vyakhyaText, translationText;
	
	public ShareHukumnamaListener(HukumnamaWebActivity activity, boolean[] selections, ArrayList itemNames,
								  String text, String caption, String hindiText, String vyakhyaTExt, String translationText) {
		super();
		this.activity = activity;
		this.selections = selections;
		this.itemNames = itemNames;
		this.text = text;
		this.caption = caption;
		this.hindiText = hindiText;
		this.vyakhyaText = vyakhyaTExt;
		this.translationText = translationText;
	}
            		
	public void onClick(DialogInterface dialog, 
			int which) {

	
		// If the permission request reports false, the user only gets a toast and nothing is
		// shared.
		ProxyCallback p = new ProxyCallback(18, activity);
		if(!p.requestStoragePermission()) {
			Toast.makeText(activity.getApplicationContext(), 
					"You do not have SD card installed.\nHukumnama cannot be shared.", Toast.LENGTH_LONG).show();	
		} else {
			//Check if atleast one item is selected.
			boolean isAnySelected = false;
			//First check whether we are good to go!
			for(int i=0; i < selections.length; i++){
				if(selections[i]){
					isAnySelected = true;
					break;
						}
			}
			// With nothing ticked, the click returns early, before any image is rendered.
			if(!isAnySelected) return;
		
			ArrayList<Uri> uris = new ArrayList<Uri>();	
			Uri uri = null;
						
			// The lookup is by exact, case-sensitive name, so these strings must match the
			// dialog's item labels.
			final int punjabiPos = itemNames.indexOf("Hukumnama");
			if(punjabiPos >= 0 && selections[punjabiPos]) {
				uri = HukumnamaWebActivity.createShareImageUri(activity, HukumnamaWebActivity.hukumnamaTitle + "\n\n", 
						text, 1, "sikhworld_hukumnama", 
						caption);
				// A null Uri drops only this variant; the others are still shared.
				if(uri != null) uris.add(uri);
			}
			
			final int hindiPos = itemNames.indexOf("Hindi Hukumnama");
			if(hindiPos >= 0 && selections[hindiPos]) {		  
			  // "&lt;" is removed from the Hindi text before it is drawn.
			  uri = HukumnamaWebActivity.createShareImageUri(activity, HukumnamaWebActivity.hukumnamaTitle + "\n\n", 
						hindiText.replace("&lt;", ""), 3, "sikhworld_hukumnama_hindi", 
						caption);
				if(uri != null) uris.add(uri);
			}
			
			final int vyakhyaPos = itemNames.indexOf("Hukumnama Vyakhya");
			if(vyakhyaPos >= 0 && selections[vyakhyaPos]) {		  
			  uri = HukumnamaWebActivity.createShareImageUri(activity, HukumnamaWebActivity.hukumnamaTitle + "\n\n", 
						vyakhyaText, 1, "sikhworld_hukumnama_vyakhya", 
						caption);
				if(uri != null) uris.add(uri);
			}		
			
			final int translationPos = itemNames.indexOf("English Translation");
			if(translationPos >= 0 && selections[translationPos]) {
				// For title T and caption C the translation title is "T\nC\n"; with a null or
				// empty caption it is "T\n\n", the same spacing the other variants use.
				String translationTitle = HukumnamaWebActivity.hukumnamaTitle + "\n";
				if(caption != null && !caption.equals(""))
					translationTitle += caption + "\n";
				else
					translationTitle += "\n";
				
			  uri = HukumnamaWebActivity.createShareImageUri(activity, translationTitle, 
					  translationText, 2, "sikhworld_hukumnama_translation", 
						this.caption);
				if(uri != null) uris.add(uri);
			}	
			
			// If every render returned null there is nothing to attach, so no chooser is shown.
			if(uris.size() == 0) return;

	        		    	
			Intent intent = new Intent();
	        
	        //Allow permissions
	        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        List<ResolveInfo> resInfoList =
	                activity.getPackageManager()
	                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	        for (ResolveInfo resolveInfo : resInfoList) {
	            String packageName = resolveInfo.activityInfo.packageName;
	            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        }

			final String appUrl = "https://play.google.com/store/apps/details?id=com.example.app";
	    	//prepare share action
	        if(uris.size() == 1) {
	        	//Single image
	        	intent.setAction(Intent.ACTION_SEND);
	        	intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
	        	intent.putExtra(Intent.EXTRA_TEXT, "Hukumnama is shared by the Sikh world Mobile App. "	
						+ "Download today from Google Play or visit " + appUrl + ". ");
	        } else {
	        	//Multiple images
	        	intent.setAction(Intent.ACTION_SEND_MULTIPLE);
	        	// ACTION_SEND_MULTIPLE carries its streams and text as lists, hence the ArrayList
	        	// extras here.
	        	intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
	        	ArrayList<String> text = new ArrayList<String>();
	        	text.add("Hukumnama is shared by the Sikh world Mobile App. "	
						+ "Download today from Google Play or visit " + appUrl + ". ");
	        	intent.putStringArrayListExtra(Intent.EXTRA_TEXT, text);
	        }
			intent.putExtra(Intent.EXTRA_SUBJECT, "Today's Hukumnama from Sri Darbar Sahib, Amritsar");				
			intent.setType("image/*");
			
			final Intent shareIntent = Intent.createChooser(intent, "Share Hukumnama");
			dialog.dismiss();
			
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
			
			activity.startActivity(shareIntent);
		}
	}

}
