/*
 * ButterKnife binding for TixianActivity. The constructor looks up every annotated view in source,
 * assigns each to the activity's fields, and attaches click listeners to the withdraw button, the
 * method selector and the fill-all text. The three clickable views are kept in fields so unbind
 * can detach their listeners. unbind then nulls every view field and the target, and a second call
 * throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;

public class TixianActivity_ViewBinding<T extends TixianActivity> implements Unbinder {
  /**
   * Cleared in unbind, and null afterwards marks the binding as released.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener set on btn_tixian.
   */
  private View view2131690035;

  /**
   * Kept so unbind can remove the listener set on ll_select.
   */
  private View view2131689879;

  /**
   * Kept so unbind can remove the listener set on tv_all.
   */
  private View view2131689697;

  @UiThread
  public TixianActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so a layout change fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    // findRequiredView followed by castView does the same lookup in two steps, so the plain View
    // can also take a listener.
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'mBtnTixian' and method 'onClickTixian'");
    target.mBtnTixian = Utils.castView(view, R.id.btn_tixian, "field 'mBtnTixian'", Button.class);
    view2131690035 = view;
    // The listener receives both this binding and the target activity.
    view.setOnClickListener(new TixianClickListener(this, target));
    target.mTvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'mTvYue'", TextView.class);
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'mLlSelect' and method 'onClickSelect'");
    target.mLlSelect = Utils.castView(view, R.id.ll_select, "field 'mLlSelect'", RelativeLayout.class);
    view2131689879 = view;
    view.setOnClickListener(new SelectClickListener(this, target));
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClickAll'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    view2131689697 = view;
    view.setOnClickListener(new AllClickListener(this, target));
    target.mTvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'mTvPass1'", TextView.class);
    target.mTvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'mTvPass2'", TextView.class);
    target.mTvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'mTvPass3'", TextView.class);
    target.mTvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'mTvPass4'", TextView.class);
    target.mTvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'mTvPass5'", TextView.class);
    target.mTvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'mTvPass6'", TextView.class);
    target.mVirtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'mVirtualKeyboardView'", VirtualKeyboardView.class);
    target.mLlInputPasswd = Utils.findRequiredViewAsType(source, R.id.ll_input_passwd, "field 'mLlInputPasswd'", LinearLayout.class);
    target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mTvServiceCharge'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.mEtAmount = null;
    target.mBtnTixian = null;
    target.mTvYue = null;
    target.mIvBankLogo = null;
    target.mTvName = null;
    target.mTvMsg = null;
    target.mEtNum = null;
    target.mLlSelect = null;
    target.mTvTips = null;
    target.mTvRmb = null;
    target.mTvAll = null;
    target.mTvPass1 = null;
    target.mTvPass2 = null;
    target.mTvPass3 = null;
    target.mTvPass4 = null;
    target.mTvPass5 = null;
    target.mTvPass6 = null;
    target.mVirtualKeyboardView = null;
    target.mLlInputPasswd = null;
    target.mTvServiceCharge = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the target after unbind.
    view2131690035.setOnClickListener(null);
    view2131690035 = null;
    view2131689879.setOnClickListener(null);
    view2131689879 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;

    this.target = null;
  }
}
