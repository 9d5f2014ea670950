/*
 * Binds SetPasswdActivity's toolbar and two password fields into the activity. It also attaches a
 * click listener to the ensure button, which has no field of its own. unbind() clears the fields
 * and the listener once, and any second call throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ClearEditText;

public class SetPasswdActivity_ViewBinding<T extends SetPasswdActivity> implements Unbinder {
  protected T target;

  private View ensureView;

  @UiThread
  public SetPasswdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtNewPasswd = Utils.findRequiredViewAsType(source, R.id.et_new_passwd, "field 'mEtNewPasswd'", ClearEditText.class);
    target.mEtPasswdAgain = Utils.findRequiredViewAsType(source, R.id.et_passwd_again, "field 'mEtPasswdAgain'", ClearEditText.class);
    View view;
    // The button is needed only for its click, so the lookup description names just the method,
    // and a missing id fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onClickEnsure'");
    // Kept here because the activity has no field for this button, and unbind() needs it to remove
    // the listener.
    ensureView = view;
    view.setOnClickListener(new EnsureClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtNewPasswd = null;
    target.mEtPasswdAgain = null;

    // Removing the listener drops the button's reference to this binding and the activity.
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
