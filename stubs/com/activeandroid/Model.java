// Small working replacement for ActiveAndroid 3.1 (not served): a row of the table named by @Table, fields mapped by @Column.
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.query.Select;

public abstract class Model {
    private Long mId;

    public Model() {
    }

    private TableInfo info() {
        return TableInfo.of(getClass());
    }

    public final Long getId() {
        return mId;
    }

    /** Inserts the row on first save, updates it afterwards; returns the row id. */
    public final Long save() {
        TableInfo info = info();
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insertOrThrow(info.getTableName(), null, info.toValues(this));
        } else {
            ActiveAndroid.getDatabase().update(info.getTableName(), info.toValues(this), info.getIdName() + "=?",
                    new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        TableInfo info = info();
        if (mId != null) {
            ActiveAndroid.getDatabase().delete(info.getTableName(), info.getIdName() + "=?", new String[]{mId.toString()});
        }
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where(TableInfo.of(type).getIdName() + "=?", id).executeSingle();
    }

    /** Fills this model from the current cursor row. */
    public final void loadFromCursor(Cursor cursor) {
        TableInfo info = info();
        int index = cursor.getColumnIndex(info.getIdName());
        mId = index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
        info.load(this, cursor);
    }

    @Override
    public String toString() {
        return info().getTableName() + "@" + mId;
    }
}
