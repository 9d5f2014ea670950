/*
 * Copies the device's phone contacts into the LitePal LocalContacts table. For each contact it
 * reads that contact's phone numbers and strips dashes and spaces from each one. It then deletes
 * all stored rows and saves the new list. MainActivity.isLocked is true from the start of the scan
 * until the database writes finish.
 */
package com.fenvonix.im.ui.main;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.fenvonix.im.model.db.LocalContacts;
import com.fenvonix.im.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

class SyncContactsRunnable implements Runnable {
    final MainActivity activity;

    SyncContactsRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        List arrayList = new ArrayList();
        MainActivity.isLocked = true;
        ContentResolver contentResolver = this.activity.getContentResolver();
        Cursor query = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (query.moveToNext()) {
            String string = query.getString(query.getColumnIndex("display_name"));
            String string2 = query.getString(query.getColumnIndex("_id"));
            // Phone rows are looked up per contact by its _id, so a contact with several numbers
            // gives one LocalContacts entry per number, and a contact with no numbers gives none.
            Cursor query2 = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + string2, null, null);
            while (query2.moveToNext()) {
                string2 = query2.getString(query2.getColumnIndex("data1"));
                // Null numbers are skipped; empty strings are kept.
                if (string2 == null) {
                    continue;
                }
                // Formatting is removed, so "555-12 34" is stored as "5551234".
                string2 = string2.replace("-", "").replace(" ", "");
                LocalContacts localContacts = new LocalContacts();
                localContacts.setName(string);
                localContacts.setPhone(string2);
                arrayList.add(localContacts);
                Logger.logDebug("名称：" + string + "  电话：" + string2);
            }
            if (query2 != null) {
                query2.close();
            }
        }
        // The table is emptied only after the whole scan is done, then refilled from the list; an
        // empty list leaves the table empty.
        DataSupport.deleteAll(LocalContacts.class, new String[0]);
        DataSupport.saveAll(arrayList);
        // isLocked is reset after both database writes and before the outer cursor is closed.
        MainActivity.isLocked = false;
        if (query != null) {
            query.close();
        }
    }
}
