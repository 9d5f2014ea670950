/*
 * Orders FriendDb entries by their getPYFirstForSort() strings for sorting friend lists.
 */
package com.fenvonix.im.utils;

import android.text.TextUtils;

import com.fenvonix.im.model.db.FriendDb;

import java.util.Comparator;

public class FriendPinyinComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        return compareFriends((FriendDb) o, (FriendDb) t1);
    }
    /**
     * 按拼音的排序
     */
    public int compareFriends(FriendDb friendDb, FriendDb targetFriendDb) {
        return compareByPinyin(friendDb, targetFriendDb);
    }

    private int compareByPinyin(FriendDb friendDb, FriendDb targetFriendDb) {

        // -1 is returned whenever either key is null or empty, even when both are; only two
        // non-empty keys reach compareTo, which is case-sensitive, so "B" sorts before "a" (66 -
        // 97 = -31).
        int flag = -1;
        // 判断是否为空""
        if (!TextUtils.isEmpty(friendDb.getPYFirstForSort()) && !TextUtils.isEmpty(targetFriendDb.getPYFirstForSort())) {
            String str1 = friendDb.getPYFirstForSort().toUpperCase();
            String str2 = targetFriendDb.getPYFirstForSort().toUpperCase();
            char char1 = str1.charAt(0);
            char char2 = str2.charAt(0);
            flag = friendDb.getPYFirstForSort().compareTo(
                    targetFriendDb.getPYFirstForSort());
        }
        return flag;
    }
}
