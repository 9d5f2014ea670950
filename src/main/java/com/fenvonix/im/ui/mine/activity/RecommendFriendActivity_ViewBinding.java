/*
 * Assigns the toolbar and four text views of a RecommendFriendActivity from the given source view
 * by id, and clears them again on unbind. Each lookup throws if its id is absent or the view is
 * not the expected type, with the field name in the message. The activity's fields are therefore
 * non-null once the constructor returns.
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

public class RecommendFriendActivity_ViewBinding<T extends RecommendFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_accountBalance, "field 'mTvAccountBalance'", TextView.class);
    target.mTvDbBalance = Utils.findRequiredViewAsType(source, R.id.tv_dbBalance, "field 'mTvDbBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvAccountBalance = null;
    target.mTvDbBalance = null;

    // Nulling target last makes any second unbind call throw IllegalStateException.
    this.target = null;
  }
}
