/*
 * Reads the Sri Guru Granth Sahib text and translation for one page number from an SQLite database
 * shipped in the app's assets. SQLiteAssetHelper copies the database from the assets on first use.
 * Each getter opens the database, reads the first matching row, and closes the cursor and the
 * database before returning.
 */
package com.telretix.sikhworld.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class SqlLiteAssestDatabase extends SQLiteAssetHelper{

	private static final String DATABASE_NAME = "sw-sggs-db";
	private static final int DATABASE_VERSION = 4;
	
	public SqlLiteAssestDatabase(Context context){ 
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Forced upgrade means an installed copy with an older version is replaced by the asset
		// copy, instead of being upgraded by scripts.
		setForcedUpgrade(DATABASE_VERSION);
	}
	
	public String getSGGSAng(int pageid) {
    	String sqry = "";
    	try {
    		// The page number is joined into the SQL text. For example, pageid 12 gives "select
    		// text from sggs where pageid=12".
    		String query = "select text from sggs where pageid=" + pageid;
    		SQLiteDatabase db = getWritableDatabase();
        	Cursor queryCursor = db.rawQuery(query,null);
        	// Only the first matching row is read. With no matching row the result stays the empty
        	// string.
        	if(queryCursor.moveToFirst()){
        		sqry = queryCursor.getString(0);
        	}
        	if(!queryCursor.isClosed()){
        		queryCursor.close();
        	}
        	if (db.isOpen()) {
        	   db.close();
        	}
    	} catch (Exception e) {
    	}
    	// Any exception is caught without a message, so callers get the empty string both for a
    	// missing page and for a failed read.
    	return sqry;
    }
	
	public String getSGGSTranslation(int pageid) {
    	String sqry = "";
    	try {
    		// This is the same lookup as getSGGSAng, but it reads the translation column for the
    		// page instead of the text.
    		String query = "select translation from sggs where pageid=" + pageid;
    		SQLiteDatabase db = getWritableDatabase();
        	Cursor queryCursor = db.rawQuery(query,null);
        	if(queryCursor.moveToFirst()){
        		sqry = queryCursor.getString(0);
        	}
        	if(!queryCursor.isClosed()){
        		queryCursor.close();
        	}
        	if (db.isOpen()) {
        	   db.close();
        	}
    	} catch (Exception e) {
    	}
    	return sqry;
    }

}
