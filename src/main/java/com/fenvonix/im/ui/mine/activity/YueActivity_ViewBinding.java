/*
 * ButterKnife view binding for YueActivity. The constructor finds the toolbar and two required
 * buttons in the source view. It gives each button a debounced listener that calls onClickRecharge
 * or onClickTixian on the target. unbind reverses all of this.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class YueActivity_ViewBinding<T extends YueActivity> implements Unbinder {
  protected T target;

  /**
   * The buttons are kept in fields only so unbind can detach their listeners afterwards.
   */
  private View viewRecharge;

  private View viewTixian;

  @UiThread
  public YueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // findRequiredView throws if the view is missing, and the quoted method name appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClickRecharge'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onClickTixian'");
    viewTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTixian();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewTixian.setOnClickListener(null);
    viewTixian = null;

    this.target = null;
  }
}
