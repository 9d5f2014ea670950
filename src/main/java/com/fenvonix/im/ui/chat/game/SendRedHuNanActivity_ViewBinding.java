/*
 * Binds SendRedHuNanActivity's seven view fields from the source hierarchy and routes debounced
 * taps on the send button to onClickBtnSend and taps on iv_back to onClickBack. Both clicked views
 * are held by the binding so unbind can clear their listeners after nulling the target's fields.
 * unbind throws if it is called a second time.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SendRedHuNanActivity_ViewBinding<T extends SendRedHuNanActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners; iv_back has no field on the target, so backView
   * is the binding's only reference to it.
   */
  private View sendButtonView;

  private View backView;

  @UiThread
  public SendRedHuNanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mEtTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'mEtTotalAmount'", EditText.class);
    target.mTvRedFanwei = Utils.findRequiredViewAsType(source, R.id.tv_red_fanwei, "field 'mTvRedFanwei'", TextView.class);
    target.mEtThunderNum = Utils.findRequiredViewAsType(source, R.id.et_thunder_num, "field 'mEtThunderNum'", EditText.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    // The description names both the field and the method because the one view feeds the mBtnSend
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClickBtnSend'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSend();
      }
    });
    target.mTvRedMuli = Utils.findRequiredViewAsType(source, R.id.tv_red_muli, "field 'mTvRedMuli'", TextView.class);
    // Only the handler needs this view, so it is neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind; a repeat call fails here before touching the
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCount = null;
    target.mEtTotalAmount = null;
    target.mTvRedFanwei = null;
    target.mEtThunderNum = null;
    target.mTvSum = null;
    target.mBtnSend = null;
    target.mTvRedMuli = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
