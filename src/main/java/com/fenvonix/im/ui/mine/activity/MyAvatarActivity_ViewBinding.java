/*
 * Binds MyAvatarActivity's toolbar and PhotoView fields from the layout and clears them on unbind;
 * with no listeners to detach, unbind nulls the two fields and the target and throws if repeated.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

import uk.co.senab.photoview.PhotoView;

public class MyAvatarActivity_ViewBinding<T extends MyAvatarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAvatarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a missing id makes Butter Knife throw during construction.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mPhotoView = null;

    this.target = null;
  }
}
