/*
 * Attaches AccountSecurityActivity's annotated fields and click handlers to views found under a
 * root view, and undoes all of it in unbind. The constructor fills each field through
 * ButterKnife's required-view lookup, which throws if the id is missing or the view has another
 * type. The description strings only feed that error message. Each clickable view is also kept in
 * a private field so that unbind can detach its listener. Clicks pass through
 * DebouncingOnClickListener to the activity's handler methods. unbind clears the fields, then the
 * listeners, then target; calling it a second time throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  /**
   * Set to null by unbind, which makes it the flag for bindings already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewChangePasswd;

  private View viewRealNameClick;

  private View viewPaypasswd;

  private View viewBindPhone;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // This id is both a field and a click target, so the view is looked up once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_change_passwd, "field 'mTvChangePasswd' and method 'onClickChangePasswd'");
    target.mTvChangePasswd = Utils.castView(view, R.id.tv_change_passwd, "field 'mTvChangePasswd'", TextView.class);
    viewChangePasswd = view;
    // The debouncing listener filters repeated clicks and then calls the activity's handler with
    // the target captured at bind time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangePasswd();
      }
    });
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mRlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'mRlBindPhone'", RelativeLayout.class);
    target.mTvSecurityCenter = Utils.findRequiredViewAsType(source, R.id.tv_rainbow_security_center, "field 'mTvSecurityCenter'", TextView.class);
    // This id has no field, only a click handler, so the view is never cast.
    view = Utils.findRequiredView(source, R.id.tv_real_name_click, "method 'onClickRealName'");
    viewRealNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRealName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paypasswd, "method 'onClickPaypasswd'");
    viewPaypasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPaypasswd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'onClickBindPhone'");
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBindPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvAccount = null;
    target.mTvPhone = null;
    target.mTvChangePasswd = null;
    target.mTvRealName = null;
    target.mRlBindPhone = null;
    target.mTvSecurityCenter = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    viewChangePasswd.setOnClickListener(null);
    viewChangePasswd = null;
    viewRealNameClick.setOnClickListener(null);
    viewRealNameClick = null;
    viewPaypasswd.setOnClickListener(null);
    viewPaypasswd = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;

    // Cleared last so that any later unbind call hits the guard above.
    this.target = null;
  }
}
