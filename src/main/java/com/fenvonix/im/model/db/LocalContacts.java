package com.fenvonix.im.model.db;

import android.text.TextUtils;

import com.fenvonix.im.utils.PinyinUtils;

import org.litepal.crud.DataSupport;

/**
 * A phone number from the device's contacts.
 */
public class LocalContacts extends DataSupport {

    private int id;
    private String name;
    private String phone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The upper-case first pinyin letter of the name, "#" for a name that starts with no letter.
     */
    public String getPinyinFirstLetter() {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return "#";
        }
        char c = Character.toUpperCase(PinyinUtils.toPinyin(name).charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
