/*
 * Wires GroupChatInfoActivity's layout to its fields and click handlers using ButterKnife's
 * binding pattern. The constructor looks up each required view in source and casts it to the
 * field's type. For clickable rows it also installs a DebouncingOnClickListener that calls the
 * matching method on the captured target. Every clickable view is also kept in a private field
 * here, because unbind must detach those listeners, which hold the target, before dropping the
 * references. Four views (announcement row, image row, clear-history entry, auto-clear row) are
 * only click sources and have no field on the activity.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.NoScrollGridView;

public class GroupChatInfoActivity_ViewBinding<T extends GroupChatInfoActivity> implements Unbinder {
  /**
   * The bound activity; the constructor sets it once and unbind nulls it, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the fourteen private View fields below remembers a clicked view; in this class the
   * constructor only writes them and unbind only reads them, to remove the listener.
   */
  private View viewInvite;

  private View viewGroupName;

  private View viewGroupManage;

  private View viewGroupMyName;

  private View viewDeleteAndExit;

  private View viewMemberCount;

  private View viewGroupVip;

  private View viewGameSetting;

  private View viewGroupQrCode;

  private View viewVerify;

  private View viewGroupAnnounment;

  private View viewGroupImg;

  private View viewClearChatHistory;

  private View viewAutoClear;

  @UiThread
  public GroupChatInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every clickable lookup: each block fetches the raw View, casts it for the
    // activity field, stores it for unbind, then attaches the listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
    // findRequiredView throws when the id is absent from source; the description names both the
    // field and the method, so the failure message says what could not be bound.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onClickkInvite'");
    // castView fails if the found view is not a TextView, so changing this widget's type in the
    // layout breaks binding as soon as the screen starts.
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    viewInvite = view;
    // The debouncing listener ignores a further click delivered before the main thread has run the
    // re-enable posted by the previous one, so a rapid double tap calls onClickkInvite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickkInvite();
      }
    });
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'mLlGroupName' and method 'onClickChangeName'");
    target.mLlGroupName = Utils.castView(view, R.id.ll_group_name, "field 'mLlGroupName'", LinearLayout.class);
    viewGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeName();
      }
    });
    target.mTvGroupAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_group_announcement, "field 'mTvGroupAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_manage, "field 'mLlGroupManage' and method 'onClickGroupManage'");
    target.mLlGroupManage = Utils.castView(view, R.id.ll_group_manage, "field 'mLlGroupManage'", LinearLayout.class);
    viewGroupManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupManage();
      }
    });
    // The check boxes below are bound as fields only; no click listener is attached to them here.
    target.mCbNotDisturb = Utils.findRequiredViewAsType(source, R.id.cb_not_disturb, "field 'mCbNotDisturb'", CheckBox.class);
    target.mCbTopChat = Utils.findRequiredViewAsType(source, R.id.cb_top_chat, "field 'mCbTopChat'", CheckBox.class);
    target.mCbSaveToContacks = Utils.findRequiredViewAsType(source, R.id.cb_save_to_contacks, "field 'mCbSaveToContacks'", CheckBox.class);
    target.mTvGroupMyName = Utils.findRequiredViewAsType(source, R.id.tv_group_my_name, "field 'mTvGroupMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_my_name, "field 'mLlGroupMyName' and method 'onClickGroupMyName'");
    target.mLlGroupMyName = Utils.castView(view, R.id.ll_group_my_name, "field 'mLlGroupMyName'", LinearLayout.class);
    viewGroupMyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupMyName();
      }
    });
    target.mCbShowMemberNickname = Utils.findRequiredViewAsType(source, R.id.cb_show_member_nickname, "field 'mCbShowMemberNickname'", CheckBox.class);
    // This control is cast to AppCompatButton rather than a layout or text type, so the layout
    // must keep it as that widget or a subclass.
    view = Utils.findRequiredView(source, R.id.btn_delete_and_exit, "field 'mBtnDeleteAndExit' and method 'onClickDeleteAndExit'");
    target.mBtnDeleteAndExit = Utils.castView(view, R.id.btn_delete_and_exit, "field 'mBtnDeleteAndExit'", AppCompatButton.class);
    viewDeleteAndExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAndExit();
      }
    });
    target.mTvAutoClearMsg = Utils.findRequiredViewAsType(source, R.id.tv_auto_clear_msg, "field 'mTvAutoClearMsg'", TextView.class);
    target.mIvGroupImg = Utils.findRequiredViewAsType(source, R.id.iv_group_img, "field 'mIvGroupImg'", ImageView.class);
    target.mTvGroupId = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'mTvGroupId'", TextView.class);
    // The member-count text is both an activity field and the click target for
    // onClickAllGroupMember.
    view = Utils.findRequiredView(source, R.id.tv_member_count, "field 'mTvMemberCount' and method 'onClickAllGroupMember'");
    target.mTvMemberCount = Utils.castView(view, R.id.tv_member_count, "field 'mTvMemberCount'", TextView.class);
    viewMemberCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllGroupMember();
      }
    });
    // Dividers are bound as plain View without a cast, so any widget type in the layout is
    // accepted for them.
    target.mDividerAnnounment = Utils.findRequiredView(source, R.id.divider_announment, "field 'mDividerAnnounment'");
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mCbPrivateChat = Utils.findRequiredViewAsType(source, R.id.cb_private_chat, "field 'mCbPrivateChat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_group_vip, "field 'mLlGroupVip' and method 'onClickVip'");
    target.mLlGroupVip = Utils.castView(view, R.id.ll_group_vip, "field 'mLlGroupVip'", RelativeLayout.class);
    viewGroupVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVip();
      }
    });
    target.mDividerVip = Utils.findRequiredView(source, R.id.divider_vip, "field 'mDividerVip'");
    target.mDividerGameSetting = Utils.findRequiredView(source, R.id.divider_game_setting, "field 'mDividerGameSetting'");
    view = Utils.findRequiredView(source, R.id.ll_game_setting, "field 'mLlGameSetting' and method 'onClickGameSetting'");
    target.mLlGameSetting = Utils.castView(view, R.id.ll_game_setting, "field 'mLlGameSetting'", LinearLayout.class);
    viewGameSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGameSetting();
      }
    });
    // tvGameName and dividerTopChat lack the m prefix; the names here must match the activity's
    // fields exactly or the assignment won't compile.
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.dividerTopChat = Utils.findRequiredView(source, R.id.divider_top_chat, "field 'dividerTopChat'");
    view = Utils.findRequiredView(source, R.id.ll_group_qr_code, "field 'mLlGroupQrCode' and method 'onClickGroupQRCode'");
    target.mLlGroupQrCode = Utils.castView(view, R.id.ll_group_qr_code, "field 'mLlGroupQrCode'", RelativeLayout.class);
    viewGroupQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mTvVerify' and method 'onClickVerify'");
    target.mTvVerify = Utils.castView(view, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerify();
      }
    });
    // From here on the descriptions mention only a method: these four views are looked up solely
    // to attach listeners and are never written to the activity, so unbind has no field to null
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_group_announment, "method 'onClickChangeAnnounce'");
    viewGroupAnnounment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAnnounce();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_img, "method 'onClickModifyImg'");
    viewGroupImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModifyImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_chat_history, "method 'onClickClearChatHistory'");
    viewClearChatHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearChatHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_clear, "method 'onClickAutoClearSetting'");
    viewAutoClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoClearSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind must therefore run at most once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity fields first means the activity no longer references the layout's
    // views.
    target.mToolbar = null;
    target.mGridView = null;
    target.mTvInvite = null;
    target.mTvGroupName = null;
    target.mLlGroupName = null;
    target.mTvGroupAnnouncement = null;
    target.mLlGroupManage = null;
    target.mCbNotDisturb = null;
    target.mCbTopChat = null;
    target.mCbSaveToContacks = null;
    target.mTvGroupMyName = null;
    target.mLlGroupMyName = null;
    target.mCbShowMemberNickname = null;
    target.mBtnDeleteAndExit = null;
    target.mTvAutoClearMsg = null;
    target.mIvGroupImg = null;
    target.mTvGroupId = null;
    target.mTvMemberCount = null;
    target.mDividerAnnounment = null;
    target.mLlRoot = null;
    target.mCbPrivateChat = null;
    target.mLlGroupVip = null;
    target.mDividerVip = null;
    target.mDividerGameSetting = null;
    target.mLlGameSetting = null;
    target.tvGameName = null;
    target.dividerTopChat = null;
    target.mLlGroupQrCode = null;
    target.mTvVerify = null;

    // Each listener is an anonymous class capturing target; clearing it breaks the link from the
    // view back to the activity, and the remembered field is then nulled too. Every remembered
    // view is dereferenced without a null check, so the constructor must have finished.
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewGroupName.setOnClickListener(null);
    viewGroupName = null;
    viewGroupManage.setOnClickListener(null);
    viewGroupManage = null;
    viewGroupMyName.setOnClickListener(null);
    viewGroupMyName = null;
    viewDeleteAndExit.setOnClickListener(null);
    viewDeleteAndExit = null;
    viewMemberCount.setOnClickListener(null);
    viewMemberCount = null;
    viewGroupVip.setOnClickListener(null);
    viewGroupVip = null;
    viewGameSetting.setOnClickListener(null);
    viewGameSetting = null;
    viewGroupQrCode.setOnClickListener(null);
    viewGroupQrCode = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewGroupAnnounment.setOnClickListener(null);
    viewGroupAnnounment = null;
    viewGroupImg.setOnClickListener(null);
    viewGroupImg = null;
    viewClearChatHistory.setOnClickListener(null);
    viewClearChatHistory = null;
    viewAutoClear.setOnClickListener(null);
    viewAutoClear = null;

    // Clearing target last marks the binding as used, which the guard at the start of unbind
    // checks.
    this.target = null;
  }
}
