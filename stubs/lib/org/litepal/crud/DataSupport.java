/*
 * Stand-in for LitePal's DataSupport (org.litepal.crud): only the members this app calls.
 * Models are mapped by reflection: one table per model class, named after the class and created
 * on first use; one column per non-static, non-transient field of type int, long, float, double,
 * boolean (or their boxed types) or String. The row id is the autoincrement column "id", which is
 * also copied into the model's own int or long field named id when it has one.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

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
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

    /** Row id, 0 until the object is saved or when it was not loaded from the database. */
    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts this object as a new row, or updates its row when it is already saved. Returns false
     * when the database refuses the write.
     */
    public synchronized boolean save() {
        try {
            String table = table(getClass());
            SQLiteDatabase db = LitePal.getDatabase();
            if (baseObjId > 0) {
                db.update(table, values(), "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                setRowId(db.insertOrThrow(table, null, values()));
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /** Writes every column of this object into the row with the given id; returns the rows changed. */
    public synchronized int update(long id) {
        // Writes every column, defaults included; LitePal's update skips fields holding their
        // type's default value unless setToDefault names them.
        return LitePal.getDatabase().update(table(getClass()), values(), "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Deletes all rows of the model's table. */
    public static int deleteAll(Class<?> modelClass) {
        return LitePal.getDatabase().delete(table(modelClass), null, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    /** A query of all the columns. */
    public static ClusterQuery select() {
        return new ClusterQuery();
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        List<T> list = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().query(table(modelClass), null,
                selection(conditions), selectionArgs(conditions), null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(fromRow(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] selectionArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The model's table name, creating the table if this is its first use. */
    private static String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        // An existing table is kept as it is, so fields added later get no column; LitePal alters
        // its tables when the litepal.xml version rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        LitePal.ensureTable(table, sql.append(')').toString());
        return table;
    }

    private static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> fields = COLUMNS.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                List<Field> own = new ArrayList<>();
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || sqlType(field.getType()) == null || isIdField(field)) {
                        continue;
                    }
                    field.setAccessible(true);
                    own.add(field);
                }
                fields.addAll(0, own);
            }
            COLUMNS.put(modelClass, fields);
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        Class<?> type = field.getType();
        return field.getName().equals("id") && !Modifier.isStatic(field.getModifiers())
                && (type == int.class || type == long.class || type == Integer.class || type == Long.class);
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        // Other types, such as Date, get no column here; LitePal also stores Date, short and char
        // fields.
        return null;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getName();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Records the row id, in baseObjId and in the model's own id field if it has one. */
    private void setRowId(long rowId) {
        baseObjId = rowId;
        try {
            for (Class<?> c = getClass(); c != DataSupport.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (isIdField(field)) {
                        field.setAccessible(true);
                        Class<?> type = field.getType();
                        if (type == int.class || type == Integer.class) {
                            field.set(this, (int) rowId);
                        } else {
                            field.set(this, rowId);
                        }
                        return;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T fromRow(Class<T> modelClass, Cursor cursor) {
        T model = newInstance(modelClass);
        try {
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        ((DataSupport) model).setRowId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        return model;
    }

    /**
     * Builds a model through its constructor with the fewest parameters, passing zeros, false and
     * nulls, so models without a no-argument constructor can be loaded too.
     */
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (best == null || constructor.getParameterTypes().length < best.getParameterTypes().length) {
                best = constructor;
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        try {
            best.setAccessible(true);
            return modelClass.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == char.class) {
            return '\0';
        }
        return null;
    }
}
