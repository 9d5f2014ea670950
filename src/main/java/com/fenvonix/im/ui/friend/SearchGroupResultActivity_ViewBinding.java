/*
 * Binds SearchGroupResultActivity's toolbar, no-data text and auto-loading list from the given
 * source view, and sets them all to null on unbind.
 */
package com.fenvonix.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

public class SearchGroupResultActivity_ViewBinding<T extends SearchGroupResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchGroupResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
    // list_view must be a ListViewAutoLoad, not any ListView, or the lookup throws.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewAutoLoad.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after the target was cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvNodata = null;
    target.mListView = null;

    this.target = null;
  }
}
