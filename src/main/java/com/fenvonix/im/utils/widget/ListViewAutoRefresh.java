/*
 * Asks for older content when a user-driven scroll reaches the top. onScrollStateChanged tracks
 * whether a scroll is under way, and onScroll calls the listener and sets refreshing until the
 * caller calls onRefreshComplete.
 */
package com.fenvonix.im.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 用户滑到顶部时加载更早消息的 ListView：调用 OnRefreshListener.onRefresh()，
 * 在 onRefreshComplete() 之前不再调用
 */
public class ListViewAutoRefresh extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean userScrolling;

    public ListViewAutoRefresh(Context context) {
        super(context);
        // The list listens to its own scrolling; a later setOnScrollListener call replaces this
        // and stops refreshes.
        setOnScrollListener(this);
    }

    public ListViewAutoRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public ListViewAutoRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only touch and fling states count, so a first layout that already shows row 0 does not
        // trigger a refresh by itself.
        userScrolling = scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount above 0 keeps an empty list from asking, and without onRefreshComplete no
        // further refresh is requested.
        if (userScrolling && firstVisibleItem == 0 && !refreshing && onRefreshListener != null && totalItemCount > 0) {
            refreshing = true;
            onRefreshListener.onRefresh();
        }
    }
}
