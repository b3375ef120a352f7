/*
 * Maps SGGSDB rows to Record objects for greenDAO: readEntity takes id, pageId, text and audio
 * from cursor columns 0 to 3, and bindValues writes them to statement slots 1 to 4. After an
 * insert, updateKeyAfterInsert stores the row id, so a Record counts as saved once its id is
 * non-null.
 */
package com.telretix.sikhworld;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class sggsdbDao extends AbstractDao<Record, Long> {

    public static final String TABLENAME = "SGGSDB";

    public sggsdbDao(DaoConfig config) {
        super(config);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Record readEntity(Cursor cursor, int offset) {
        Long id = cursor.isNull(0) ? null : cursor.getLong(0);
        Integer pageId = cursor.isNull(1) ? null : cursor.getInt(1);
        String text = cursor.getString(2);
        int audio = cursor.getInt(3);
        Record record = new Record();
        record.id = id;
        record.pageId = pageId;
        record.text = text;
        record.audio = audio;
        return record;
    }

    @Override
    public final void bindValues(SQLiteStatement statement, Record entity) {
        Record record = entity;
        // Bindings persist on a reused statement, so clearing them first makes a skipped null id
        // or pageId bind as NULL instead of the previous entity's value.
        statement.clearBindings();
        Long id = record.id;
        if (id != null) {
            statement.bindLong(1, id);
        }

        Integer pageId = record.pageId;
        if (pageId != null) {
            statement.bindLong(2, pageId);
        }

        // The text value is bound with no null check, and Android's bindString throws
        // IllegalArgumentException on null, so each saved Record needs its text set.
        statement.bindString(3, record.text);
        statement.bindLong(4, record.audio);
    }

    @Override
    public final void bindValues(DatabaseStatement statement, Record entity) {
        bindValues((SQLiteStatement) statement.getRawStatement(), entity);
    }

    // greenDAO's refresh(); the app never refreshes.
    @Override
    public final void readEntity(Cursor cursor, Record entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Long updateKeyAfterInsert(Record entity, long rowId) {
        // Example: a Record inserted with a null id that lands in row 42 gets id 42, so getKey
        // then returns 42 and hasKey becomes true.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(Record entity) {
        return entity.id;
    }

    @Override
    public final boolean hasKey(Record entity) {
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
