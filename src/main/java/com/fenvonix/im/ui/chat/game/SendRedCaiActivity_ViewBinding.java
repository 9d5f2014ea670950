/*
 * ButterKnife binding for SendRedCaiActivity. The constructor assigns nine view fields from source
 * and wires clicks on ll_money and btn_send to listeners that receive this binding and the target.
 * unbind nulls those fields, detaches both click listeners and clears target.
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

public class SendRedCaiActivity_ViewBinding<T extends SendRedCaiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on ll_money.
   */
  private View selectMoneyView;

  /**
   * Kept only so unbind can detach the listener set on btn_send.
   */
  private View sendView;

  @UiThread
  public SendRedCaiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    View view;
    // Looked up once as a View so the same instance serves as the LinearLayout field, the click
    // target and the stored reference.
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'mLlMoney' and method 'onClickSelectMoney'");
    target.mLlMoney = Utils.castView(view, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    selectMoneyView = view;
    view.setOnClickListener(new SendRedCaiSelectMoneyListener(this,target));
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    View view1;
    // Uses a second local for btn_send, handled the same way as ll_money above.
    view1 = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClickSend'");
    target.mBtnSend = Utils.castView(view1, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendView = view1;
    view1.setOnClickListener(new SendRedCaiSendListener(this,target));
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mEtCount = null;
    target.mTvMoney = null;
    target.mLlMoney = null;
    target.mTvSum = null;
    target.mBtnSend = null;
    target.mLayoutContent = null;

    // Both listeners are detached before the references are cleared, so the views stop pointing at
    // this binding.
    selectMoneyView.setOnClickListener(null);
    selectMoneyView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
