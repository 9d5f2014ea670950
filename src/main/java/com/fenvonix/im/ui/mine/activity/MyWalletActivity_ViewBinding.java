/*
 * Binds MyWalletActivity's views with ButterKnife. The constructor looks up the toolbar and the
 * mTvYue text into the activity's fields. It then finds six clickable views, keeps each in its own
 * field and gives each a listener object built from this binding and the activity. unbind reverses
 * this: it nulls the activity's fields, removes each click listener and drops the kept views, and
 * it can run only once per binding.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  /**
   * The six kept views are stored only so unbind can later remove the click listeners they were
   * given.
   */
  private View rechargeView;
  private View transferView;
  private View tixianView;
  private View payRecordView;
  private View transferRecordView;
  private View withdrawView;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'mTvYue'", TextView.class);
    // One local is reused for every lookup. findRequiredView throws, naming the 'onClick' method,
    // if an id is missing from the layout, so dropping any of these ids from the layout breaks the
    // screen as soon as it binds.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new WalletRechargeClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_transfer, "method 'onClick'");
    transferView = view;
    view.setOnClickListener(new WalletTransferClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_tixian, "method 'onClick'");
    tixianView = view;
    view.setOnClickListener(new WalletTixianClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_pay_record, "method 'onClick'");
    payRecordView = view;
    view.setOnClickListener(new WalletPayRecordClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_transfer_record, "method 'onClick'");
    transferRecordView = view;
    view.setOnClickListener(new WalletTransferRecordClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new MyWalletClickListener(this,target));
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mTvYue = null;

    // Each kept view loses its listener before its field is cleared, so the views stop holding the
    // listener objects that were built from this binding and the activity.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    payRecordView.setOnClickListener(null);
    payRecordView = null;
    transferRecordView.setOnClickListener(null);
    transferRecordView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;

    this.target = null;
  }

}
