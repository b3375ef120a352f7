/*
 * Maps SggsRecord objects to rows of the SGGSTRANS table for greenDAO: column 0 holds the Long row
 * id, column 1 the Integer page id and column 2 the text. bindValues fills an insert or update
 * statement from an entity, while readKey and readEntity build values back from a cursor row.
 * After an insert, updateKeyAfterInsert writes the new row id into the entity, so later getKey and
 * hasKey calls see it.
 */
package com.telretix.sikhworld;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class sggstransDao extends AbstractDao<SggsRecord, Long> {
    public static final String TABLENAME = "SGGSTRANS";

    public sggstransDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    @Override
    public final void bindValues(SQLiteStatement statement, SggsRecord entity) {
        // Clearing first matters because a null id or page id is skipped rather than bound.
        // Without it, a reused statement would keep the previous entity's value in that slot;
        // after clearing, an unbound slot is SQL NULL.
        statement.clearBindings();
        Long l = entity.id;
        if (l != null) {
            statement.bindLong(1, l.longValue());
        }
        Integer num = entity.pageId;
        if (num != null) {
            statement.bindLong(2, num.intValue());
        }
        statement.bindString(3, entity.text);
    }

    @Override
    public final void bindValues(DatabaseStatement statement, SggsRecord obj) {
        bindValues((SQLiteStatement) statement.getRawStatement(), obj);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        if (cursor.isNull(0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final SggsRecord readEntity(Cursor cursor, int offset) {
        // The column order must match the binding order above, and a null id or page id reads back
        // as null rather than 0.
        return new SggsRecord(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1)), cursor.getString(2));
    }

    // greenDAO's refresh(); SggsRecord's columns are final, and the app never refreshes.
    @Override
    public final void readEntity(Cursor cursor, SggsRecord entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Long updateKeyAfterInsert(SggsRecord entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(SggsRecord entity) {
        return entity.id;
    }

    @Override
    public final boolean hasKey(SggsRecord entity) {
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
