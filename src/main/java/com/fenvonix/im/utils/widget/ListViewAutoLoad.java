/*
 * Drives paging from the scroll position. When the last row comes into view and the list is
 * neither loading nor at its end, onScroll marks it loading, shows the footer and calls the
 * listener. The caller answers with setLoading(false) when a page arrives or setEnd(true) when no
 * page remains, and the footer text follows these two flags.
 */
package com.fenvonix.im.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 滑到底部时自动加载下一页的 ListView。加载中（setLoading(true)）或已到最后一页（setEnd(true)）时不再请求
 */
public class ListViewAutoLoad extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadNextListener {
        void onLoadNext();
    }

    private OnLoadNextListener onLoadNextListener;
    private boolean loading;
    private boolean end;
    private TextView footer;

    public ListViewAutoLoad(Context context) {
        super(context);
        init(context);
    }

    public ListViewAutoLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewAutoLoad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        // Converts 12 dp to pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        // The footer cannot be selected and is included in getFooterViewsCount, which the item
        // counts below subtract.
        addFooterView(footer, null, false);
        updateFooter();
        // The list listens to its own scrolling; a later setOnScrollListener call replaces this
        // and stops automatic loading.
        setOnScrollListener(this);
    }

    public void setOnLoadNextListener(OnLoadNextListener listener) {
        this.onLoadNextListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        updateFooter();
    }

    public void setEnd(boolean end) {
        this.end = end;
        // the empty last page ends the loading that asked for it
        if (end) loading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (loading) {
            footer.setText("正在加载…");
            footer.setVisibility(VISIBLE);
        } else if (end && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            footer.setText("没有更多了");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setText("");
            footer.setVisibility(GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Headers and footer are left out, so an empty list never triggers a load.
        int items = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // The end is reached when the last visible row is the last row, footer included, e.g.
        // first 10 plus 8 visible is at least a total of 18.
        if (items > 0 && !loading && !end && onLoadNextListener != null
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Setting loading before calling the listener keeps the repeated onScroll calls of the
            // same fling from requesting the page again.
            loading = true;
            updateFooter();
            onLoadNextListener.onLoadNext();
        }
    }
}
