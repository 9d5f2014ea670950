/*
 * Binds the red packet detail screen's views into a RedPackDetailActivity and wires the "look
 * mine" text. The UI-thread constructor finds each view by id in the source view, assigns it to
 * the matching target field, and attaches a click listener. unbind() clears every field and the
 * listener and marks the binding as used. A second unbind throws.
 */
package com.fenvonix.im.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ListViewForScrollView;

/**
 * 看红包详情
 */
public class RedPackDetailActivity_ViewBinding<T extends RedPackDetailActivity> implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind(), which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Held only so unbind() can detach its listener.
     */
    private View lookMineView;

    /**
     * Each findRequiredViewAsType call throws if the id is absent from source or the view has
     * another class. The quoted text is used only in that error message.
     */
    @UiThread
    public RedPackDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Only the back view is bound here. The activity attaches its click listener itself in
        // initData.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        target.mTvRedEnveName = Utils.findRequiredViewAsType(source, R.id.tv_red_enve_name, "field 'mTvRedEnveName'", TextView.class);
        target.mTvPin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'mTvPin'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mTvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'mTvShuoming'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewForScrollView.class);
        target.mRlMyReceive = Utils.findRequiredViewAsType(source, R.id.rl_my_receive, "field 'mRlMyReceive'", RelativeLayout.class);
        target.mTvMyReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_receive_money, "field 'mTvMyReceiveMoney'", TextView.class);
        target.mTvRmbSymbol = Utils.findRequiredViewAsType(source, R.id.tv_rmb_symbol, "field 'mTvRmbSymbol'", TextView.class);
        target.mTvGrapDone = Utils.findRequiredViewAsType(source, R.id.tv_grap_done, "field 'mTvGrapDone'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);

        // The "method 'onClick'" text is only an error description. Taps go to a
        // RedPackDetailClickListener holding both this binding and the target.
        lookMineView = Utils.findRequiredView(source, R.id.tv_look_mine, "method 'onClick'");
        lookMineView.setOnClickListener(new RedPackDetailClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here, before it would reach the
        // cleared lookMineView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mIvAvatar = null;
        target.mTvRedEnveName = null;
        target.mTvPin = null;
        target.mTvMessage = null;
        target.mTvShuoming = null;
        target.mListView = null;
        target.mRlMyReceive = null;
        target.mTvMyReceiveMoney = null;
        target.mTvRmbSymbol = null;         // 人民币符号
        target.mTvGrapDone = null;
        target.mScrollView = null;

        // Detaching the listener first keeps the view from holding on to the binding and, through
        // it, the activity.
        lookMineView.setOnClickListener(null);
        lookMineView = null;

        // Clearing target last marks the binding as spent for the guard above.
        this.target = null;
    }
}
