/*
 * Raw Comparator that sorts ChatItemDb entries newest first by getTime(); an element of any other
 * type fails with ClassCastException.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.model.db.ChatItemDb;

import java.util.Comparator;

class ChatItemTimeComparator implements Comparator {
    final ChatMainTabFragment fragment;

    ChatItemTimeComparator(ChatMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTimeDesc((ChatItemDb) first, (ChatItemDb) second);
    }

    public int compareTimeDesc(ChatItemDb o1, ChatItemDb o2) {
        // Swapping the arguments gives descending order: for times 100 and 200, Long.compare(200,
        // 100) is 1, so the 100 item sorts after.
        return Long.compare(o2.getTime(), o1.getTime());
    }
}
