/*
 * ButterKnife binding for GroupManageActivity. The constructor looks up eight required views and
 * assigns them to the activity's fields. Five of the text rows also get a
 * DebouncingOnClickListener that calls the matching onClick method on the captured target. unbind
 * reverses this: it nulls the fields, detaches the five listeners and finally drops the target.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class GroupManageActivity_ViewBinding<T extends GroupManageActivity> implements Unbinder {
  protected T target;

  /**
   * These five remembered views exist so unbind can remove their listeners, which keep a reference
   * to target.
   */
  private View viewSetManager;

  private View viewGroupTransfer;

  private View viewResetPasswd;

  private View viewRecoList;

  private View viewLuck;

  @UiThread
  public GroupManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each clickable block fetches the raw view, casts it to TextView for the field, remembers it,
    // then attaches the listener; a missing id or wrong type throws here, while the activity
    // binds.
    view = Utils.findRequiredView(source, R.id.tv_set_manager, "field 'mTvSetManager' and method 'onClickSetManager'");
    target.mTvSetManager = Utils.castView(view, R.id.tv_set_manager, "field 'mTvSetManager'", TextView.class);
    viewSetManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_transfer, "field 'mTvGroupTransfer' and method 'onClickGroupTransfer'");
    target.mTvGroupTransfer = Utils.castView(view, R.id.tv_group_transfer, "field 'mTvGroupTransfer'", TextView.class);
    viewGroupTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_passwd, "field 'tvResetPasswd' and method 'onClickResetPasswd'");
    target.tvResetPasswd = Utils.castView(view, R.id.tv_reset_passwd, "field 'tvResetPasswd'", TextView.class);
    viewResetPasswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetPasswd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reco_list, "field 'mTvRecoList' and method 'onClickRecoList'");
    target.mTvRecoList = Utils.castView(view, R.id.tv_reco_list, "field 'mTvRecoList'", TextView.class);
    viewRecoList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecoList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lunck, "field 'mTvLunck' and method 'onClickLuck'");
    target.mTvLunck = Utils.castView(view, R.id.tv_lunck, "field 'mTvLunck'", TextView.class);
    viewLuck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLuck();
      }
    });
    // The game-options container and the mute box are fields only; the activity sets the box's
    // click listener itself in initView.
    target.mLlGameGroupShow = Utils.findRequiredViewAsType(source, R.id.ll_game_group_show, "field 'mLlGameGroupShow'", LinearLayout.class);
    target.mCbMsgForbid = Utils.findRequiredViewAsType(source, R.id.cb_msg_forbid, "field 'mCbMsgForbid'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvSetManager = null;
    target.mTvGroupTransfer = null;
    target.tvResetPasswd = null;
    target.mTvRecoList = null;
    target.mTvLunck = null;
    target.mLlGameGroupShow = null;
    target.mCbMsgForbid = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // captured target; the remembered fields are dereferenced without null checks, so the
    // constructor must have completed.
    viewSetManager.setOnClickListener(null);
    viewSetManager = null;
    viewGroupTransfer.setOnClickListener(null);
    viewGroupTransfer = null;
    viewResetPasswd.setOnClickListener(null);
    viewResetPasswd = null;
    viewRecoList.setOnClickListener(null);
    viewRecoList = null;
    viewLuck.setOnClickListener(null);
    viewLuck = null;

    // Clearing target last arms the repeated-unbind guard.
    this.target = null;
  }
}
