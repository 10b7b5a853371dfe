// Small working replacement for ActiveAndroid 3.1 (not served): table name, id column and field-to-column mapping of a Model class.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();

    private final Class<? extends Model> mType;
    private final String mTableName;
    private final String mIdName;
    private final Map<Field, String> mColumns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        mType = type;
        Table table = type.getAnnotation(Table.class);
        mTableName = table != null ? table.name() : type.getSimpleName();
        mIdName = table != null ? table.id() : Table.DEFAULT_ID_NAME;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column != null && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    mColumns.put(f, column.name().isEmpty() ? f.getName() : column.name());
                }
            }
        }
    }

    public static TableInfo of(Class<? extends Model> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    public Class<? extends Model> getType() {
        return mType;
    }

    public String getTableName() {
        return mTableName;
    }

    public String getIdName() {
        return mIdName;
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName)
                .append(" (").append(mIdName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<Field, String> e : mColumns.entrySet()) {
            sb.append(", ").append(e.getValue()).append(' ').append(sqlType(e.getKey().getType()));
        }
        return sb.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        TypeSerializer s = ActiveAndroid.getSerializer(type);
        if (s != null) {
            type = s.getSerializedType();
        }
        if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return type == byte[].class ? "BLOB" : "INTEGER";
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<Field, String> e : mColumns.entrySet()) {
                Object v = toSql(e.getKey().get(model));
                String name = e.getValue();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Long) {
                    values.put(name, (Long) v);
                } else if (v instanceof Double) {
                    values.put(name, (Double) v);
                } else if (v instanceof byte[]) {
                    values.put(name, (byte[]) v);
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    void load(Model model, Cursor cursor) {
        try {
            for (Map.Entry<Field, String> e : mColumns.entrySet()) {
                int index = cursor.getColumnIndex(e.getValue());
                if (index < 0) {
                    continue;
                }
                Field f = e.getKey();
                Class<?> type = f.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        f.set(model, null);
                    }
                    continue;
                }
                TypeSerializer s = ActiveAndroid.getSerializer(type);
                Object v = read(cursor, index, s != null ? s.getSerializedType() : type);
                f.set(model, s != null ? s.deserialize(v) : v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == String.class) return c.getString(i);
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == double.class || type == Double.class) return c.getDouble(i);
        if (type == float.class || type == Float.class) return c.getFloat(i);
        if (type == short.class || type == Short.class) return c.getShort(i);
        if (type == byte.class || type == Byte.class) return (byte) c.getInt(i);
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) != 0;
        if (type == char.class || type == Character.class) return c.getString(i).charAt(0);
        if (type == byte[].class) return c.getBlob(i);
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, c.getString(i));
        // A referenced model is always fetched with a new query, while ActiveAndroid first looks
        // the id up in its entity cache.
        if (Model.class.isAssignableFrom(type)) return Model.load((Class<? extends Model>) type, c.getLong(i));
        throw new IllegalArgumentException("Unsupported column type " + type);
    }

    /** Turns a field or argument value into what SQLite stores: Long, Double, String, byte[] or null. */
    public static Object toSql(Object v) {
        if (v == null) return null;
        TypeSerializer s = ActiveAndroid.getSerializer(v.getClass());
        if (s != null) v = s.serialize(v);
        if (v instanceof Model) return ((Model) v).getId();
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof byte[]) return v;
        return v.toString();
    }

    public static Object[] toSqlArgs(Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = toSql(args[i]);
        }
        return out;
    }

    /** Query arguments go to SQLite as strings; column affinity turns them back into numbers. */
    public static String[] toQueryArgs(Object[] args) {
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object v = toSql(args[i]);
            out[i] = v == null ? null : v.toString();
        }
        return out;
    }
}
