/*
 * Attaches ChangePasswdActivity's toolbar and two password fields to views under a root view and
 * gives btn_ensure a debounced click handler; unbind clears them again. Required lookups throw if
 * an id is missing, using the description string in the message.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class ChangePasswdActivity_ViewBinding<T extends ChangePasswdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the button's listener.
   */
  private View viewEnsure;

  @UiThread
  public ChangePasswdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtNewPasswd = Utils.findRequiredViewAsType(source, R.id.et_new_passwd, "field 'mEtNewPasswd'", EditText.class);
    target.mEtPasswdAgain = Utils.findRequiredViewAsType(source, R.id.et_passwd_again, "field 'mEtPasswdAgain'", EditText.class);
    // The button has no field, so the view is found but never cast.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onClickEnsure'");
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtNewPasswd = null;
    target.mEtPasswdAgain = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;

    this.target = null;
  }
}
