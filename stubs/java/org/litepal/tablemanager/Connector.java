// Stand-in for LitePal 1.x (org.litepal.tablemanager.Connector): opens the database that assets/litepal.xml
// names (dbname, version, the mapped classes) and makes a table per mapped class, adding the columns of new
// fields to an existing table.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.crud.TableModel;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Connector {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            helper = open(context);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteOpenHelper open(Context context) {
        String name = null;
        int version = 1;
        final List<String> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(parser.getName())) {
                    classes.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot read assets/litepal.xml", e);
        }
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalStateException("LitePal: litepal.xml names no dbname");
        }
        name = name.trim();
        if (!name.endsWith(".db")) {
            name += ".db";
        }
        return new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // The version number drives no schema step in this stub: tables are only created or
            // widened, on every open. LitePal, on a version bump, also drops the columns of
            // removed fields and the tables of classes no longer mapped.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (String c : classes) {
                    try {
                        createOrAlter(db, TableModel.of(Class.forName(c.trim())));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException("LitePal: mapped class not found: " + c, e);
                    }
                }
            }
        };
    }

    private static void createOrAlter(SQLiteDatabase db, TableModel model) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(model.table)
                .append(" (id integer primary key autoincrement");
        for (int i = 0; i < model.fields.size(); i++) {
            sql.append(", \"").append(model.columns.get(i)).append("\" ").append(model.sqlType(i));
        }
        db.execSQL(sql.append(")").toString());
        Set<String> present = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + model.table + ")", null)) {
            while (c.moveToNext()) {
                present.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (int i = 0; i < model.fields.size(); i++) {
            if (!present.contains(model.columns.get(i))) {
                db.execSQL("alter table " + model.table + " add column \"" + model.columns.get(i) + "\" " + model.sqlType(i));
            }
        }
    }
}
