/*
 * Binds RealNameActivity's toolbar, name field and set button, and sends button taps to onClickSet
 * through RealNameSetClickListener. The button view is kept so unbind can remove that listener
 * before it sets the fields and the target to null.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the set button.
   */
  private View setButtonView;

  @UiThread
  public RealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'mBtnSet' and method 'onClickSet'");
    target.mBtnSet = Utils.castView(view, R.id.btn_set, "field 'mBtnSet'", Button.class);
    setButtonView = view;
    // The listener receives both this binding and the target activity.
    view.setOnClickListener(new RealNameSetClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtRealName = null;
    target.mBtnSet = null;

    // The listener is removed before the button reference is dropped, so a later tap does nothing.
    setButtonView.setOnClickListener(null);
    setButtonView = null;

    this.target = null;
  }
}
