// Small working replacement for ActiveAndroid 3.1 (not served): FROM/WHERE/ORDER BY/LIMIT part of a Select or Delete; values are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<>();
    private String mOrderBy;
    private String mLimit;
    private String mOffset;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** Further where/and clauses are joined with AND. */
    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        mArgs.addAll(Arrays.asList(args));
        return this;
    }

    public From and(String clause, Object... args) {
        return where(clause, args);
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    public From offset(int offset) {
        mOffset = String.valueOf(offset);
        return this;
    }

    private String tail() {
        StringBuilder sb = new StringBuilder(" FROM ").append(TableInfo.of(mType).getTableName());
        if (mWhere.length() > 0) sb.append(" WHERE ").append(mWhere);
        return sb.toString();
    }

    public String toSql() {
        if (mDelete) {
            return "DELETE" + tail();
        }
        StringBuilder sb = new StringBuilder("SELECT *").append(tail());
        if (mOrderBy != null) sb.append(" ORDER BY ").append(mOrderBy);
        if (mLimit != null) sb.append(" LIMIT ").append(mLimit);
        if (mOffset != null) sb.append(" OFFSET ").append(mOffset);
        return sb.toString();
    }

    /** Rows of a Select (an ArrayList); a Delete runs and gives null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        if (mDelete) {
            // No content observers are notified after the DELETE, unlike ActiveAndroid, which
            // notifies the table's provider URI.
            ActiveAndroid.execSQL(toSql(), mArgs.toArray());
            return null;
        }
        ArrayList<T> rows = new ArrayList<>();
        try (Cursor c = ActiveAndroid.getDatabase().rawQuery(toSql(), TableInfo.toQueryArgs(mArgs.toArray()))) {
            while (c.moveToNext()) {
                // A new instance is built for each row, while ActiveAndroid reuses any instance
                // with the same id from its entity cache.
                T row = (T) mType.getConstructor().newInstance();
                row.loadFromCursor(c);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mType, e);
        }
        return rows;
    }

    /** The first row, or null. */
    public <T extends Model> T executeSingle() {
        limit(1);
        List<T> rows = execute();
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public int count() {
        try (Cursor c = ActiveAndroid.getDatabase().rawQuery("SELECT COUNT(*)" + tail(),
                TableInfo.toQueryArgs(mArgs.toArray()))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
