/*
 * Binds DBBuyActivity's toolbar and product grid from the root view and nulls both on unbind. It
 * attaches no click listeners, and a second unbind throws because target is already null.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class DBBuyActivity_ViewBinding<T extends DBBuyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DBBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here with an exception naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mGridView = null;

    this.target = null;
  }
}
