/*
 * Grid adapter for a group's member strip with trailing action slots. The last position is an add
 * button, and when editable the last two are add and then delete; both buttons call the adapter's
 * GroupMembersListener. Every other position starts a member lookup through SmackImpl, whose
 * result MemberInfoSubscriber handles, and its avatar tap goes to MemberClickListener.
 */
package com.fenvonix.im.ui.group.adapter;

import android.app.Activity;
import android.text.TextUtils;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.GroupMembersBean;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class GroupMembersAdapter extends BaseListAdapter<GroupMembersBean> {

    private String loginJid;
    private String groupId;
    RequestManager glide;
    /**
     * Decides whether the last one or the last two positions are action slots instead of members.
     */
    boolean editable;
    GroupMembersListener listener;
    String groupName;

    public GroupMembersAdapter(Activity activity, int layoutId, List<GroupMembersBean> data, String groupId, boolean editable, String groupName) {
        super(activity, layoutId, data);
        this.groupId = groupId;
        // The login id comes from the account manager rather than from the caller.
        loginJid = AccountManager2.getInstance(activity).getLoginJid();
        glide = Glide.with(activity);
        this.editable = editable;
        this.groupName = groupName;
    }

    public void setListener(GroupMembersListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, GroupMembersBean item, int position) {

        // the last slot adds members; when editable, the last two slots are add and delete
        if ((!editable && position == getCount() - 1) || (editable && position == getCount() - 2)) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_friend_chat_info_add)
                    .setText(R.id.tv_nickname, "");
            helper.setOnClickListener(R.id.iv_avatar, new GroupMembersAddClickListener(this));
        } else if (editable && position == getCount() - 1) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.icon_friend_chat_info_delete)
                    .setText(R.id.tv_nickname, "");
            helper.setOnClickListener(R.id.iv_avatar, new GroupMembersDeleteClickListener(this));
        } else {
            loadMemberInfo(helper, item);
            helper.setOnClickListener(R.id.iv_avatar, new MemberClickListener(this, item));
        }
    }

    private void loadMemberInfo(final ViewHolder helper, GroupMembersBean item) {
        // Without a login id or a group id no lookup starts, so the row gets no member details
        // from this bind.
        if(!TextUtils.isEmpty(loginJid) && !TextUtils.isEmpty(groupId)) {
            // The query passes along the list item's known fields, and its result is delivered on
            // the main thread.
            SmackImpl.getInstance()
                    .queryGroupMembers(loginJid, item.getNickName(), item.getPic(),
                            groupId, item.getJid(), item.getRemark(), item.getAffiliation())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MemberInfoSubscriber(this, helper, item));
        }
    }


    public interface GroupMembersListener {
        void onAddClick();

        void onDeleteClick();

        void onMemberClick(String jid);
    }
}
