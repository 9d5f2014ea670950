/*
 * Binds NewMessageRemindActivity's toolbar, four checkboxes and the mLlOther container. The
 * constructor looks up each id in source, checks its type and stores it in the matching activity
 * field, and unbind nulls those fields again. No listeners are set here; the activity attaches
 * them itself in initSwitches.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class NewMessageRemindActivity_ViewBinding<T extends NewMessageRemindActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind throws once this is null, so it may
   * be called only once.
   */
  protected T target;

  @UiThread
  public NewMessageRemindActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so after
    // binding the activity's fields are never null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCbVoice = Utils.findRequiredViewAsType(source, R.id.cb_voice, "field 'mCbVoice'", CheckBox.class);
    target.mCbShock = Utils.findRequiredViewAsType(source, R.id.cb_shock, "field 'mCbShock'", CheckBox.class);
    target.mCbShowNotification = Utils.findRequiredViewAsType(source, R.id.cb_show_notification, "field 'mCbShowNotification'", CheckBox.class);
    target.mCbShowNotificationDetail = Utils.findRequiredViewAsType(source, R.id.cb_show_notification_detail, "field 'mCbShowNotificationDetail'", CheckBox.class);
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCbVoice = null;
    target.mCbShock = null;
    target.mCbShowNotification = null;
    target.mCbShowNotificationDetail = null;
    target.mLlOther = null;

    this.target = null;
  }

}
