/*
 * Binds the older recharge screen of a RechargeActivity: three payment-method rows with their
 * icons, six amount checkboxes, the amount input, the order summary views and an ensure button.
 * Ten clickable views get listeners built with both this binding and the target. Each of those
 * views is kept in a private field so unbind can detach its listener after the target's fields are
 * nulled. unbind must run once after construction; a second call throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set to null as the final step of unbind; that null is the signal for the already-cleared
   * check.
   */
  protected T target;

  /**
   * These three views back listener removal for the llBank, llAlipay and llWeixin rows, whose
   * target fields are cleared before the listeners are.
   */
  private View llBankView;

  private View llAlipayView;

  private View llWeixinView;

  private View cb1View;

  private View cb2View;

  private View cb3View;

  private View cb4View;

  private View cb5View;

  private View cb6View;

  private View btnEnsureView;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup throw with the quoted field description, so
    // the layout must contain every id bound here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    // The description names onClickItem for all three rows, though each row gets a different
    // listener class: RechargeItemClickListener, RechargeItemClickListener2 and
    // RechargeItemClickListener3.
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClickItem'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    llBankView = view;
    view.setOnClickListener(new RechargeItemClickListener(this, target));
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClickItem'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    llAlipayView = view;
    view.setOnClickListener(new RechargeItemClickListener2(this, target));
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClickItem'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new RechargeItemClickListener3(this, target));
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // Checkbox listener classes do not follow the index. cb_4 uses RechargeCbClickListener, and
    // cb_5 and cb_6 use RechargeCbClickListenerTwo and RechargeCbClickListenerThree, so match by
    // view id when tracing a click.
    view = Utils.findRequiredView(source, R.id.cb_1, "field 'mCb1' and method 'onClickCB'");
    target.mCb1 = Utils.castView(view, R.id.cb_1, "field 'mCb1'", CheckBox.class);
    cb1View = view;
    view.setOnClickListener(new RechargeCbClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.cb_2, "field 'mCb2' and method 'onClickCB'");
    target.mCb2 = Utils.castView(view, R.id.cb_2, "field 'mCb2'", CheckBox.class);
    cb2View = view;
    view.setOnClickListener(new RechargeCbClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.cb_3, "field 'mCb3' and method 'onClickCB'");
    target.mCb3 = Utils.castView(view, R.id.cb_3, "field 'mCb3'", CheckBox.class);
    cb3View = view;
    view.setOnClickListener(new RechargeCbClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.cb_4, "field 'mCb4' and method 'onClickCB'");
    target.mCb4 = Utils.castView(view, R.id.cb_4, "field 'mCb4'", CheckBox.class);
    cb4View = view;
    view.setOnClickListener(new RechargeCbClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cb_5, "field 'mCb5' and method 'onClickCB'");
    target.mCb5 = Utils.castView(view, R.id.cb_5, "field 'mCb5'", CheckBox.class);
    cb5View = view;
    view.setOnClickListener(new RechargeCbClickListenerTwo(this, target));
    view = Utils.findRequiredView(source, R.id.cb_6, "field 'mCb6' and method 'onClickCB'");
    target.mCb6 = Utils.castView(view, R.id.cb_6, "field 'mCb6'", CheckBox.class);
    cb6View = view;
    view.setOnClickListener(new RechargeCbClickListenerThree(this, target));
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Only the method is bound here. The button is not cast or stored on the target, so
    // RechargeActivity needs no field for it and unbind has no target field to clear.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onClickEnsure'");
    btnEnsureView = view;
    view.setOnClickListener(new RechargeEnsureClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time, because target was nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivBank = null;
    target.llBank = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.ivWx = null;
    target.llWeixin = null;
    target.etMoney = null;
    target.mCb1 = null;
    target.mCb2 = null;
    target.mCb3 = null;
    target.mCb4 = null;
    target.mCb5 = null;
    target.mCb6 = null;
    target.rlOrder = null;
    target.tvMoney = null;
    target.tvState = null;

    // Detaching listeners through the saved views is needed because the target fields for the same
    // rows were already nulled above.
    llBankView.setOnClickListener(null);
    llBankView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    cb1View.setOnClickListener(null);
    cb1View = null;
    cb2View.setOnClickListener(null);
    cb2View = null;
    cb3View.setOnClickListener(null);
    cb3View = null;
    cb4View.setOnClickListener(null);
    cb4View = null;
    cb5View.setOnClickListener(null);
    cb5View = null;
    cb6View.setOnClickListener(null);
    cb6View = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;

    // Clearing target last leaves the binding spent; any later unbind fails the null check.
    this.target = null;
  }
}
