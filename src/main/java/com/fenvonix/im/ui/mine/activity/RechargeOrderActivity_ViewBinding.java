/*
 * Connects the views of a recharge order screen to the fields of a RechargeOrderActivity and
 * routes clicks on two of them to its handler methods. The constructor looks up each view by id in
 * the given source view and stores it on the target. It also keeps its own references to the two
 * views that carry listeners. The payment panel gets a debounced click that calls
 * onClickWxAlipaySave and a long click whose result comes from onClickWxAlipay, and the done
 * button calls onClickDone. unbind may run only once; it clears the target's view fields and
 * removes those listeners.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class RechargeOrderActivity_ViewBinding<T extends RechargeOrderActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept so unbind can still remove the click and long-click listeners from this view after the
   * target's field has been cleared.
   */
  private View viewLlWxAlipay;

  private View viewBtnDone;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the message names
   * the field. A layout lacking any of these ids therefore fails here rather than later through a
   * null field.
   */
  @UiThread
  public RechargeOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvAccountname = Utils.findRequiredViewAsType(source, R.id.tv_accountname, "field 'tvAccountname'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAccountnickname = Utils.findRequiredViewAsType(source, R.id.tv_accountnickname, "field 'tvAccountnickname'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRealmoney = Utils.findRequiredViewAsType(source, R.id.tv_realmoney, "field 'tvRealmoney'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    // Fetched as a plain View first because it is both stored in a field and given listeners;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_wx_alipay, "field 'mLlWxAlipay', method 'onClickWxAlipaySave', and method 'onClickWxAlipay'");
    target.mLlWxAlipay = Utils.castView(view, R.id.ll_wx_alipay, "field 'mLlWxAlipay'", LinearLayout.class);
    viewLlWxAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWxAlipaySave();
      }
    });
    // The long click returns whatever onClickWxAlipay returns, so true consumes the long press and
    // false leaves it unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onClickWxAlipay();
      }
    });
    target.mTvShoukuan = Utils.findRequiredViewAsType(source, R.id.tv_shoukuan, "field 'mTvShoukuan'", TextView.class);
    target.mTvSkBankNum = Utils.findRequiredViewAsType(source, R.id.tv_sk_bank_num, "field 'mTvSkBankNum'", TextView.class);
    target.mTvKaihu = Utils.findRequiredViewAsType(source, R.id.tv_kaihu, "field 'mTvKaihu'", TextView.class);
    target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    target.mTvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'mTvRechargeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onClickDone'");
    target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the clearing steps use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvOrderId = null;
    target.tvAccountname = null;
    target.tvState = null;
    target.tvAccountnickname = null;
    target.tvMoney = null;
    target.tvRealmoney = null;
    target.mIvQrCode = null;
    target.btnDel = null;
    target.mLlWxAlipay = null;
    target.mTvShoukuan = null;
    target.mTvSkBankNum = null;
    target.mTvKaihu = null;
    target.mLlBank = null;
    target.mTvRechargeTip = null;
    target.mBtnDone = null;

    // The anonymous listeners capture the final target, so removing them drops that reference
    // along with the view fields.
    viewLlWxAlipay.setOnClickListener(null);
    viewLlWxAlipay.setOnLongClickListener(null);
    viewLlWxAlipay = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;

    // Clearing target last makes any later unbind throw IllegalStateException.
    this.target = null;
  }
}
