/*
 * Jumps the friend list to the section picked on the letter sidebar.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.widget.SlideBar;

class SidebarLetterListener implements SlideBar.OnTouchingLetterChangedListener {
    final FriendMainTabFragment fragment;

    SidebarLetterListener(FriendMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Reads fragment.friends by adapter position, so both must hold the same rows; the first
        // pinyin-letter match is selected, and no match leaves the list in place.
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            if (letter.equals(fragment.friends.get(i).getPinyinFirstLetter())) {
                fragment.mListView.setSelection(i);
                break;
            }
        }
        // The arrow entry always goes to the top row.
        if ("↑".equals(letter)) {
            fragment.mListView.setSelection(0);
        }
    }
}
