/*
 * Keeps ChatImagesShowActivity.currentIndex equal to the ViewPager's selected page; scroll offsets
 * and scroll state changes are ignored.
 */
package com.fenvonix.im.ui.chat.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  final ChatImagesShowActivity activity;

  PageChangeListener(ChatImagesShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // ViewPager calls this when a page becomes the selected one, so currentIndex follows both
    // swipes and programmatic changes.
    activity.currentIndex = position;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
