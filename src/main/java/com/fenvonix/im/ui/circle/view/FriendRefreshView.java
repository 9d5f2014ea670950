/*
 * Drives the circle feed's pull-to-refresh with a ViewDragHelper. Touch events go through the
 * helper, whose callback moves the content and the icon offsets. computeScroll keeps any settle
 * animation going frame by frame, and onLayout places both children from the stored offsets.
 * startRefresh and stopRefresh flip the refreshing flag and send messages 1 and 0 to the handler.
 */
package com.fenvonix.im.ui.circle.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container of the circle feed: its first child is the refresh icon, its second
 * the content. Dragging the content down lowers the icon (RefreshDragCallback); released past
 * refreshOffset it starts refreshing and the icon spins (RefreshHandler) until stopRefresh.
 */
public class FriendRefreshView extends ViewGroup {

    /**
     * Called once per startRefresh that actually begins a refresh, on the caller's thread.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * These fields are package-private, so the drag callback and handler created in the
     * constructor, both given this view, can read and change them.
     */
    View contentView;
    View refreshIcon;
    ViewDragHelper dragHelper;
    RefreshHandler refreshHandler;
    boolean dragDisabled;
    int dragTop;
    /**
     * Top of the icon in pixels. It starts at originOffset, above the view's top edge, and
     * onLayout places the icon from it.
     */
    int currentOffset;
    int originOffset;
    int maxOffset;
    int refreshOffset;
    int rotateAngle;
    private boolean refreshing;
    private OnRefreshListener listener;

    public FriendRefreshView(Context context) {
        this(context, null);
    }

    public FriendRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The offsets are in dp scaled to pixels. At density 2, for example, originOffset is -80,
        // refreshOffset 80 and maxOffset 160.
        float density = context.getResources().getDisplayMetrics().density;
        originOffset = (int) (-40 * density);
        refreshOffset = (int) (40 * density);
        maxOffset = (int) (80 * density);
        currentOffset = originOffset;
        // The helper is created once with this view as parent, and every touch and settle call
        // below goes through it.
        dragHelper = ViewDragHelper.create(this, new RefreshDragCallback(this));
        refreshHandler = new RefreshHandler(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void startRefresh() {
        // Guards against re-entry: a second call while refreshing does not queue another spin
        // message or call the listener again.
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshHandler.sendEmptyMessage(1);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void stopRefresh() {
        // Has no guard, so calling it while idle still sends message 0. Removing message 1 first
        // drops any spin step already queued, so none runs after the stop.
        refreshing = false;
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is fixed by the layout XML: index 0 must be the icon and index 1 the
        // content, or the roles swap. The references are taken here, before onLayout's
        // bringToFront changes the order.
        refreshIcon = getChildAt(0);
        contentView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets this view's own size, and measureChildren gives the icon the measured width
        // that onLayout centres with.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Keeping the content's current top stops a relayout during a drag from snapping it back.
        // The content is as tall as this view.
        int top = contentView.getTop();
        contentView.layout(0, top, getMeasuredWidth(), top + getMeasuredHeight());
        // Centres the icon: in a 1080px-wide view, a 96px icon has left edge (1080 - 96) / 2 =
        // 492.
        int iconLeft = (getMeasuredWidth() - refreshIcon.getMeasuredWidth()) / 2;
        refreshIcon.layout(iconLeft, currentOffset, iconLeft + refreshIcon.getMeasuredWidth(),
                currentOffset + refreshIcon.getMeasuredHeight());
        // Drawn last, so the icon stays visible over the dragged content.
        refreshIcon.bringToFront();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture, so the helper also gets the later move and up
        // events.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // While the helper is still settling a released view, requesting another frame makes
        // computeScroll run again until the settle ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
