/*
 * Attaches AddBankActivity's annotated fields to views found under a root view, and gives only
 * btn_next a click handler; unbind undoes this. ButterKnife's required lookups throw when an id is
 * missing or the view has another type. The description strings exist only for that error message.
 * The keypad, password boxes and input fields are assigned here as plain fields, and the activity
 * adds their listeners itself.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  /**
   * Set to null by unbind, which makes it the already-cleared marker.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener from btn_next.
   */
  private View viewNext;

  @UiThread
  public AddBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", EditText.class);
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    // btn_next is both a field and a click target, so one lookup serves both, and the description
    // names each use.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewNext = view;
    // Clicks are debounced here, as well as by the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind would find target null and throw rather than touch the cleared fields.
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
    target.mEtPeople = null;
    target.mEtBankNum = null;
    target.mBtnNext = null;
    target.mEtBankName = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
