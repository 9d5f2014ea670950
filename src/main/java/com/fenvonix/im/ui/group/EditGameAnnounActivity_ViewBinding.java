/*
 * Binds EditGameAnnounActivity's toolbar, image list, add-image button and no-data label from the
 * given root view. Taps on the add-image button go to the activity through
 * EditGameAnnounAddImageClickListener. The button is also kept in viewTvAddImg, so that unbind can
 * remove its click listener before clearing the fields and the target. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ListViewForScrollView;

public class EditGameAnnounActivity_ViewBinding<T extends EditGameAnnounActivity> implements Unbinder {
  protected T target;

  private View viewTvAddImg;

  @UiThread
  public EditGameAnnounActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListViewForScrollView.class);
    View view;
    // The lookup and the cast are split so that one view object serves as the field, the kept
    // reference and the click source. The text names both the field and the method for the error
    // raised on failure.
    view = Utils.findRequiredView(source, R.id.tv_add_img, "field 'mTvAddImg' and method 'onClickAddImg'");
    target.mTvAddImg = Utils.castView(view, R.id.tv_add_img, "field 'mTvAddImg'", TextView.class);
    viewTvAddImg = view;
    view.setOnClickListener(new EditGameAnnounAddImageClickListener(this, target));
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListView = null;
    target.mTvAddImg = null;
    target.mTvNoData = null;

    viewTvAddImg.setOnClickListener(null);
    viewTvAddImg = null;

    this.target = null;
  }
}
