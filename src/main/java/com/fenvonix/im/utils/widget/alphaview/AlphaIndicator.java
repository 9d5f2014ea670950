/*
 * Links its children, in order, to ViewPager pages. setViewPager gives each child present at that
 * moment a click listener that jumps to its page and registers for page changes, so children added
 * later get no listener. The selected child is fully opaque and selected, the rest are half
 * transparent, and while a page is dragged the two neighbouring tabs cross-fade by the scroll
 * offset.
 */
package com.fenvonix.im.utils.widget.alphaview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部的页签栏：第 i 个子 View 对应 ViewPager 的第 i 页，点击切换页面；当前页不透明，其它半透明，滑动时渐变
 */
public class AlphaIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final float UNSELECTED_ALPHA = 0.5f;

    private ViewPager viewPager;

    public AlphaIndicator(Context context) {
        super(context);
    }

    public AlphaIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new TabClickListener(this, i));
        }
        viewPager.addOnPageChangeListener(this);
        // Marks the page already shown, which raises no page-selected callback of its own.
        select(viewPager.getCurrentItem());
    }

    void onTabClick(int position) {
        if (viewPager != null) {
            // Switches without the scroll animation; onPageSelected then updates the tabs.
            viewPager.setCurrentItem(position, false);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
            child.setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means resting on a page, and the bound stops at the last child. Offset
        // 0.4 gives the current tab 0.8 and the next 0.7.
        if (positionOffset > 0 && position + 1 < getChildCount()) {
            getChildAt(position).setAlpha(1f - (1f - UNSELECTED_ALPHA) * positionOffset);
            getChildAt(position + 1).setAlpha(UNSELECTED_ALPHA + (1f - UNSELECTED_ALPHA) * positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Carries the index by value, so each tab's listener keeps its own position.
     */
    static class TabClickListener implements OnClickListener {
        private final AlphaIndicator indicator;
        private final int position;

        TabClickListener(AlphaIndicator indicator, int position) {
            this.indicator = indicator;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            indicator.onTabClick(position);
        }
    }
}
