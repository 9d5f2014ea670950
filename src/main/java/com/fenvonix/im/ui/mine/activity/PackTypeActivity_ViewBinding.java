/*
 * Binds PackTypeActivity's toolbar and grid view by id into the activity's fields, throwing if
 * either id is missing or has the wrong type. unbind nulls both fields and then target, so a
 * second unbind throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class PackTypeActivity_ViewBinding<T extends PackTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PackTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.gridview = null;

    this.target = null;
  }

}
