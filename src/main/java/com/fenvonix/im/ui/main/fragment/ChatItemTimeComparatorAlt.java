/*
 * Raw Comparator that orders ChatItemDb entries by getTime(), largest first; the casts make a
 * non-ChatItemDb element throw ClassCastException.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.model.db.ChatItemDb;

import java.util.Comparator;

class ChatItemTimeComparatorAlt implements Comparator {
    final ChatMainTabFragment fragment;

    ChatItemTimeComparatorAlt(ChatMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTimeDesc((ChatItemDb) first, (ChatItemDb) second);
    }

    public int compareTimeDesc(ChatItemDb o1, ChatItemDb o2) {
        // The order is descending because the arguments are reversed: times 300 and 50 give
        // Long.compare(50, 300) = -1, so 300 comes first.
        return Long.compare(o2.getTime(), o1.getTime());
    }
}
