// Small working replacement for ActiveAndroid 3.1 (not served): SET/WHERE part of an Update; values are bound as parameters.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Set {
    private final Class<? extends Model> mType;
    private final String mSet;
    private String mWhere;
    private final List<Object> mArgs = new ArrayList<>();
    private final List<Object> mWhereArgs = new ArrayList<>();

    Set(Class<? extends Model> type, String set, Object... args) {
        mType = type;
        mSet = set;
        mArgs.addAll(Arrays.asList(args));
    }

    public Set where(String where, Object... args) {
        mWhere = where;
        mWhereArgs.clear();
        mWhereArgs.addAll(Arrays.asList(args));
        return this;
    }

    public String toSql() {
        return "UPDATE " + TableInfo.of(mType).getTableName() + " SET " + mSet + (mWhere != null ? " WHERE " + mWhere : "");
    }

    public void execute() {
        List<Object> args = new ArrayList<>(mArgs);
        args.addAll(mWhereArgs);
        ActiveAndroid.execSQL(toSql(), args.toArray());
    }
}
