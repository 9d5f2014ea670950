/*
 * Binds SendRedEnvelopeActivity's annotated view fields to views found under a source view and
 * wires btn_send to a click listener. The constructor looks up each required view by id and type,
 * and fails with the given field description if a view is absent or of the wrong type. unbind
 * reverses this: it nulls every field, detaches the send listener and clears target, so a second
 * unbind throws.
 */
package com.fenvonix.im.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SendRedEnvelopeActivity_ViewBinding<T extends SendRedEnvelopeActivity> implements Unbinder {
    protected T target;

    private View viewBtnSend;

    @UiThread
    public SendRedEnvelopeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
        target.mLlSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'mLlSingle'", LinearLayout.class);
        target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
        target.mEtQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'mEtQuantity'", EditText.class);
        target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'mTvGroupNum'", TextView.class);
        target.mEtTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'mEtTotalAmount'", EditText.class);
        target.mTvGroupTotal = Utils.findRequiredViewAsType(source, R.id.tv_group_total, "field 'mTvGroupTotal'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mCbChange = Utils.findRequiredViewAsType(source, R.id.cb_change, "field 'mCbChange'", CheckBox.class);
        target.mEtLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'mEtLeaveMessage'", EditText.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
        // The send button is looked up once and used for both the field and the listener; the
        // reference is kept so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClickSend'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        viewBtnSend = view;
        // The description names onClickSend as the method this click listener serves.
        view.setOnClickListener(new SendClickListener(this, target));
        target.mTvPin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'mTvPin'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAmount = null;
        target.mLlSingle = null;
        target.mLlGroup = null;
        target.mEtQuantity = null;
        target.mTvGroupNum = null;
        target.mEtTotalAmount = null;
        target.mTvGroupTotal = null;
        target.mTvHint = null;
        target.mCbChange = null;
        target.mEtLeaveMessage = null;
        target.mTvSum = null;
        target.mBtnSend = null;
        target.mTvPin = null;
        target.mIvBack = null;

        // Removing the listener drops the button's reference to the SendClickListener, which was
        // built with the target, so the activity is no longer reachable through the view.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;

        // Clearing target last marks the binding as spent for the guard at the top.
        this.target = null;
    }
}
