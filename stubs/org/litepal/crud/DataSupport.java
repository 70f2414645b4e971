// Stand-in for LitePal's DataSupport (org.litepal.crud): a small working replacement written for this
// project. A model class extends it; its rows live in the SQLite table named after the class's simple
// name, created on first use from the class's non-static, non-transient fields of type int, long,
// short, float, double, boolean (and their boxes) or String. A field named "id" is the row id.
// Conditions are a where clause with ? marks followed by its values, always bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSupport {
    /** Row id once saved or loaded; 0 for an object that is not stored. */
    private transient long baseId;
    /** Field values as last read from or written to the row; null for an object that is not stored. */
    private transient Map<String, Object> stored;

    /**
     * Inserts this object as a new row (its id field gets the row id). An object that was already
     * saved or loaded is written back to its row instead. Returns whether a row was written.
     */
    public boolean save() {
        SQLiteDatabase db = db(getClass());
        ContentValues values = new ContentValues();
        Map<String, Object> now = snapshot(this);
        for (Map.Entry<String, Object> e : now.entrySet()) {
            put(values, e.getKey(), e.getValue());
        }
        if (stored != null) {
            if (db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseId)}) == 0) {
                return false;
            }
        } else {
            long rowId = db.insert(table(getClass()), null, values);
            if (rowId == -1) {
                return false;
            }
            baseId = rowId;
            Field id = idField(getClass());
            if (id != null) {
                setId(id, this, rowId);
            }
        }
        stored = now;
        return true;
    }

    /**
     * Writes to row id only the fields that were set on this object: those that differ from the
     * values it was loaded with or, for a new object, from a freshly constructed one. Returns the
     * number of rows changed.
     */
    public int update(long id) {
        // LitePal itself writes every field that is not at its type's default, and needs
        // setToDefault to write a default. Here a field counts as set when it differs from the
        // loaded or freshly constructed values, so a default is written too.
        Map<String, Object> base = stored != null ? stored : snapshot(newInstance(getClass()));
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Object> e : snapshot(this).entrySet()) {
            Object before = base.get(e.getKey());
            if (e.getValue() == null ? before != null : !e.getValue().equals(before)) {
                put(values, e.getKey(), e.getValue());
            }
        }
        if (values.size() == 0) {
            return 0;
        }
        int rows = db(getClass()).update(table(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
        if (rows > 0 && stored != null && id == baseId) {
            stored = snapshot(this);
        }
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    /** sql[0] is the statement, the rest its ? values. A model table not made yet has no rows. */
    public static Cursor findBySQL(String... sql) {
        try {
            return LitePal.getDatabase().rawQuery(sql[0], args(sql));
        } catch (SQLiteException e) {
            if (String.valueOf(e.getMessage()).contains("no such table")) {
                return new MatrixCursor(new String[0]);
            }
            throw e;
        }
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions) {
        List<T> list = new ArrayList<>();
        Cursor cursor = db(modelClass).query(table(modelClass), null, clause(conditions), args(conditions),
                null, null, "id");
        try {
            Field id = idField(modelClass);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field f : fields(modelClass)) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        f.set(model, read(f.getType(), cursor, index));
                    }
                }
                long rowId = cursor.getLong(cursor.getColumnIndex("id"));
                if (id != null) {
                    setId(id, model, rowId);
                }
                DataSupport row = (DataSupport) model;
                row.baseId = rowId;
                row.stored = snapshot(model);
                list.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The database, with the model's table created if it is not there yet. */
    private static SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        // The table is made once and never altered, unlike LitePal, which changes its tables when
        // the configured version rises. A field added to a model later gets no column here, and
        // writes of it fail.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) {
            Class<?> t = f.getType();
            String type = t == String.class ? "TEXT"
                    : t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL"
                    : "INTEGER";
            sql.append(", ").append(f.getName()).append(' ').append(type);
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    /**
     * Fields of other types, such as Date, char or byte, are left out without notice, whereas
     * LitePal stores those types too.
     */
    private static boolean supported(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == float.class || t == Float.class
                || t == double.class || t == Double.class || t == boolean.class || t == Boolean.class
                || t == String.class;
    }

    /** The model's column fields (the "id" field excluded), from the class up to DataSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                        && supported(f.getType()) && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static void setId(Field id, Object model, long rowId) {
        try {
            Class<?> t = id.getType();
            if (t == int.class || t == Integer.class) {
                id.set(model, (int) rowId);
            } else if (t == long.class || t == Long.class) {
                id.set(model, rowId);
            } else if (t == String.class) {
                id.set(model, String.valueOf(rowId));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> snapshot(Object model) {
        Map<String, Object> map = new HashMap<>();
        try {
            for (Field f : fields(model.getClass())) {
                map.put(f.getName(), f.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("A model class needs a constructor without arguments", e);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static Object read(Class<?> t, Cursor cursor, int index) {
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        return cursor.getString(index);
    }
}
