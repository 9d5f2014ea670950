/*
 * Scrolls SelectRegionActivity's list to the first region whose pinyin first letter matches the
 * touched slide-bar letter. If nothing matches, the list stays where it is.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.model.bean.MineRegionBean;
import com.fenvonix.im.utils.widget.SlideBar;

import java.util.List;

class RegionSlideBarListener implements SlideBar.OnTouchingLetterChangedListener {
  final SelectRegionActivity activity;
  final List list;

  RegionSlideBarListener(SelectRegionActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void onTouchingLetterChanged(String letter) {
    for (int i = 0; i < list.size(); i++) {
      if (letter.equals(((MineRegionBean) list.get(i)).getPinyinFirstLetter())) {
        activity.mListView.setSelection(i);
        break;
      }
    }
    // The arrow entry matches no region's letter and jumps back to the top of the list.
    if ("↑".equals(letter)) {
      activity.mListView.setSelection(0);
    }
  }
}
