/*
 * Wires the recharge screen's views into the fields of a RechargeActivityNew, attaches click
 * listeners, and undoes both on unbind. The constructor looks up every view under source by
 * resource id. Clickable views are also kept in private fields here, because unbind nulls the
 * target's fields first and still needs the views to detach their listeners. Construction must
 * come before a single unbind call; a second unbind throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ListViewForScrollView;

public class RechargeActivityNew_ViewBinding<T extends RechargeActivityNew> implements Unbinder {
  /**
   * Owner of the bound fields. It is set to null at the end of unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener; the other five checkbox fields and btnEnsureView
   * serve the same role.
   */
  private View cb1View;

  private View cb2View;

  private View cb3View;

  private View cb4View;

  private View cb5View;

  private View cb6View;

  private View btnEnsureView;

  @UiThread
  public RechargeActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // from source or has another type, so a layout lacking any of these ids stops binding here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // Lookup and cast are split for clickable views: the raw View is kept for listener removal,
    // while the cast CheckBox goes to the target.
    view = Utils.findRequiredView(source, R.id.cb_1, "field 'mCb1' and method 'onClickCB'");
    target.mCb1 = Utils.castView(view, R.id.cb_1, "field 'mCb1'", CheckBox.class);
    cb1View = view;
    // Each checkbox gets its own listener class, built with both this binding and the target; the
    // description string names onClickCB as the handled method.
    view.setOnClickListener(new RechargeNewCbClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.cb_2, "field 'mCb2' and method 'onClickCB'");
    target.mCb2 = Utils.castView(view, R.id.cb_2, "field 'mCb2'", CheckBox.class);
    cb2View = view;
    view.setOnClickListener(new RechargeNewCbClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.cb_3, "field 'mCb3' and method 'onClickCB'");
    target.mCb3 = Utils.castView(view, R.id.cb_3, "field 'mCb3'", CheckBox.class);
    cb3View = view;
    view.setOnClickListener(new RechargeNewCbClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.cb_4, "field 'mCb4' and method 'onClickCB'");
    target.mCb4 = Utils.castView(view, R.id.cb_4, "field 'mCb4'", CheckBox.class);
    cb4View = view;
    view.setOnClickListener(new RechargeNewCbClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.cb_5, "field 'mCb5' and method 'onClickCB'");
    target.mCb5 = Utils.castView(view, R.id.cb_5, "field 'mCb5'", CheckBox.class);
    cb5View = view;
    view.setOnClickListener(new RechargeNewCbClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.cb_6, "field 'mCb6' and method 'onClickCB'");
    target.mCb6 = Utils.castView(view, R.id.cb_6, "field 'mCb6'", CheckBox.class);
    cb6View = view;
    view.setOnClickListener(new RechargeNewCbClickListener6(this, target));
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewForScrollView.class);
    // The ensure button is both stored on the target as mBtnEnsure and given a listener, unlike
    // the plain views around it.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mBtnEnsure' and method 'onClickEnsure'");
    target.mBtnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'mBtnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new RechargeNewEnsureClickListener(this, target));
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first, target is null, so this throws instead of
    // touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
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
    target.mListView = null;
    target.mBtnEnsure = null;
    target.mScrollView = null;

    // Listeners are removed through the saved views rather than through the target's fields, which
    // were nulled just above.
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

    // Nulling target last marks the binding as spent, so the next unbind call fails the check at
    // the top.
    this.target = null;
  }
}
