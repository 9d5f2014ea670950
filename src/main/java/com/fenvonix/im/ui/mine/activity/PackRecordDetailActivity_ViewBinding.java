/*
 * Binds PackRecordDetailActivity's toolbar and six text views by id into the activity's fields,
 * and fails during construction if any id is missing or has an unexpected type. unbind nulls each
 * field and then target, so calling it a second time throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class PackRecordDetailActivity_ViewBinding<T extends PackRecordDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PackRecordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // initView in the activity writes to every one of these fields, so it needs all of them bound
    // before it runs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mTvAmount = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvBalance = null;

    this.target = null;
  }

}
