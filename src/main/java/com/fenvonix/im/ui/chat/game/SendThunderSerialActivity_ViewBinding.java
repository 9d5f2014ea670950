/*
 * Binds the views of SendThunderSerialActivity. The constructor finds each required view by id in
 * source, casts it and stores it in the target's fields. It also puts click listeners on the back,
 * send, count and thunder-number views and keeps those four views. unbind reverses this by
 * clearing every field, detaching the four listeners and dropping the target, and it may be called
 * only once.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.NoScrollGridView;

public class SendThunderSerialActivity_ViewBinding<T extends SendThunderSerialActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats null as a sign that it was
     * already called.
     */
    protected T target;
    /**
     * The four clickable views are kept so that unbind can remove their listeners.
     */
    private View backView;
    private View sendView;
    private View selectCountView;
    private View thunderNumView;

    @UiThread
    public SendThunderSerialActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Clickable views use findRequiredView plus castView, so the same plain View can both
        // receive the listener and be stored.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.backView = view;
        // The description names onClickBack as this view's handler; the listener is given both
        // this binding and target.
        view.setOnClickListener(new SendThunderSerialBackClickListener(this, target));
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", TextView.class);
        target.mEtTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'mEtTotalAmount'", EditText.class);
        target.mTvRedFanwei = Utils.findRequiredViewAsType(source, R.id.tv_red_fanwei, "field 'mTvRedFanwei'", TextView.class);
        target.mEtForbidNum = Utils.findRequiredViewAsType(source, R.id.et_forbid_num, "field 'mEtForbidNum'", EditText.class);
        target.mGridThunderNum = Utils.findRequiredViewAsType(source, R.id.grid_thunder_num, "field 'mGridThunderNum'", NoScrollGridView.class);
        target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'mTvGroupNum'", TextView.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClickSend'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        this.sendView = view;
        view.setOnClickListener(new SendThunderSerialSendClickListener(this, target));
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayout.class);
        target.mEtManyThunder = Utils.findRequiredViewAsType(source, R.id.et_many_thunder, "field 'mEtManyThunder'", EditText.class);
        target.mGridShuoming = Utils.findRequiredViewAsType(source, R.id.grid_shuoming, "field 'mGridShuoming'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_count, "field 'mLlSelectCount' and method 'onClickSelectCount'");
        target.mLlSelectCount = Utils.castView(view, R.id.ll_select_count, "field 'mLlSelectCount'", LinearLayout.class);
        this.selectCountView = view;
        view.setOnClickListener(new SendThunderSerialSelectCountClickListener(this, target));
        target.mTvThunderNum = Utils.findRequiredViewAsType(source, R.id.tv_thunder_num, "field 'mTvThunderNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_thunder_num, "field 'mLlThunderNum' and method 'onClickThunderNum'");
        target.mLlThunderNum = Utils.castView(view, R.id.ll_thunder_num, "field 'mLlThunderNum'", LinearLayout.class);
        this.thunderNumView = view;
        view.setOnClickListener(new SendThunderSerialThunderNumClickListener(this, target));
        target.mLlThunderForbid = Utils.findRequiredViewAsType(source, R.id.ll_thunder_forbid, "field 'mLlThunderForbid'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the null check and the clears use one reference.
        T target = this.target;
        if (target == null) {
            // A second unbind ends up here because target is set to null at the end of the first.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mIvBack = null;
            target.mTvTitle = null;
            target.mIvRight = null;
            target.mEtCount = null;
            target.mEtTotalAmount = null;
            target.mTvRedFanwei = null;
            target.mEtForbidNum = null;
            target.mGridThunderNum = null;
            target.mTvGroupNum = null;
            target.mTvSum = null;
            target.mBtnSend = null;
            target.mLayoutContent = null;
            target.mEtManyThunder = null;
            target.mGridShuoming = null;
            target.mLlSelectCount = null;
            target.mTvThunderNum = null;
            target.mLlThunderNum = null;
            target.mLlThunderForbid = null;
            // Detaching each listener drops its reference to this binding and target before the
            // view is set to null.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.sendView.setOnClickListener(null);
            this.sendView = null;
            this.selectCountView.setOnClickListener(null);
            this.selectCountView = null;
            this.thunderNumView.setOnClickListener(null);
            this.thunderNumView = null;
            // Cleared last, which marks the binding as unbound.
            this.target = null;
        }
    }
}
