/*
 * Drives FriendRefreshView's drag through ViewDragHelper callbacks. Only the content view can be
 * captured, and only while dragging is not disabled; it moves vertically only. Position changes
 * update the view's shared fields dragTop, currentOffset and rotateAngle, and turn the refresh
 * icon. Release settles the content back to the top and may call startRefresh.
 */
package com.fenvonix.im.ui.circle.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * 拖动内容视图时改变顶部视图高度
 */
class RefreshDragCallback extends ViewDragHelper.Callback {

    final FriendRefreshView view;

    RefreshDragCallback(FriendRefreshView view){
        this.view = view;
    }

    //尝试捕获子view时回调, 根据返回值决定是否捕获view,
    // 传入的是当前触摸的子view和捕获的point id
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == view.contentView && !view.dragDisabled ;
    }

    //返回子view在x轴可以移动到的位置, 这里不允许水平移动
    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Always 0, so the captured view can never move sideways.
        return 0;
    }

    //该方法返回的y的值就是当前触摸的子view()可以移动的位置。
    // 需要注意的是触摸的view必须是传入tryCaptureView中的第一个参数
    // （也就是这里的top参数是子View在y轴移动的距离）
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Returns the proposed top unchanged, so vertical movement is limited only in
        // onViewPositionChanged.
        return top;
    }

    //view位置改变后会回调该方法
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        //子view改变时,改变顶部视图的高度
        if(changedView == view.contentView) {
            int preDragTop = view.dragTop;
            // A negative top is not stored in dragTop and counts as 0, so offset never falls below
            // originOffset.
            if(top >= 0){
                view.dragTop = top;
            }else{
                top = 0;
            }
            int preOffset = view.currentOffset;
            int offset = view.originOffset + top;//初始高度+拖动距离(top)
            // With originOffset 200 and maxOffset 400, a drag to top 250 gives 450, which is
            // clamped to 400. While not refreshing, the icon then turns by twice the change in
            // dragTop.
            if(offset>=view.maxOffset){//超过指定距离
                if(!view.isRefreshing()){//不在刷新状态
                    view.rotateAngle += (view.dragTop-preDragTop)*2;//图标转动角度
                    view.currentOffset = view.maxOffset;
                    view.refreshIcon.setRotation(-view.rotateAngle);
                }else{
                    view.currentOffset = view.maxOffset;
                }
            }else{//没有达到指定高度
               // During a refresh the header height is held at refreshOffset, and the icon is not
               // turned here.
               if(view.isRefreshing()){//刷新中
                   view.currentOffset = view.refreshOffset;
               }else{
                   // With originOffset 200, a drag to top 150 gives currentOffset 350. The angle
                   // grows by three times the change from the previous offset, e.g. (350-330)*3 =
                   // 60.
                   view.currentOffset = offset;
                   view.rotateAngle += (view.currentOffset - preOffset)*3;//图标转动角度
                   view.refreshIcon.setRotation(-view.rotateAngle);
               }
            }
            // The new currentOffset takes effect only through relayout.
            view.requestLayout();
        }
    }

    //释放view回调
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // Sends the content back to (0,0); the posted invalidation keeps the settle animation
        // going on later frames.
        view.dragHelper.settleCapturedViewAt(0, 0);
        ViewCompat.postInvalidateOnAnimation(view);
        // Compares the last stored drag distance with refreshOffset, so releasing above that
        // distance does not start a refresh.
        if(view.dragTop >= view.refreshOffset){
            view.startRefresh();
        }
    }
}
