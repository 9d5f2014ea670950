/*
 * ButterKnife binding for BecomeVipGroupActivity. The constructor finds each required view in the
 * source tree, casts it and stores it in the activity's fields, then wires the ensure button to
 * EnsureClickListener2. unbind reverses this: it nulls the fields and detaches the listener.
 */
package com.fenvonix.im.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class BecomeVipGroupActivity_ViewBinding<T extends BecomeVipGroupActivity> implements Unbinder {
  protected T target;

  private View ensureView;

  @UiThread
  public BecomeVipGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvDbTotal = Utils.findRequiredViewAsType(source, R.id.tv_db_total, "field 'mTvDbTotal'", TextView.class);
    target.mTvDbCost = Utils.findRequiredViewAsType(source, R.id.tv_db_cost, "field 'mTvDbCost'", TextView.class);
    target.mEtPasswd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'mEtPasswd'", EditText.class);
    // The button is fetched once as a plain View. That one view fills mBtnEnsure and is also kept
    // in ensureView, so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mBtnEnsure' and method 'onClickEnsure'");
    target.mBtnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'mBtnEnsure'", Button.class);
    ensureView = view;
    view.setOnClickListener(new EnsureClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvDbTotal = null;
    target.mTvDbCost = null;
    target.mEtPasswd = null;
    target.mBtnEnsure = null;

    // The listener is removed from the kept view, so it no longer holds this binding and the
    // activity.
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
