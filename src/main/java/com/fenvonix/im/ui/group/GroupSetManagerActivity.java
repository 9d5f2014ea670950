/*
 * Lists the managers of one group, taken from the member list in the start bundle by keeping
 * members whose role is "20". An empty-state label shows when there are none. The list adapter is
 * built with the group id and a GroupPresenterImpl that has this activity as its view. An
 * EventCommon of type 132 changes the role of the member whose jid matches the message, then the
 * list is rebuilt. A member whose role moves away from "20" therefore drops out, and one given
 * "20" appears. onRoleUpdated is empty, so the list changes only through that event.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.group.adapter.GroupMemberManageAdapter2;
import com.fenvonix.im.ui.group.manage.GroupContract;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;
import com.fenvonix.im.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置成管理员
 */
public class GroupSetManagerActivity extends BaseActivity implements GroupContract.SingleActionView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_no_managers)
    TextView mTvNoManagers;
    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * 群ID
     */
    String groupId;
    /**
     * The full member list from the intent, and the only source refreshManagers filters. Role
     * events change its elements in place.
     */
    ArrayList<GroupMemberManageBean> members;
    /**
     * A single list instance that is cleared and refilled on each refresh. It is the same object
     * the adapter was constructed with.
     */
    private List<GroupMemberManageBean> managers = new ArrayList<>();
    private GroupMemberManageAdapter2 adapter = null;
    private GroupPresenterImpl presenter;

    public static void start(Context context, String gid, ArrayList<GroupMemberManageBean> members) {
        Intent starter = new Intent(context, GroupSetManagerActivity.class);
        Bundle b = new Bundle();
        b.putString("gid", gid); // 群ID
        b.putSerializable("membersRole", members);//成员角色列表
        starter.putExtras(b);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_set_manager);
        ButterKnife.bind(this);

        presenter = new GroupPresenterImpl(this, this);


        initToolbar();
        refreshManagers();
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.group_set_manager_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GroupSetManagerFinishListener(this));
        mToolbar.setOnMenuItemClickListener(new GroupSetManagerMenuListener(this));

        // groupId and members are set here, so refreshManagers must run after initToolbar, the
        // order onCreate uses.
        groupId = getIntent().getExtras().getString("gid");
        members = (ArrayList<GroupMemberManageBean>) getIntent().getExtras().getSerializable("membersRole");
    }

    @Override
    public void onRoleUpdated() {

    }


    private void refreshManagers() {
        // With no id or no members, it returns before touching the label or the list, so the list
        // view stays without an adapter.
        if (TextUtils.isEmpty(groupId) || members == null || members.size() <= 0) return;

        managers.clear();
        for (GroupMemberManageBean it : members) {
            // role "20" marks a group manager
            if ("20".equals(it.getRole()))
                managers.add(it);
        }

        // Example: members with roles "20", "10" and "20" give two managers, so the label is
        // hidden.
        mTvNoManagers.setVisibility(managers.size() > 0 ? View.GONE : View.VISIBLE);

        // The first call creates the adapter. Later calls from role events hand the refilled list
        // to updateData.
        if (adapter == null) {
            adapter = new GroupMemberManageAdapter2(this, R.layout.item_group_manager_list, managers, groupId, presenter);
            mListView.setAdapter(adapter);
        } else {
            adapter.updateData(managers);
        }
    }

    @Override
    public void onMessageReceive(EventCommon message) {
        super.onMessageReceive(message);
        try {
            if (132 == message.getType()) {
                for (GroupMemberManageBean it : members) {
                    // Stops at the first matching jid. If no member matches, roles stay as they
                    // were but the list is still refreshed.
                    if (it.getJid().equals(message.getMsg())) {
                        it.setRole(message.getMsg2());
                        break;
                    }
                }
                refreshManagers();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GroupSetManagerActivity onMessageReceive error: " + e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_set_manager, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
