/*
 * Binds SelectAvatarActivity's views from its layout. It looks up three text views by id, stores
 * each in the activity's field, keeps its own reference to each and gives each a click listener
 * built from this binding and the activity. A linear layout, a grid view and a toolbar are bound
 * to fields only. unbind() reverses all of this once, and any later call throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SelectAvatarActivity_ViewBinding<T extends SelectAvatarActivity> implements Unbinder {
  protected T target;

  private View pictureView;

  private View choiceView;

  private View cancelView;

  @UiThread
  public SelectAvatarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the layout has
    // no view with this id, so a renamed id fails at bind time rather than later on click.
    view = Utils.findRequiredView(source, R.id.tv_picture, "field 'mTvPicture' and method 'onClickTakePicture'");
    target.mTvPicture = Utils.castView(view, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
    // The binding keeps its own reference so unbind() can still detach the listener after the
    // activity's field has been nulled.
    pictureView = view;
    view.setOnClickListener(new TakePictureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_choice, "field 'mTvChoice' and method 'onClickFromAlbum'");
    target.mTvChoice = Utils.castView(view, R.id.tv_choice, "field 'mTvChoice'", TextView.class);
    choiceView = view;
    view.setOnClickListener(new AlbumClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onClickCancle'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new AvatarCancelClickListener(this, target));
    target.mIdLlayout = Utils.findRequiredViewAsType(source, R.id.id_llayout, "field 'mIdLlayout'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails loudly instead of
    // dereferencing views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPicture = null;
    target.mTvChoice = null;
    target.mTvCancle = null;
    target.mIdLlayout = null;
    target.mGridView = null;
    target.mToolbar = null;

    // Detaching the listeners drops their references to this binding and the activity, so the
    // views no longer hold the activity.
    pictureView.setOnClickListener(null);
    pictureView = null;
    choiceView.setOnClickListener(null);
    choiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
