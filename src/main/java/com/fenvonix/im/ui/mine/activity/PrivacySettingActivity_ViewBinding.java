/*
 * Binds PrivacySettingActivity's toolbar, message text and auto-clear row, and sends row taps to
 * onClickAutoClearSetting through PrivacySettingAutoClearClickListener. The row view is kept so
 * that unbind can remove the listener before it clears the fields.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class PrivacySettingActivity_ViewBinding<T extends PrivacySettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the auto-clear row.
   */
  private View autoClearView;

  @UiThread
  public PrivacySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvAutoClearMsg = Utils.findRequiredViewAsType(source, R.id.tv_auto_clear_msg, "field 'mTvAutoClearMsg'", TextView.class);
    // One lookup serves both the field and the click method; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_auto_clear, "field 'mLlAutoClear' and method 'onClickAutoClearSetting'");
    target.mLlAutoClear = Utils.castView(view, R.id.ll_auto_clear, "field 'mLlAutoClear'", LinearLayout.class);
    autoClearView = view;
    // The listener receives both this binding and the target activity.
    view.setOnClickListener(new PrivacySettingAutoClearClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvAutoClearMsg = null;
    target.mLlAutoClear = null;

    // Removing the listener first means a tap after unbind can't reach the cleared activity.
    autoClearView.setOnClickListener(null);
    autoClearView = null;

    this.target = null;
  }
}
