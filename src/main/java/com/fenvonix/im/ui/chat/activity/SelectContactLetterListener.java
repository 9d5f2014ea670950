/*
 * Scrolls the contact list to the first contact whose pinyin first letter equals the letter
 * touched on the side bar.
 */
package com.fenvonix.im.ui.chat.activity;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.widget.SlideBar;

class SelectContactLetterListener implements SlideBar.OnTouchingLetterChangedListener {
  final SelectContactActivity activity;

  SelectContactLetterListener(SelectContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTouchingLetterChanged(String letter) {
    // The loop bound is the adapter count, but entries are read from activity.contacts, so the two
    // must have the same size. The loop stops at the first match.
    for (int position = 0; position < activity.adapter.getCount(); ++position) {
      if (letter.equals(activity.contacts.get(position).getPinyinFirstLetter())) {
        activity.mListView.setSelection(position);
        break;
      }
    }

    // The arrow entry scrolls back to the top
    if ("\u2191".equals(letter)) {
      activity.mListView.setSelection(0);
    }
  }
}
