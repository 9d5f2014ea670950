/*
 * Binds GroupMemberDetailActivity's views and click handlers on the ButterKnife pattern: the
 * constructor looks up each view in the layout and assigns it to the activity's fields, and unbind
 * reverses every assignment. The avatar and send button are kept in fields so that unbind can
 * remove their click listeners. Each bound view is required, so a layout missing any of these ids
 * fails at bind time rather than later with a null field.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class GroupMemberDetailActivity_ViewBinding<T extends GroupMemberDetailActivity> implements Unbinder {
    protected T target;
    private View avatarView;
    private View sendMsgView;

    @UiThread
    public GroupMemberDetailActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The description string names both the field and the click method so a missing view
        // reports both uses. The same View object is both cast into the field and given the
        // listener.
        View view2 = Utils.findRequiredView(view, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
        target.mIvAvatar = Utils.castView(view2, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        this.avatarView = view2;
        // The listener gets both this binding and the target, so clicks can reach the activity's
        // onClickAvatar.
        view2.setOnClickListener(new GroupMemberDetailAvatarListener(this, target));
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(view, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        target.mTvDimAccount = Utils.findRequiredViewAsType(view, R.id.tv_dim_account, "field 'mTvDimAccount'", TextView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvSetRemark = Utils.findRequiredViewAsType(view, R.id.tv_set_remark, "field 'mTvSetRemark'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        // view2 is reused for the send button. The avatar View is already saved in avatarView, so
        // reassigning it loses nothing.
        view2 = Utils.findRequiredView(view, R.id.btn_send_msg, "field 'mBtnSendMsg' and method 'onClickAddFriend'");
        target.mBtnSendMsg = Utils.castView(view2, R.id.btn_send_msg, "field 'mBtnSendMsg'", Button.class);
        this.sendMsgView = view2;
        view2.setOnClickListener(new GroupMemberDetailAddFriendListener(this, target));
        target.mTvNameGril = Utils.findRequiredViewAsType(view, R.id.tv_name_gril, "field 'mTvNameGril'", TextView.class);
        target.mTvTmp2 = Utils.findRequiredViewAsType(view, R.id.tv_tmp_2, "field 'mTvTmp2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call, once target is null, throws instead of doing nothing. Callers must unbind
        // exactly once.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mToolbar = null;
        t.mIvAvatar = null;
        t.mTvName = null;
        t.mIvGender = null;
        t.mTvDimAccount = null;
        t.mTvNickname = null;
        t.mTvSetRemark = null;
        t.mTvArea = null;
        t.mBtnSendMsg = null;
        t.mTvNameGril = null;
        t.mTvTmp2 = null;
        // The click listeners are removed before the view fields are dropped. The listeners refer
        // to the binding and the activity, and the views must not keep those alive.
        this.avatarView.setOnClickListener(null);
        this.avatarView = null;
        this.sendMsgView.setOnClickListener(null);
        this.sendMsgView = null;
        this.target = null;
    }
}
