// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport), which no registry here serves: a small ORM on
// Android's SQLite with the members the app calls. save() inserts a new row (or writes every field of a
// saved one); update(id) and updateAll(conditions) write only the fields that differ from a new instance's
// values, plus those named in setToDefault; conditions are a where-clause with ? placeholders and its values.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DataSupport {

    long baseObjId;

    private transient Set<String> fieldsToSetToDefault;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public synchronized boolean save() {
        try {
            TableModel model = TableModel.of(getClass());
            ContentValues values = new ContentValues();
            for (int i = 0; i < model.fields.size(); i++) {
                model.put(values, i, model.get(this, i));
            }
            SQLiteDatabase db = Connector.getDatabase();
            if (isSaved()) {
                db.update(model.table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insertOrThrow(model.table, null, values);
                model.setId(this, id);
            }
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    public synchronized int update(long id) {
        return changes("id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized int updateAll(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return changes(null, null);
        }
        return changes(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        // Only this object's own row is deleted here, unlike LitePal, which also deletes the rows
        // of associated models whose foreign key points at this one.
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new LinkedHashSet<>();
        }
        fieldsToSetToDefault.add(fieldName);
    }

    private int changes(String selection, String[] args) {
        TableModel model = TableModel.of(getClass());
        Object fresh = model.newInstance();
        ContentValues values = new ContentValues();
        for (int i = 0; i < model.fields.size(); i++) {
            Object v = model.get(this, i);
            if (!Objects.equals(v, model.get(fresh, i))) {
                model.put(values, i, v);
            }
        }
        if (fieldsToSetToDefault != null) {
            for (String name : fieldsToSetToDefault) {
                int i = model.indexOfField(name);
                if (i < 0) {
                    throw new IllegalArgumentException("LitePal: no stored field " + name + " in " + model.table);
                }
                model.put(values, i, model.get(fresh, i));
            }
            fieldsToSetToDefault.clear();
        }
        if (values.size() == 0) {
            return 0;
        }
        return Connector.getDatabase().update(model.table, values, selection, args);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, null);
        }
        StringBuilder in = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, in.append(")").toString(), args, null);
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return Connector.getDatabase().delete(TableModel.of(modelClass).table, "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String table = TableModel.of(modelClass).table;
        if (conditions == null || conditions.length == 0) {
            return Connector.getDatabase().delete(table, null, null);
        }
        return Connector.getDatabase().delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T t : collection) {
                if (!t.save()) {
                    throw new IllegalStateException("LitePal: saveAll failed on " + t.getClass().getSimpleName());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> query(Class<T> modelClass, String selection, String[] args, String orderBy) {
        TableModel model = TableModel.of(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = Connector.getDatabase().query(model.table, null, selection, args, null, null, orderBy)) {
            while (c.moveToNext()) {
                result.add((T) model.read(c));
            }
        }
        return result;
    }
}
