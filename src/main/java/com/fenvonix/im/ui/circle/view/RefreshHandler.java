/*
 * Runs FriendRefreshView's two frame loops on a Handler, each reposting its own message every 15
 * ms. Message 0 shrinks currentOffset back to originOffset and then stops posting. Message 1 grows
 * the header to refreshOffset and spins the icon, and always reposts, so it keeps running until
 * its queued messages are removed.
 */
package com.fenvonix.im.ui.circle.view;

import android.os.Handler;
import android.os.Message;

/**
 * 顶部视图回弹与刷新图标旋转动画
 */
class RefreshHandler extends Handler {

    final FriendRefreshView view;

    RefreshHandler(FriendRefreshView view){
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0 :
                // Loop 0 posts again only while the header is still taller than originOffset.
                if(view.currentOffset > view.originOffset){
                    // Steps of 10 px, clamped at originOffset. For example, with originOffset 200, 205
                    // becomes 200 and then stops.
                    view.currentOffset -= 10;
                    if(view.currentOffset < view.originOffset){
                        view.currentOffset = view.originOffset;
                    }
                    view.requestLayout();
                    view.refreshHandler.sendEmptyMessageDelayed(0,15);
                }

                break;
            case 1:
                //加载数据中
                if(view.currentOffset <= view.refreshOffset) {//未超过刷新高度时 逐步展开到刷新高度
                    // With refreshOffset 150, an offset of 145 becomes 155 and is clamped to 150.
                    // Later frames only turn the icon.
                    if(view.currentOffset < view.refreshOffset) {
                        view.currentOffset += 10;
                        if(view.currentOffset > view.refreshOffset){
                            view.currentOffset = view.refreshOffset;
                        }
                    }
                    //图标旋转
                    view.refreshIcon.setRotation(-(view.rotateAngle-=10));
                }else{//如果没有完全回弹到顶部，则持续旋转
                    // Above refreshOffset the offset is left unchanged and the icon turns the
                    // opposite way, since the angle is increased instead of decreased.
                    view.refreshIcon.setRotation(-(view.rotateAngle+=10));
                }
                view.requestLayout();
                view.refreshHandler.sendEmptyMessageDelayed(1,15);
                break;
        }
    }
}
