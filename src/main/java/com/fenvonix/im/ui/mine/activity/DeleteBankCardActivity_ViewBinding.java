/*
 * Binds DeleteBankCardActivity's layout to its fields: the toolbar, a tips label, six password
 * boxes, the virtual keyboard and the password input row. No listeners are set here, because the
 * activity wires its own keypad listeners in initKeyboard. unbind therefore only nulls these ten
 * fields and then the target, and calling it twice throws IllegalStateException.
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
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;

public class DeleteBankCardActivity_ViewBinding<T extends DeleteBankCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeleteBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing or the view has another type, Butter Knife
    // throws and uses the quoted field name in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'mTvPass1'", TextView.class);
    target.mTvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'mTvPass2'", TextView.class);
    target.mTvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'mTvPass3'", TextView.class);
    target.mTvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'mTvPass4'", TextView.class);
    target.mTvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'mTvPass5'", TextView.class);
    target.mTvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'mTvPass6'", TextView.class);
    target.mVirtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'mVirtualKeyboardView'", VirtualKeyboardView.class);
    target.mLlInputPasswd = Utils.findRequiredViewAsType(source, R.id.ll_input_passwd, "field 'mLlInputPasswd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvTips = null;
    target.mTvPass1 = null;
    target.mTvPass2 = null;
    target.mTvPass3 = null;
    target.mTvPass4 = null;
    target.mTvPass5 = null;
    target.mTvPass6 = null;
    target.mVirtualKeyboardView = null;
    target.mLlInputPasswd = null;

    // Once target is null, the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
