package com.telretix.sikhworld;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public final class HukumnamaDao extends kb.a_2 {
    public static final String TABLENAME = "SGGSTRANS";

    public HukumnamaDao(mb.a_2 daoConfig) {
        super(daoConfig);
    }

    public final void a(SQLiteStatement statement, SggsRecord entity) {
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
    public final void a(SQLiteStatement statement, Object obj) {
        a(statement, (SggsRecord) obj);
    }

    @Override
    public final Long f(Cursor cursor) {
        if (cursor.isNull(0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final Object e(Cursor cursor) {
        return new SggsRecord(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1)), cursor.getString(2));
    }
}
