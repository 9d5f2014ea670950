/*
 * Wires FriendChatInfoActivity to its layout. The constructor looks up each required view in the
 * source view by id and stores it in the activity's fields. It also attaches click listener
 * objects that receive this binding and the activity. unbind clears those fields and detaches the
 * listeners, and the View fields here exist so unbind can reach the clickable views again. The
 * three checkboxes get no click listener here, because the activity registers its own change
 * listener on them. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.fenvonix.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class FriendChatInfoActivity_ViewBinding<T extends FriendChatInfoActivity> implements Unbinder {

    /**
     * The bound activity; it is set in the constructor and nulled at the end of unbind, which also
     * makes it the already-unbound marker.
     */
    protected T target;

    private View avatarView;
    private View startGroupChatView;
    private View setBackgroundView;
    private View findChatHistoryView;
    private View clearChatHistoryView;
    private View autoClearView;
    private View complaintView;

    @UiThread
    public FriendChatInfoActivity_ViewBinding(final T target, View source) {

        this.target = target;

        // Each lookup takes the id plus a description naming the field or handler; that
        // description goes into the error thrown when the view is missing or has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The avatar is both a field and a click target, so it is looked up once and then cast to
        // ImageView.
        View avatar = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
        target.mIvAvatar = Utils.castView(avatar, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        avatarView = avatar;
        avatar.setOnClickListener(new FriendChatInfoAvatarClickListener(this, target));
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvRemark'", TextView.class);
        target.mCbTopChat = Utils.findRequiredViewAsType(source, R.id.cb_top_chat, "field 'mCbTopChat'", CheckBox.class);
        target.mCbNotDisturb = Utils.findRequiredViewAsType(source, R.id.cb_not_disturb, "field 'mCbNotDisturb'", CheckBox.class);
        target.mTvAutoClearMsg = Utils.findRequiredViewAsType(source, R.id.tv_auto_clear_msg, "field 'mTvAutoClearMsg'", TextView.class);
        target.mCbPrivateChat = Utils.findRequiredViewAsType(source, R.id.cb_private_chat, "field 'mCbPrivateChat'", CheckBox.class);
        View startGroupChat = Utils.findRequiredView(source, R.id.iv_start_group_chat, "method 'onClickStartGroupChat'");
        startGroupChatView = startGroupChat;
        startGroupChat.setOnClickListener(new StartGroupChatClickListener(this, target));
        View setBackground = Utils.findRequiredView(source, R.id.tv_set_background, "method 'onClickSetCurrentBackground'");
        setBackgroundView = setBackground;
        setBackground.setOnClickListener(new SetChatBackgroundClickListener(this, target));
        View findChatHistory = Utils.findRequiredView(source, R.id.tv_find_chat_histroy, "method 'onClickFindChatHistroy'");
        findChatHistoryView = findChatHistory;
        findChatHistory.setOnClickListener(new FindChatHistoryClickListener(this, target));
        // Despite the local name, this is the clear-history view, kept in clearChatHistoryView;
        // the next lookup, named clearChat, is the auto-clear row kept in autoClearView.
        View autoClear = Utils.findRequiredView(source, R.id.tv_clear_chat_history, "method 'onClickClearChatHistroy'");
        clearChatHistoryView = autoClear;
        autoClear.setOnClickListener(new ClearChatHistoryClickListener(this, target));

        View clearChat = Utils.findRequiredView(source, R.id.ll_auto_clear, "method 'onClickAutoClearSetting'");
        autoClearView = clearChat;
        clearChat.setOnClickListener(new AutoClearSettingClickListener(this, target));

        View complaint = Utils.findRequiredView(source, R.id.tv_chat_complaint, "method 'onClickComplaint'");
        complaintView = complaint;
        complaint.setOnClickListener(new ComplaintClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mIvAvatar = null;
        target.mTvRemark = null;
        target.mCbTopChat = null;
        target.mCbNotDisturb = null;
        target.mTvAutoClearMsg = null;
        target.mCbPrivateChat = null;

        // Each stored view drops its listener, so the listener objects holding the activity are
        // released along with the view references.
        avatarView.setOnClickListener(null);
        avatarView = null;
        
        startGroupChatView.setOnClickListener(null);
        startGroupChatView = null;
        
        setBackgroundView.setOnClickListener(null);
        setBackgroundView = null;
        
        findChatHistoryView.setOnClickListener(null);
        findChatHistoryView = null;
        
        clearChatHistoryView.setOnClickListener(null);
        clearChatHistoryView = null;
        
        autoClearView.setOnClickListener(null);
        autoClearView = null;
        
        complaintView.setOnClickListener(null);
        complaintView = null;
        
        this.target = null;
    }
}
