/*
 * Lets the user pick group members and remove them after a confirmation. start packs the group id,
 * name and member list into the intent, and initData unpacks them, wires the toolbar and search
 * box, and shows the full list through filterMembers. Each change to the search text refilters
 * members into the same adapter. onDeleteClick reads the jids the adapter has marked as selected
 * and passes them to the confirm listener. When the presenter reports a deletion through
 * onMemberDeleted, the activity flags the group info screen for a refresh and closes.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.group.adapter.GroupMemberManageAdapter;
import com.fenvonix.im.ui.group.manage.GroupContract;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class DeleteMemberActivity extends BaseActivity implements GroupContract.MemberListView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    private String groupName;
    private String groupType;
    private GroupMemberManageAdapter adapter = null;
    GroupPresenterImpl presenter;
    /**
     * The full member list from the intent. filterMembers builds filtered lists from it, and
     * passes this same object to the adapter when the search is empty.
     */
    private ArrayList<GroupMemberManageBean> members = new ArrayList<>();
    String groupId;
    private String myNickname;
    /**
     * Remark names and nicknames are keyed by member jid. filterMembers checks them only when a
     * member's account name does not contain the keyword.
     */
    Map<String, String> remarkNames = new HashMap<>();
    Map<String, String> nicknames = new HashMap<>();

    private boolean isSearching = false;
    private boolean selectAll = false;

    /**
     * The watcher is created along with the activity but only takes effect once initData registers
     * it on the search box.
     */
    TextWatcher searchWatcher = new DeleteMemberSearchWatcher(this);

    /**
     * The keys gid, gname and membersRole must match the ones initData reads. The member list
     * travels as a Serializable extra.
     */
    public static void start(Context context, String groupId, String groupName, ArrayList<GroupMemberManageBean> members) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, DeleteMemberActivity.class);
        bundle.putString("gid", groupId);
        bundle.putString("gname", groupName);
        bundle.putSerializable("membersRole", members);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_member);
        ButterKnife.bind(this);
        // The activity is passed in twice. As the MemberListView, it is the object that receives
        // onMemberDeleted and onRoleChanged.
        presenter = new GroupPresenterImpl(this, this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeSoftkeyDone();
    }

    private void initData() {
        groupId = getIntent().getExtras().getString("gid");
        groupName = getIntent().getExtras().getString("gname");
        groupType = getIntent().getExtras().getString("groupType");
        // If the membersRole extra is missing, members is null. filterMembers then does nothing,
        // so no adapter is ever set.
        members = (ArrayList<GroupMemberManageBean>) getIntent().getExtras().getSerializable("membersRole");
        mToolbar.setTitle(R.string.group_member_list_delete_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new DeleteMemberBackListener(this));
        mToolbar.setOnMenuItemClickListener(new DeleteMemberMenuListener(this));
        mEtSearch.addTextChangedListener(searchWatcher);
        // An empty keyword shows every member, and this first call is what creates the adapter.
        filterMembers("");

        // Looks up this group's local chat record for the logged-in account. A group-specific
        // nickname stored there takes priority.
        List<GroupChatsDb> list = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), groupId).find(GroupChatsDb.class);
        if (list != null && list.size() > 0) {
            myNickname = list.get(0).getMyNickName();
        }
        // With no record, or an empty nickname in it, this falls back to the account-wide
        // nickname.
        if (TextUtils.isEmpty(myNickname)) {
            myNickname = AccountManager2.getInstance(this).getNickName();
        }
    }

    // 根据关键字过滤群组成员
    final void filterMembers(String keyword) {
        if (members != null) {
            ArrayList<GroupMemberManageBean> membersTmp = new ArrayList<>();
            if (!TextUtils.isEmpty(keyword)) {// 关键字不为空
                for (GroupMemberManageBean privateChatsFriendsDb: members) {
                    // The order decides the match. The account name is tested first. Otherwise a
                    // non-empty remark name is the only thing tested, and the nickname counts only
                    // when there is no remark name. Example: keyword "an", account "bob", remark
                    // "Tom", nickname "Ann" gives no match, because the remark decides. All tests
                    // are case-sensitive substring checks.
                    if (CommonUtils.getJidName(privateChatsFriendsDb.getJid()).contains(keyword)) {// 账号
                        membersTmp.add(privateChatsFriendsDb);
                        continue;
                    } else if (!TextUtils.isEmpty(remarkNames.get(privateChatsFriendsDb.getJid()))) {
                        // 备注名
                        if (remarkNames.get(privateChatsFriendsDb.getJid()).contains(keyword)) {
                            membersTmp.add(privateChatsFriendsDb);
                        }
                        continue;
                    } else if (!TextUtils.isEmpty(nicknames.get(privateChatsFriendsDb.getJid()))) {
                        // 昵称
                        if (nicknames.get(privateChatsFriendsDb.getJid()).contains(keyword)) {
                            membersTmp.add(privateChatsFriendsDb);
                        }
                        continue;
                    }
                }
            } else {
                // This passes the very same list object, not a copy.
                membersTmp = members;// 关键字为空时，展示所有的成员
            }

            // The adapter and its listeners are set up only once. Later searches only swap the
            // shown rows through updateData.
            if (adapter == null) {
                adapter = new GroupMemberManageAdapter(DeleteMemberActivity.this, R.layout.item_delete_member_list, membersTmp, getLoginJid(), groupId, true);
                adapter.setMultiSelect(selectAll);
                adapter.setKeyword(groupType);
                mListView.setAdapter(adapter);
                adapter.setClickListener(new DeleteMemberItemClickListener(this));
                adapter.setSelectListener(new DeleteMemberInfoListener(this));
            } else {
                adapter.updateData(membersTmp);
            }
        }
    }

    final void onDeleteClick() {
        if (adapter != null) {
            List<String> selectedUserIds = adapter.getSelectedJids();
            // A null or empty selection shows a toast instead of opening the dialog.
            if (selectedUserIds != null && selectedUserIds.size() > 0) {
                AlertDialog alertDialog = new AlertDialog.Builder(DeleteMemberActivity.this)
                        .setMessage(R.string.gropu_member_list_delete_dialog_content)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DeleteMemberConfirmListener(this, selectedUserIds)).create();
                alertDialog.show();
                // getButton only returns the button after show() has built the dialog, so the
                // recolouring must follow show().
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
            } else {
                showToast(R.string.group_member_list_delete_not_empty);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_group_member_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onMemberDeleted() {
        // The static flag is set before finish() so that it is already true when this screen
        // closes.
        GroupChatInfoActivity.needRefresh = true;
        finish();
    }

    @Override
    public void onRoleChanged() {
        // A role change also just closes the screen.
        finish();
    }

}
