/*
 * Scrolls the friend list to the first friend whose pinyin initial equals the touched side-bar
 * letter. The "↑" entry scrolls to the top instead.
 */
package com.fenvonix.im.ui.chat.game;

import com.fenvonix.im.utils.widget.SlideBar;

class SelectAutoGrapPackLetterListener implements SlideBar.OnTouchingLetterChangedListener {
  final SelectAutoGrapPackActivity activity;

  SelectAutoGrapPackLetterListener(SelectAutoGrapPackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTouchingLetterChanged(String letter) {
    //滚动到指定位置
    for (int i = 0; i < activity.adapter.getCount(); i++) {
      if (letter.equals(activity.friends.get(i).getPinyinFirstLetter())) {
        activity.mListView.setSelection(i);
        break;
      }
    }
    if ("↑".equals(letter)){
      activity.mListView.setSelection(0);
    }
  }
}
