/*
 * Binds FriendDetailActivity's fields to views in the source view by id. It attaches click
 * listeners for the avatar, set-remark, send-message and video-chat controls, each built with this
 * binding and the activity. The View fields keep those four clickable views so unbind can remove
 * their listeners. unbind nulls every bound field and view reference and then target, so a second
 * call throws IllegalStateException.
 */
package com.fenvonix.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class FriendDetailActivity_ViewBinding<T extends FriendDetailActivity> implements Unbinder {

    protected T target;
    private View avatarView;
    private View setRemarkView;
    private View sendMsgView;
    private View videoChatView;

    @UiThread
    public FriendDetailActivity_ViewBinding(final T target, View source) {

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The avatar serves as both field and click target, so it is found once and cast to
        // ImageView.
        View avatar = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
        target.mIvAvatar = Utils.castView(avatar, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        avatarView = avatar;
        avatar.setOnClickListener(new AvatarClickListener(this, target));
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        target.mTvDimAccount = Utils.findRequiredViewAsType(source, R.id.tv_dim_account, "field 'mTvDimAccount'", TextView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        target.mTvNameGril = Utils.findRequiredViewAsType(source, R.id.tv_name_gril, "field 'mTvNameGril'", TextView.class);
        // The next three views are only click targets with no activity field, so the references
        // kept here are the only ones.
        View setRemark = Utils.findRequiredView(source, R.id.tv_set_remark, "method 'onClickSetRemark'");
        setRemarkView = setRemark;
        setRemark.setOnClickListener(new SetRemarkClickListener(this, target));
        View sendMsg = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onClickSendMsg'");
        sendMsgView = sendMsg;
        sendMsg.setOnClickListener(new SendMsgClickListener(this, target));
        View videoChat = Utils.findRequiredView(source, R.id.btn_video_chat, "method 'onClickVideoChat'");
        videoChatView = videoChat;
        videoChat.setOnClickListener(new VideoChatClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mIvGender = null;
        target.mTvDimAccount = null;
        target.mTvNickname = null;
        target.mTvArea = null;
        target.mTvNameGril = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // point back at the activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        setRemarkView.setOnClickListener(null);
        setRemarkView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        videoChatView.setOnClickListener(null);
        videoChatView = null;

        this.target = null;
    }
}
