/*
 * Orders MineRegionBean entries by their first pinyin letter; the raw Comparator entry point
 * delegates to the typed compareRegion, which does the work.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.text.TextUtils;

import com.fenvonix.im.model.bean.MineRegionBean;

import java.util.Comparator;

public class RegionComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        // Casts both arguments, so any other type throws ClassCastException.
        return compareRegion((MineRegionBean) arg0, (MineRegionBean) arg1);
    }

    public int compareRegion(MineRegionBean friend1, MineRegionBean friend2) {
        return compareByPinyinLetter(friend1, friend2);
    }

    // Entries whose first pinyin letter is not A-Z are placed after the others
    private int compareByPinyinLetter(MineRegionBean friend1, MineRegionBean friend2) {
        // -1 is returned whenever either letter is empty or null, and also when only friend2's
        // letter is outside A-Z.
        int retval = -1;
        if (!TextUtils.isEmpty(friend1.getPinyinFirstLetter()) &&
                !TextUtils.isEmpty(friend2.getPinyinFirstLetter())) {
            char char1 = friend1.getPinyinFirstLetter().toUpperCase().charAt(0);
            char char2 = friend2.getPinyinFirstLetter().toUpperCase().charAt(0);
            if (char1 >= 'A' && char1 <= 'Z') {
                if (char2 >= 'A' && char2 <= 'Z') {
                    // Compares the raw strings, e.g. "B" against "D" gives -2, so B sorts first.
                    retval = friend1.getPinyinFirstLetter().compareTo(friend2.getPinyinFirstLetter());
                }
            } else {
                retval = (char2 >= 'A' && char2 <= 'Z') ? 1 : 0;
            }
        }
        return retval;
    }

}
