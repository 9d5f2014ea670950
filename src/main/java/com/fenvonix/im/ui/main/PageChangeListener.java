/*
 * Turns ViewPager scroll-state changes into EventBus events. State 1 posts EventCommon 110 and
 * state 2 posts 111. Other states, page scrolls and page selections post nothing.
 */
package com.fenvonix.im.ui.main;

import android.support.v4.view.ViewPager;

import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onPageScrollStateChanged(int i) {
        if (1 == i) {
            EventBus.getDefault().post(new EventCommon(110));
        } else if (2 == i) {
            EventBus.getDefault().post(new EventCommon(111));
        }
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
    }
}
