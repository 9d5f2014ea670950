/*
 * Binds a TransferActivity's views to its fields and click handlers, then undoes that binding. The
 * constructor looks up each required view in the source view by resource id and casts it to the
 * field's type. It fails if a view is missing or has the wrong type. The add-message text and the
 * transfer button also get debounced click listeners that call the target's handlers. unbind
 * clears every field and listener, and it can succeed only once per binding.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.im.R;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;

public class TransferActivity_ViewBinding<T extends TransferActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the add-message view after the target's
   * field has been nulled.
   */
  private View tvAddMsgView;

  private View btnTransferView;

  @UiThread
  public TransferActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // One lookup serves both the field and the click source; the description string is used in the
    // error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_add_msg, "field 'mTvAddMsg' and method 'onClickAddMsg'");
    target.mTvAddMsg = Utils.castView(view, R.id.tv_add_msg, "field 'mTvAddMsg'", TextView.class);
    tvAddMsgView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'mBtnTransfer' and method 'onClickTransfer'");
    target.mBtnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'mBtnTransfer'", Button.class);
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTransfer();
      }
    });
    target.mVirtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'mVirtualKeyboardView'", VirtualKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mEtInput = null;
    target.mTvMessage = null;
    target.mTvAddMsg = null;
    target.mBtnTransfer = null;
    target.mVirtualKeyboardView = null;

    // Listener removal comes after the fields are nulled, and it uses the saved view references
    // because the target's fields are already null at this point.
    tvAddMsgView.setOnClickListener(null);
    tvAddMsgView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;

    this.target = null;
  }
}
