package com.fenvonix.im.model.bean;

import android.text.TextUtils;

import com.fenvonix.im.utils.PinyinUtils;

/**
 * A country, province or city in the region picker.
 */
public class MineRegionBean {

    private String id;
    private String name;

    public MineRegionBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
