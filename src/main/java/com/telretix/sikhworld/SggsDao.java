package com.telretix.sikhworld;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.EntityDao;
import daoconfig.TableConfig;

public final class SggsDao extends EntityDao {

    public static final String TABLENAME = "SGGSDB";

    public SggsDao(TableConfig config) {
        super(config);
    }

    @Override
    public final Long readKey(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Object readEntity(Cursor cursor) {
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
    public final void bindValues(SQLiteStatement statement, SggsRecord entity) {
        Record record = (Record) (Object) entity;
        statement.clearBindings();
        Long id = record.id;
        if (id != null) {
            statement.bindLong(1, id);
        }

        Integer pageId = record.pageId;
        if (pageId != null) {
            statement.bindLong(2, pageId);
        }

        statement.bindString(3, record.text);
        statement.bindLong(4, record.audio);
    }
}
