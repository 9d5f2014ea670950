/*
 * ButterKnife binding for ChatImagesShowActivity. It fills the activity's image, pager and
 * save-button fields from the source view and sends save taps to SaveClickListener. unbind clears
 * the fields and the listener.
 */
package com.fenvonix.im.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

import uk.co.senab.photoview.PhotoView;

public class ChatImagesShowActivity_ViewBinding<T extends ChatImagesShowActivity> implements Unbinder {
  protected T target;

  private View saveView;

  @UiThread
  public ChatImagesShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", PhotoView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The save button is kept as saveView so that unbind can detach the listener it gets here.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'mIvSave' and method 'onClickSave'");
    target.mIvSave = Utils.castView(view, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImage = null;
    target.mViewpager = null;
    target.mIvSave = null;

    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
