/*
 * Binds FindByConditionActivity's seven view fields and its two click handlers to views under a
 * root view. The constructor must run before the activity uses any bound field. unbind reverses
 * it: it nulls the fields, removes both listeners and drops the target.
 */
package com.fenvonix.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.RadioButtonCenter;

public class FindByConditionActivity_ViewBinding<T extends FindByConditionActivity> implements Unbinder {
  protected T target;

  private View viewArea;

  private View viewSearch;

  @UiThread
  public FindByConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails on a missing id or the wrong view type; the quoted name is used
    // in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
    target.mRbcFemale = Utils.findRequiredViewAsType(source, R.id.rbc_female, "field 'mRbcFemale'", RadioButtonCenter.class);
    target.mRbcMale = Utils.findRequiredViewAsType(source, R.id.rbc_male, "field 'mRbcMale'", RadioButtonCenter.class);
    target.mRbcNotLimited = Utils.findRequiredViewAsType(source, R.id.rbc_not_limited, "field 'mRbcNotLimited'", RadioButtonCenter.class);
    target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // rl_area and btn_search only receive click handlers and are not stored on the activity, so
    // they are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onClickArea'");
    viewArea = view;
    view.setOnClickListener(new FindByConditionAreaClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickSearch'");
    viewSearch = view;
    view.setOnClickListener(new FindByConditionSearchClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtKey = null;
    target.mRbcFemale = null;
    target.mRbcMale = null;
    target.mRbcNotLimited = null;
    target.mRgGender = null;
    target.mTvArea = null;

    // Clearing the listeners stops clicks from reaching the activity after unbind.
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
