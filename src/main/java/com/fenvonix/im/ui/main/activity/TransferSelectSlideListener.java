/*
 * Scrolls the friend list to the letter touched on the side SlideBar.
 */
package com.fenvonix.im.ui.main.activity;

import com.fenvonix.im.utils.widget.SlideBar;

class TransferSelectSlideListener implements SlideBar.OnTouchingLetterChangedListener {
    final TransferSelectActivity activity;

    TransferSelectSlideListener(TransferSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        /**
         * 右侧字母导航滚动索引时的回调
         * 查找该字母首次出现的位置
         */
        for (int index = 0; index < activity.adapter.getCount(); index++) {
            // Scans in order and stops at the first friend whose pinyin first letter equals s,
            // leaving the list in place when none match; friends is read by adapter position, so
            // it needs at least getCount entries.
            if (s.equals(activity.friends.get(index).getPinyinFirstLetter())) {
                activity.mListView.setSelection(index);// 选择到首字母出现的位置
                break;
            }
        }
        // The "↑" entry jumps to the top after the scan.
        if ("↑".equals(s)) {
            activity.mListView.setSelection(0);
        }
    }
}
