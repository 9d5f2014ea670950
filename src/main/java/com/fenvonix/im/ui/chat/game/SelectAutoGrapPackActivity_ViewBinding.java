/*
 * ButterKnife binding for SelectAutoGrapPackActivity. The constructor looks up five required views
 * by id, stores them in the activity's fields, and wires tv_ensure's click to a listener that
 * receives this binding and the target. unbind reverses this and then clears target, so a second
 * call throws.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.SlideBar;

public class SelectAutoGrapPackActivity_ViewBinding<T extends SelectAutoGrapPackActivity> implements Unbinder {
  protected T target;

  private View ensureView;

  @UiThread
  public SelectAutoGrapPackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    target.mSlidebar = Utils.findRequiredViewAsType(source, R.id.slidebar, "field 'mSlidebar'", SlideBar.class);
    View view;
    // Fetched once as a View so the same instance can be cast for the field and kept in ensureView
    // for detaching in unbind.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onClickEnsure'");
    target.mTvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new SelectAutoGrapPackEnsureListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListView = null;
    target.mTvDialog = null;
    target.mSlidebar = null;
    target.mTvEnsure = null;

    // The click listener is detached before the reference is dropped, so the view no longer holds
    // this binding.
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
