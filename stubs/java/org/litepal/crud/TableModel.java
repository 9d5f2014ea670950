// Stand-in for LitePal 1.x (no registry serves it): the mapping of a model class onto its table, found by
// reflection. Table = the class's simple name; a column per field (lower-cased name) of a stored type, from
// the class up to DataSupport; static and transient fields are not stored; a field named id (int or long)
// holds the row's primary key.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableModel {

    private static final Map<Class<?>, TableModel> CACHE = new ConcurrentHashMap<>();

    public final String table;
    public final List<Field> fields;
    public final List<String> columns;
    final Field idField;
    private final Constructor<?> constructor;

    private TableModel(Class<?> type) {
        table = type.getSimpleName().toLowerCase();
        List<Field> stored = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Field id = null;
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields whose type is another model class or a collection of models are skipped
                // here, so associations get no foreign-key column or join table, unlike LitePal,
                // which maps them.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !storable(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                String column = f.getName().toLowerCase();
                if (column.equals("id") || column.equals("_id")) {
                    Class<?> t = f.getType();
                    if (t == int.class || t == long.class || t == Integer.class || t == Long.class) {
                        id = f;
                    }
                    continue;
                }
                if (!names.contains(column)) {
                    stored.add(f);
                    names.add(column);
                }
            }
        }
        fields = Collections.unmodifiableList(stored);
        columns = Collections.unmodifiableList(names);
        idField = id;
        try {
            constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("LitePal: " + type.getName() + " needs a constructor without arguments", e);
        }
    }

    public static TableModel of(Class<?> type) {
        TableModel model = CACHE.get(type);
        if (model == null) {
            model = new TableModel(type);
            CACHE.put(type, model);
        }
        return model;
    }

    private static boolean storable(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class || t == Short.class
                || t == Float.class || t == Double.class || t == Boolean.class || t == Character.class || t == Date.class;
    }

    public String sqlType(int i) {
        Class<?> t = fields.get(i).getType();
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        return "integer";
    }

    Object newInstance() {
        try {
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot create " + table, e);
        }
    }

    Object get(Object o, int i) {
        try {
            return fields.get(i).get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    int indexOfField(String name) {
        return columns.indexOf(name.toLowerCase());
    }

    void put(ContentValues values, int i, Object v) {
        String column = columns.get(i);
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof Boolean) {
            values.put(column, (Boolean) v ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(column, ((Date) v).getTime());
        } else if (v instanceof Double || v instanceof Float) {
            values.put(column, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(column, ((Number) v).longValue());
        } else {
            values.put(column, v.toString());
        }
    }

    /** Reads the current row of c into a new instance. */
    Object read(Cursor c) {
        Object o = newInstance();
        try {
            long id = c.getLong(c.getColumnIndexOrThrow("id"));
            ((DataSupport) o).baseObjId = id;
            if (idField != null) {
                Class<?> t = idField.getType();
                idField.set(o, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            }
            for (int i = 0; i < fields.size(); i++) {
                int col = c.getColumnIndex(columns.get(i));
                if (col < 0 || c.isNull(col)) {
                    continue;
                }
                Field f = fields.get(i);
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) {
                    v = c.getString(col);
                } else if (t == int.class || t == Integer.class) {
                    v = c.getInt(col);
                } else if (t == long.class || t == Long.class) {
                    v = c.getLong(col);
                } else if (t == short.class || t == Short.class) {
                    v = c.getShort(col);
                } else if (t == byte.class || t == Byte.class) {
                    v = (byte) c.getInt(col);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = c.getInt(col) != 0;
                } else if (t == double.class || t == Double.class) {
                    v = c.getDouble(col);
                } else if (t == float.class || t == Float.class) {
                    v = c.getFloat(col);
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(col);
                    v = s.isEmpty() ? null : s.charAt(0);
                } else {
                    v = new Date(c.getLong(col));
                }
                if (v != null) {
                    f.set(o, v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    void setId(Object o, long id) {
        ((DataSupport) o).baseObjId = id;
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            idField.set(o, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
