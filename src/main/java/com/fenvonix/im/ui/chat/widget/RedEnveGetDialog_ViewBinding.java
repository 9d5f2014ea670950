/*
 * Binds RedEnveGetDialog's annotated fields to views found under a source view and attaches
 * debounced click actions to the cancel, open and look-everyone views. Those actions forward to
 * onClickCancel, onClickOpen and onClickLookEveryone. The binding keeps the three clickable views
 * so that unbind can detach their listeners and null every bound field.
 */
package com.fenvonix.im.ui.chat.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.R;

public class RedEnveGetDialog_ViewBinding<T extends RedEnveGetDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View openView;

  private View lookEveryoneView;

  @UiThread
  public RedEnveGetDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the field and method when the id is absent, and
    // castView does the same when the type does not match.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClickCancel'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    cancelView = view;
    // Each clickable view is stored before its listener is set so unbind can clear it later.
    view.setOnClickListener(new CancelClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClickOpen'");
    target.mIvOpen = Utils.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    openView = view;
    view.setOnClickListener(new OpenClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.tv_look_everyone, "field 'mTvLookEveryone' and method 'onClickLookEveryone'");
    target.mTvLookEveryone = Utils.castView(view, R.id.tv_look_everyone, "field 'mTvLookEveryone'", TextView.class);
    lookEveryoneView = view;
    view.setOnClickListener(new LookEveryoneClickAction(this, target));
    // Views with no click handler are found and cast in one step.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mRlLookEveryone = Utils.findRequiredViewAsType(source, R.id.rl_look_everyone, "field 'mRlLookEveryone'", RelativeLayout.class);
    target.tvDayuhao = Utils.findRequiredViewAsType(source, R.id.tv_dayuhao, "field 'tvDayuhao'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was nulled at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancel = null;
    target.mIvOpen = null;
    target.mTvLookEveryone = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvMessage = null;
    target.mRlLookEveryone = null;
    target.tvDayuhao = null;

    // Clearing the listeners drops the actions' references to this binding and to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    openView.setOnClickListener(null);
    openView = null;
    lookEveryoneView.setOnClickListener(null);
    lookEveryoneView = null;

    this.target = null;
  }
}
