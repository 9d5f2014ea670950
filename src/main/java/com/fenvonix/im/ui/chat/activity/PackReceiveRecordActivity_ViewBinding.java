/*
 * Binds the receive-record screen's views into a PackReceiveRecordActivity and wires its more
 * button. The constructor runs once on the UI thread. It looks up each view by id in the given
 * source view and assigns it to the matching field on the target. It then attaches a click
 * listener to the more button. unbind() undoes all of this, and a second call throws.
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
 * 红包领取详情
 */
public class PackReceiveRecordActivity_ViewBinding<T extends PackReceiveRecordActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set to null by unbind(), which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener it set.
     */
    private View moreView;

    /**
     * ButterKnife's findRequiredViewAsType throws if an id is missing from source or the view has
     * the wrong class. The description strings appear only in that error message.
     */
    @UiThread
    public PackReceiveRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMyReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_receive_money, "field 'mTvMyReceiveMoney'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvLucky = Utils.findRequiredViewAsType(source, R.id.tv_lucky, "field 'mTvLucky'", TextView.class);

        target.mRlReceive = Utils.findRequiredViewAsType(source, R.id.rl_receive, "field 'mRlReceive'", RelativeLayout.class);
        target.mTvSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_amount, "field 'mTvSendAmount'", TextView.class);

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewForScrollView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mTvLoadDone = Utils.findRequiredViewAsType(source, R.id.tv_load_done, "field 'mTvLoadDone'", TextView.class);

        // The "method 'onClickMore'" text is only the error description. The click itself goes to
        // a PackReceiveRecordClickListener that holds both this binding and the target.
        moreView = Utils.findRequiredView(source, R.id.iv_more, "method 'onClickMore'");
        moreView.setOnClickListener(new PackReceiveRecordClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, where target would already be null and moreView would be
        // null too.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvMyReceiveMoney = null;
        target.mTvAmount = null;
        target.mTvLucky = null;
        target.mRlReceive = null;
        target.mTvSendAmount = null;

        target.mListView = null;
        target.mScrollView = null;
        target.mTvLoadDone = null;

        // Removing the listener before dropping the reference stops the view from keeping the
        // binding and the activity reachable.
        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
