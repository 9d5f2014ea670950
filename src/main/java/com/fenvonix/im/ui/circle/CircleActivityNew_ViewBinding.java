/*
 * Binds the three annotated view fields of CircleActivityNew from a root view using ButterKnife's
 * findRequiredViewAsType. The quoted field name is passed along as the description. unbind sets
 * the same fields to null and drops its reference to the target.
 */
package com.fenvonix.im.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

public class CircleActivityNew_ViewBinding<T extends CircleActivityNew> implements Unbinder {
  protected T target;

  @UiThread
  public CircleActivityNew_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewAutoLoad.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
