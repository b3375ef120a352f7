/*
 * Keeps the app's offline data in a local SQLite database: the live kirtan link list and the
 * jantri as JSON text, bani vyakhya labels as rows, and the recent and favorite lists. Feeds that
 * come from elsewhere (links, labels, jantri) are replaced as a whole on each save, and each has a
 * reader that falls back to defaults, an empty list or 0 when nothing is stored or a read fails.
 * Recents are capped at 100 rows by removing the oldest before each insert. Every public method
 * opens the database itself and closes it before returning, so callers need no setup or call
 * order.
 */
package com.telretix.sikhworld.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.reflect.TypeToken;
import com.telretix.sikhworld.model.BaniVyakhyaClass;
import com.telretix.sikhworld.model.ClassLiveKirtan;
import com.telretix.sikhworld.model.JantriMonth;
import com.telretix.sikhworld.sqlite.model.Favorite;
import com.telretix.sikhworld.sqlite.model.Recent;

import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Function: An SQLite class to handle database creation, recreation for version upgrades, and local storage of
 * live kirtan links, bani vyakhya labels, jantri, recents and favorites
 */

public class SqliteHelper extends SQLiteOpenHelper {

    /**
     * The database file name and schema version are fixed here; raising the version number makes
     * Android call onUpgrade the next time the database is opened.
     */
    public SqliteHelper(Context context) {
        super(context, "sikhworld_db", null, 6);
    }

