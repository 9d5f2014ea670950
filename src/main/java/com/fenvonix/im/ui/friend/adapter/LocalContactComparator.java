/*
 * Orders local contacts by the first letter of their pinyin, so that contacts indexed by a letter
 * A to Z come ahead of the rest.
 */
package com.fenvonix.im.ui.friend.adapter;

import android.text.TextUtils;

import com.fenvonix.im.model.db.LocalContacts;

import java.util.Comparator;

/**
 * A raw Comparator that casts its arguments, so the sorted list must hold only LocalContacts or a
 * ClassCastException follows.
 */
public class LocalContactComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByPinyin((LocalContacts) lhs, (LocalContacts) rhs);
    }

    /**
     * 将所有与索引不一致的全部排在后面
     */
    public int compareByPinyin(LocalContacts o1, LocalContacts o2) {
        // 先比较索引
        int indexResult = compareFirstLetters(o1, o2);
        return indexResult;
    }


    /**
     * 第一个字母排序
     */
    private int compareFirstLetters(LocalContacts o1, LocalContacts o2) {
        // 比较索引，索引不同，索引在前
        if (!TextUtils.isEmpty(o1.getPinyinFirstLetter()) && !TextUtils.isEmpty(o2.getPinyinFirstLetter())) {
            char o1FirstLetter = o1.getPinyinFirstLetter().toUpperCase().charAt(0);
            char o2FirstLetter = o2.getPinyinFirstLetter().toUpperCase().charAt(0);
            // Worked cases: "A" vs "C" compares the full strings and gives -2; "#" vs "B" gives 1;
            // "#" vs "@" gives 0. A letter against a non-letter, or an empty letter on either
            // side, falls through to -1.
            if (o1FirstLetter >= 'A' && o1FirstLetter <= 'Z') {
                if (o2FirstLetter >= 'A' && o2FirstLetter <= 'Z') {
                    // compareTo runs on the original strings, so case still counts here even
                    // though the range check used upper case.
                    return o1.getPinyinFirstLetter().compareTo(o2.getPinyinFirstLetter());
                }
            } else {
                //如果自己不是字母就在后面（两个都不是字母则相等）
                return o2FirstLetter >= 'A' && o2FirstLetter <= 'Z' ? 1 : 0;
            }
        }
        return -1;
    }


}
