/*
 * Screen that lists pending member verifications for one group, given by the "gid" extra. It loads
 * pages through GroupPresenterImpl as the list auto-loads and hands approve or reject actions back
 * to the presenter. For an approved entry it invites the user over Smack and asks the presenter to
 * auto-join them. The presenter's join callback then refreshes group detail, sets
 * GroupChatInfoActivity.needRefresh and posts an alert message to the group.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.VerifyMemberBean;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.group.adapter.VerifyMemberAdapter;
import com.fenvonix.im.ui.group.manage.GroupContract;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.widget.ListViewAutoLoad;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class VerifyMemberActivity extends BaseActivity
        implements VerifyMemberAdapter.VerifyActionListener, GroupContract.VerifyListView, ListViewAutoLoad.OnLoadNextListener {

    @BindView(R.id.toolbar)        Toolbar          mToolbar;
    @BindView(R.id.list_view)      ListViewAutoLoad mListView;
    @BindView(R.id.tv_no_data)     TextView         mTvNoData;

    private GroupPresenterImpl        presenter;

    private String groupId;
    /**
     * Page number of the next page to fetch. It starts at 1 and goes up only when a page returns
     * data.
     */
    private int pageIndex = 1;
    /**
     * Sent to the presenter as a string.
     */
    private String pageSize = "20";
    private String myNickName;
    private String inviterNickName;
    private List<VerifyMemberBean> members = new ArrayList<>();
    private VerifyMemberAdapter    adapter = null;

    public static void start(Context ctx, String groupId) {
        Intent intent = new Intent(ctx, VerifyMemberActivity.class);
        intent.putExtra("gid", groupId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_member);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setToolBar(mToolbar, "待审核成员");
        groupId = getIntent().getStringExtra("gid");
        presenter = new GroupPresenterImpl(this, this);
        mListView.setOnLoadNextListener(this);
        // The page counter and list are reset before the first load so that init always starts at
        // page one.
        pageIndex = 1;
        members.clear();
        onLoadNext();
    }

    @Override
    public void showVerifyList(List<VerifyMemberBean> datas) {
        // Each non-empty page is added to the same members list the adapter shows. The adapter is
        // made once and then only given the grown list.
        if (datas != null && datas.size() > 0) {
            mTvNoData.setVisibility(View.GONE);
            // With a page count of 1, loading page 1 moves the counter to 2, and the next
            // auto-load asks for page 2.
            pageIndex++;
            members.addAll(datas);
            if (adapter == null) {
                adapter = new VerifyMemberAdapter(this, R.layout.item_verify_member, members);
                mListView.setAdapter(adapter);
                adapter.setListener(this);
            } else {
                adapter.updateData(members);
            }
            mListView.setLoading(false);
        } else {
            // An empty first page shows the no-data label, and an empty later page marks the list
            // as ended so auto-load stops.
            if (1 == pageIndex) {
                mTvNoData.setVisibility(View.VISIBLE);
            } else {
                mListView.setEnd(true);
            }
        }
    }

    @Override
    public void showVerifyResult(String result, String userName, String id) {
        // Finds the entry with the returned id, updates its status and records the invited user's
        // nickname, or their beInvited value when the nickname is empty, for the join message.
        for (VerifyMemberBean one : members) {
            if (!TextUtils.isEmpty(id) && id.equals(one.getId())) {
                one.setStatus(result);
                inviterNickName = one.getBeInvitedUser().getNickName();
                if (TextUtils.isEmpty(inviterNickName)) {
                    inviterNickName = one.getBeInvited();
                }
                break;
            }
        }
        adapter.updateData(members);

        // Only result "1" goes on to invite the user into the room.
        if ("1".equals(result)) {
            String groupName = "";
            List<GroupChatsDb> chatsDbs = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), groupId).find(GroupChatsDb.class);
            if (chatsDbs != null && chatsDbs.size() > 0) {
                groupName = chatsDbs.get(0).getName();
                myNickName = chatsDbs.get(0).getMyNickName();
            }
            // A missing group nickname, including the literal text "null", falls back to the login
            // nickname.
            if (TextUtils.isEmpty(myNickName) || "null".equals(myNickName)) {
                myNickName = getLoginNickName();
            }
            ArrayList<String> userJids = new ArrayList<>();
            // A full jid is built from the user name, for example "bob" becomes "bob@" followed by
            // SERVER_HOST.
            userJids.add(userName + "@" + AppConstants.SERVER_HOST);
            SmackImpl.getInstance().inviteMembers(groupId, groupName, userJids);
            // The presenter reports a finished join through showJoinedGroup, which reads
            // myNickName and inviterNickName set above.
            presenter.autoJoinGroup(groupId, userJids, this);
        }
    }

    @Override
    public void showJoinedGroup(String jid) {
        // 邀请成员加入房间后，群内发送提示语
        presenter.loadGroupDetail(CommonUtils.getJidName(jid));
        // Tells GroupChatInfoActivity to reload when it is next shown.
        GroupChatInfoActivity.needRefresh = true;
        // The alert names this user and the invited user, both taken from the latest
        // showVerifyResult call.
        String msgBody = "\"" + myNickName + "\"" + "邀请\"" + inviterNickName + "\"" + "加入了群聊";
        MainActivity.xxService.getSmackable().sendGroupMessage(jid, msgBody, myNickName, "normal_alert", CommonUtils.generateMsgId());
    }

    @Override
    public void onLoadNext() {
        // The group id is shortened with getJidName before it is sent with the current page index
        // and size.
        presenter.loadVerifyList(CommonUtils.getJidName(groupId), pageIndex, pageSize);
    }

    @Override
    public void onVerifyAction(VerifyMemberBean member, String type) {
        String beInviter = member.getBeInvited();
        String verifyId = member.getId();
        // The presenter gets the action type as passed, with the login account, the invited user
        // and the verify record id.
        presenter.joinGroupByVerify(CommonUtils.getJidName(groupId), getLoginAccount(), type, beInviter, verifyId);
    }

}
