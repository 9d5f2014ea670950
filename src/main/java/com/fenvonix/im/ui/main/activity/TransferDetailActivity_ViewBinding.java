/*
 * Binds a TransferDetailActivity's views to its fields and click handlers, then undoes that
 * binding. The constructor finds each required view in the source view by resource id and casts it
 * to the field type. A missing view or a wrong type raises an error that names the field. The
 * wallet text and the accept button also get debounced click listeners that call onClickWallet and
 * onClickBtnGrapMoney on the target. unbind nulls every field, detaches both listeners and clears
 * the target, so it can succeed only once.
 */
package com.fenvonix.im.ui.main.activity;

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

public class TransferDetailActivity_ViewBinding<T extends TransferDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still reach the wallet view after the target's mTvWallet field
   * has been nulled.
   */
  private View tvWalletView;

  /**
   * Same role as tvWalletView, for the accept button.
   */
  private View btnGrapMoneyView;

  @UiThread
  public TransferDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups that fail stop the constructor, so the activity's fields are only ever all set or
    // partly set before the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTraTime = Utils.findRequiredViewAsType(source, R.id.tv_tra_time, "field 'mTvTraTime'", TextView.class);
    target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    // The wallet view is looked up once and serves both as the field and as the click source; the
    // string names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'mTvWallet' and method 'onClickWallet'");
    target.mTvWallet = Utils.castView(view, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
    tvWalletView = view;
    // The debounced listener passes clicks on to onClickWallet through the captured final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWallet();
      }
    });
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.tvMoneyNot = Utils.findRequiredViewAsType(source, R.id.tv_money_not, "field 'tvMoneyNot'", TextView.class);
    // The accept button is bound the same way; its clicks reach onClickBtnGrapMoney, which adds
    // its own fast-click check on top.
    view = Utils.findRequiredView(source, R.id.btn_grap_money, "field 'btnGrapMoney' and method 'onClickBtnGrapMoney'");
    target.btnGrapMoney = Utils.castView(view, R.id.btn_grap_money, "field 'btnGrapMoney'", Button.class);
    btnGrapMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnGrapMoney();
      }
    });
    target.tvTraTimeNot = Utils.findRequiredViewAsType(source, R.id.tv_tra_time_not, "field 'tvTraTimeNot'", TextView.class);
    target.llNotGrap = Utils.findRequiredViewAsType(source, R.id.ll_not_grap, "field 'llNotGrap'", LinearLayout.class);
    target.llHaveGrap = Utils.findRequiredViewAsType(source, R.id.ll_have_grap, "field 'llHaveGrap'", LinearLayout.class);
    target.tvNotTips = Utils.findRequiredViewAsType(source, R.id.tv_not_tips, "field 'tvNotTips'", TextView.class);
    target.tvNotTipsBottom = Utils.findRequiredViewAsType(source, R.id.tv_not_tips_bottom, "field 'tvNotTipsBottom'", TextView.class);
    target.mIvNotGrap = Utils.findRequiredViewAsType(source, R.id.iv_not_grap, "field 'mIvNotGrap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity no longer holds the views.
    target.mToolbar = null;
    target.mTvMoney = null;
    target.mTvTraTime = null;
    target.mTvReceiveTime = null;
    target.mTvMsg = null;
    target.mTvWallet = null;
    target.mTvSave = null;
    target.tvMoneyNot = null;
    target.btnGrapMoney = null;
    target.tvTraTimeNot = null;
    target.llNotGrap = null;
    target.llHaveGrap = null;
    target.tvNotTips = null;
    target.tvNotTipsBottom = null;
    target.mIvNotGrap = null;

    // The saved view references are used here because the target's fields are already null;
    // removing the listeners releases the captured target.
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    btnGrapMoneyView.setOnClickListener(null);
    btnGrapMoneyView = null;

    this.target = null;
  }
}
