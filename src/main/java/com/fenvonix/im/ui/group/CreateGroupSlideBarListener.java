/*
 * Scrolls the friend list to the first friend whose pinyin first letter matches the letter touched
 * on the side index bar.
 */
package com.fenvonix.im.ui.group;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.widget.SlideBar;

class CreateGroupSlideBarListener implements SlideBar.OnTouchingLetterChangedListener {
  final CreateOrInviteGroupActivity activity;

  CreateGroupSlideBarListener(CreateOrInviteGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTouchingLetterChanged(String letter) {
    // The loop bound comes from the adapter's count but reads activity.friends, so friends must
    // hold at least that many entries in the same order as the list.
    for (int i = 0; i < activity.adapter.getCount(); i++) {
      FriendDb friend = activity.friends.get(i);
      if (letter.equals(friend.getPinyinFirstLetter())) {
        activity.mListView.setSelection(i);
        break;
      }
    }
    // The "↑" entry is checked after the loop and always jumps to the top of the list.
    if ("↑".equals(letter)) {
      activity.mListView.setSelection(0);
    }
  }
}