    /**
     * Gets the live kirtan connection links stored in live_kirtan_links, or the built-in defaults if none are stored
     */
    public List<ClassLiveKirtan> getLiveKirtanLinks() {

        Gson jsc = new Gson();
        String myJsonString = "";
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ClassLiveKirtan objects rather than untyped maps.
        Type myType = new TypeToken<List<ClassLiveKirtan>>() {
        }.getType();
        try {

            // Any exception in this block is swallowed, so myJsonString stays empty and the
            // built-in list below is used.
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT json FROM live_kirtan_links";
            Cursor cursor = db.rawQuery(selectQuery, null);

            // only the first row holds the json
            if (cursor.moveToFirst()) {
                myJsonString = cursor.getString(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }

            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }

        // With no stored row, or a failed read, a built-in single header entry with three
        // connection sub-links is parsed, so callers always get a non-empty list.
        if (myJsonString.equals("")) {
            myJsonString = "[{\"SubLinks\":[{\"connectiontype\":1,\"description\":\"Best quality.\",\"url\":\"http://new.sgpc.net:8020/live\",\"title\":\"Live Kirtan - Best quality\",\"isheader\":false},{\"connectiontype\":2,\"description\":\"Good quality. Best for 3G/2G network.\",\"url\":\"http://sgpc.net:8000\",\"title\":\"Live Kirtan - Good quality\",\"isheader\":false},{\"connectiontype\":4,\"description\":\"Best for 2G network\",\"url\":\"http://new.sgpc.net:8020/live16\",\"title\":\"Live Kirtan - medium quality\",\"isheader\":false}],\"connectiontype\":0,\"title\":\"Live kirtan from Sri Darbar Sahib, Amritsar\",\"isheader\":true}]";
		}
		// The cast is unchecked; a stored string that is not valid JSON makes Gson throw here,
		// outside the try block.
		return (List<ClassLiveKirtan>) jsc.fromJson(new StringReader(myJsonString), myType);

    }

    /**
     * Adds live kirtan connection links to local db
     *
     * @param json the links as json, replacing any stored before
     */
    public void addLiveKirtanLinks(String json) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting first and then inserting with id 1 keeps at most one row, which is the only row
        // getLiveKirtanLinks reads.
        db.delete("live_kirtan_links", null, null);//Delete all records
        ContentValues values = new ContentValues();
        values = new ContentValues();
        values.put("id", 1);
        values.put("json", json);
        db.insert("live_kirtan_links", null, values);

        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Adds bani vyakhya list in local db for use when offline
     */
    public void addBaniVyakhyaLabels(List<BaniVyakhyaClass> klist) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Clearing the table first makes this a full replacement, so labels missing from klist
            // are dropped; an empty list leaves the table empty.
            db.delete("vyakhya_labels", null, null);//Delete all records
            ContentValues values = new ContentValues();
            for (int i = 0; i < klist.size(); i++) {
                values = new ContentValues();
                // The id comes from each object; SQLiteDatabase.insert returns -1 rather than
                // throwing on a primary key conflict, so a second item with the same id is not
                // stored.
                values.put("id", klist.get(i).getId());
                values.put("BaniName", klist.get(i).getBaniName());
                values.put("VyakhyaBy", klist.get(i).getVyakhyaBy());
                values.put("UpdateNumber", klist.get(i).getUpdateNumber());
                db.insert("vyakhya_labels", null, values);
            }

            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns labels sorted by BaniName with id, BaniName and VyakhyaBy set, and UpdateNumber left
     * unread; on an empty table or any error it returns whatever was collected, possibly an empty
     * list.
     */
    public List<BaniVyakhyaClass> getVyakhyaLabels() {
        List<BaniVyakhyaClass> list = new ArrayList<BaniVyakhyaClass>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT BaniName, VyakhyaBy, id FROM vyakhya_labels ORDER BY BaniName";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    BaniVyakhyaClass blk = new BaniVyakhyaClass();
                    blk.setBaniName(cursor.getString(0));
                    blk.setVyakhyaBy(cursor.getString(1));
                    blk.setId(Integer.parseInt(cursor.getString(2)));
                    list.add(blk);
                } while (cursor.moveToNext());
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Reads UpdateNumber from the first row only, since addBaniVyakhyaLabels writes all rows
     * together; returns 0 when the table is empty or parsing fails.
     */
    public Integer getVyakhyaUpdateNumber() {
        int num = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT UpdateNumber FROM vyakhya_labels";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                num = Integer.parseInt(cursor.getString(0));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }
        return num;
    }



    /**
     * Adds jantri data for use when offline
     */
    public void addJantri(String json, int updateNumber) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The jantri is held as one JSON row with id 1 together with its update number, replaced
        // on every save.
        db.delete("jantri", null, null);//Delete all records

        ContentValues values = new ContentValues();

        values = new ContentValues();
        values.put("id", 1);
        values.put("json", json);
        values.put("UpdateNumber", updateNumber);
        db.insert("jantri", null, values);

        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Returns the stored jantri months, or an empty list when nothing is stored or the read
     * failed.
     */
    public List<JantriMonth> getJantri() {
        Gson jsc = new Gson();
        String myJsonString = "";
        Type myType = new TypeToken<List<JantriMonth>>() {
        }.getType();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT json FROM jantri";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                myJsonString = cursor.getString(0);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }
        List<JantriMonth> list = new ArrayList<JantriMonth>();
        // An empty string means no row was found, so parsing is skipped rather than handing Gson
        // empty input.
        if (!myJsonString.equals(""))
            return (List<JantriMonth>) jsc.fromJson(new StringReader(myJsonString), myType);
        else
            return list;
    }

    /**
     * Works like getVyakhyaUpdateNumber: returns 0 when no jantri row exists or UpdateNumber is
     * null, because the NumberFormatException is caught.
     */
    public Integer getJantriUpdateNumber() {
        int num = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT UpdateNumber FROM jantri";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                num = Integer.parseInt(cursor.getString(0));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            if (db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * Insert recent played audio
     *
     * @param rs the recent entry to store
     */
    public void addRecent(Recent rs) {
        // Trimming runs before the insert, so with 100 stored rows the oldest is removed first
        // (99) and the new one brings the count back to 100.
        popRecent();
        // A null language title is replaced with an empty string on the caller's object itself,
        // not on a copy.
        if (rs.languagetitle == null)
            rs.languagetitle = "";

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("channelid", rs.channelid);
        values.put("channeltitle", rs.channeltitle);
        values.put("languageid", rs.languageid);
        values.put("languagetitle", rs.languagetitle);
        values.put("insertdate", rs.insertdate);
        values.put("url", rs.url);

        db.insert("recents", null, values);
        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Removes the oldest recent entry once there are 100 or more records
     */
    private void popRecent() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT count(id) FROM recents";
        Cursor cursor = db.rawQuery(selectQuery, null);
        int count = 0;

        // count(id) returns a single row, so the loop runs once and count takes that value.
        if (cursor.moveToFirst()) {
            do {
                count = Integer.parseInt(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        if (db.isOpen()) {
            db.close();
        }

        // The database was closed above, so it is opened again for the delete.
        db = this.getWritableDatabase();
        if (count >= 100) {
            // Ids come from INTEGER PRIMARY KEY and increase with each insert, so the smallest id
            // is the oldest entry and only that one row is removed.
            db.execSQL("DELETE FROM recents WHERE id = (SELECT MIN(id) FROM recents)");
        }

        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Get all recent audio, newest first
     *
     * @return List<Recent>
     */
    public List<Recent> getAllRecents() {
        List<Recent> contactList = new ArrayList<Recent>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Descending id gives the newest entry first; the column indexes below follow the column
        // order of the recents table created in onCreate.
        String selectQuery = "SELECT  * FROM recents ORDER BY id DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Recent blk = new Recent();
                // Index 0 is id and is not copied into the Recent object; a null channelid or
                // languageid makes parseInt throw, and this method has no catch.
                blk.channelid = Integer.parseInt(cursor.getString(1));
                blk.channeltitle = cursor.getString(2);
                blk.languageid = Integer.parseInt(cursor.getString(3));
                blk.languagetitle = cursor.getString(4);
                blk.insertdate = cursor.getString(5);
                blk.url = cursor.getString(6);
                contactList.add(blk);
            } while (cursor.moveToNext());
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        if (db.isOpen()) {
            db.close();
        }
        return contactList;
    }

    /**
     * Add favorite kirtan
     *
     * @param rs the favorite entry to store
     */
    public void addFavorite(Favorite rs) {
        // Each call adds a new row even when the channel is already stored, so one channel can
        // appear more than once.
        ContentValues values = new ContentValues();
        if (rs.languagetitle == null)
            rs.languagetitle = "";

        values.put("channelid", rs.channelid);
        values.put("channeltitle", rs.channeltitle);
        values.put("languageid", rs.languageid);
        values.put("languagetitle", rs.languagetitle);
        values.put("url", rs.url);

        SQLiteDatabase db = this.getWritableDatabase();

        db.insert("favorites", null, values);
        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Delete favorite kirtan
     *
     * @param channelid channel of the favorites to delete
     */
    public void deleteFavorite(int channelid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every favorite row with this channel id, including duplicates left by repeated
        // addFavorite calls.
        db.execSQL("DELETE FROM favorites WHERE channelid = " + channelid);
        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Get favorite kirtan
     *
     * @return List<Favorite>
     */
    public List<Favorite> getAllFavorites() {
        List<Favorite> list = new ArrayList<Favorite>();
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM favorites";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Favorite blk = new Favorite();
                // Indexes follow the favorites table: 1 channelid, 2 channeltitle, 3 languageid, 4
                // languagetitle, 5 url, with id at 0 skipped.
                blk.channelid = Integer.parseInt(cursor.getString(1));
                blk.channeltitle = cursor.getString(2);
                blk.languageid = Integer.parseInt(cursor.getString(3));
                blk.languagetitle = cursor.getString(4);
                blk.url = cursor.getString(5);
                list.add(blk);
            } while (cursor.moveToNext());
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        if (db.isOpen()) {
            db.close();
        }

        return list;
    }

    /**
     * Every statement uses IF NOT EXISTS, so this can run again on an existing database without
     * harming stored rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Table to store vyakhya categories details
        db.execSQL("CREATE TABLE IF NOT EXISTS vyakhya_labels(id INTEGER PRIMARY KEY, BaniName  TEXT,  VyakhyaBy  TEXT,  UpdateNumber INTEGER)");
        //live kirtan links
        db.execSQL("CREATE TABLE IF NOT EXISTS live_kirtan_links(id INTEGER PRIMARY KEY, json  TEXT)");
        //jantri
        db.execSQL("CREATE TABLE IF NOT EXISTS jantri(id INTEGER PRIMARY KEY, json  TEXT, UpdateNumber INTEGER)");

        db.execSQL("CREATE TABLE IF NOT EXISTS recents(id INTEGER PRIMARY KEY,channelid INTEGER,channeltitle TEXT,languageid INTEGER,languagetitle TEXT,insertdate TEXT,url Text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS favorites(id INTEGER PRIMARY KEY,channelid INTEGER,channeltitle TEXT,languageid INTEGER,languagetitle TEXT,url Text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Rerunning onCreate only adds tables that are missing; existing tables keep their data
        // and columns, so a changed column layout is not applied to a table that already exists.
        onCreate(db);
    }
}
