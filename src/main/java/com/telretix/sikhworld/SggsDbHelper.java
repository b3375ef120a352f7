/*
 * Creates the SGGSDB table, with page id, text and an integer audio column, and the SGGSTRANS
 * table, with page id and text. Any version change drops both tables and recreates them, so all
 * stored rows are lost on upgrade.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class SggsDbHelper extends SQLiteOpenHelper {

  public SggsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  @Override
  public final void onCreate(SQLiteDatabase database) {
    Log.i("greenDAO", "Creating tables for schema version 2");

    // An INTEGER PRIMARY KEY column aliases the SQLite rowid, so a row inserted without an id is
    // given the next one.
    String TABLE_DBS = "CREATE TABLE " +
        "'SGGSDB' (" + "'_id' INTEGER PRIMARY KEY ," + "'PAGEID' INTEGER," + "'TEXT' TEXT NOT NULL ," + "'AUDIO' INTEGER NOT NULL " + ");";
    database.execSQL(TABLE_DBS);

    String TABLE_TRANSS = "CREATE TABLE " + "'SGGSTRANS' (" + "'_id' INTEGER PRIMARY KEY ," + "'PAGEID' INTEGER," + "'TEXT' TEXT NOT NULL " + ");";
    database.execSQL(TABLE_TRANSS);

  }

  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    // Both tables are dropped before onCreate rebuilds them, because creating them while they
    // still exist would fail.
    Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
    String TABLE_DBS = "DROP TABLE " + "IF EXISTS " + "'SGGSDB'";
    database.execSQL(TABLE_DBS);

    String TABLE_TRANSS = "DROP TABLE " + "IF EXISTS " + "'SGGSTRANS'";
    database.execSQL(TABLE_TRANSS);
    this.onCreate(database);
  }
}
