/*
 * Lists the logged-in account's group chats, newest first by creation time, for picking as send
 * targets in single or multi-select mode. On start it copies SendMsgFriendActivity's static
 * selectedJids and selectedBeans into private lists. Back writes those lists back to undo changes,
 * while the ensure button finishes and keeps them. Row checkboxes read the shared list directly,
 * and initViews sets the button label from the selection as it stands on entry.
 */
package com.fenvonix.im.ui.chat.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import com.bumptech.glide.Glide;

/**
 * 选择群聊
 */

public class SelectGroupActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_no_groups)
    TextView mTvNoGroups;
    @BindView(R.id.btn_single_or_more)
    Button mBtnSingleOrMore;

    /**
     * Replaced by loadGroups; when the account has no groups the list is left empty and adapter
     * stays null.
     */
    private List<GroupChatsDb> groups = new ArrayList<GroupChatsDb>();
    private GroupListAdapter adapter = null;
    /**
     * True when a single target is picked; it hides the row checkboxes and the ensure button.
     */
    boolean isSingle;
    /**
     * Snapshot of the shared selection, written back by onBackPressed.
     */
    private List<String> selectedJids = new ArrayList<String>();
    private List<SendFriendBean> selectedBeans = new ArrayList<SendFriendBean>();

    /**
     * The flag travels as the isSingle extra; a missing extra is read as single mode.
     */
    public static void start(Context context, boolean single) {
        Intent in = new Intent(context, SelectGroupActivity.class);
        in.putExtra("isSingle", single);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mToolbar.setTitle(R.string.select_group_title);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        isSingle = getIntent().getBooleanExtra("isSingle", true);
        mBtnSingleOrMore.setVisibility(isSingle ? View.GONE : View.VISIBLE);

        selectedJids.addAll(SendMsgFriendActivity.selectedJids);
        selectedBeans.addAll(SendMsgFriendActivity.selectedBeans);

        refreshButton();
        loadGroups();
    }

    /**
     * A non-empty result shows the list with a new adapter; an empty one shows the no-groups text
     * and hides the list.
     */
    private void loadGroups() {
        groups.clear();
        groups = DataSupport.where("loginJid = ?", getLoginJid()).order("createtime desc").find(GroupChatsDb.class);
        Logger.logDebug("size: " + groups.size());
        if (groups != null && groups.size() > 0) {
            mTvNoGroups.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            adapter = new GroupListAdapter(mContext, R.layout.item_select_group, groups);
            mListView.setAdapter(adapter);
        } else {
            mTvNoGroups.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the shared lists to the snapshot taken in initViews, discarding selection changes
     * made here.
     */
    @Override
    public void onBackPressed() {
        SendMsgFriendActivity.selectedJids.clear();
        SendMsgFriendActivity.selectedBeans.clear();
        SendMsgFriendActivity.selectedJids.addAll(selectedJids);
        SendMsgFriendActivity.selectedBeans.addAll(selectedBeans);
        finish();
    }

    /**
     * Finishes without restoring the snapshot, so the selection is kept in the shared lists.
     */
    @OnClick(R.id.btn_single_or_more)
    void onClickEnsure() {
        if (CommonUtils.isFastClick()) return;
        finish();
    }

    /**
     * With 3 selected items, the count 3 is formatted into select_contact_ok; with none, the plain
     * label is used. Unlike the contact screen, it does not redraw the list.
     */
    final void refreshButton() {
        if (SendMsgFriendActivity.selectedBeans.size() > 0) {
            mBtnSingleOrMore.setText(String.format(getString(R.string.select_contact_ok), SendMsgFriendActivity.selectedBeans.size()));
        } else {
            mBtnSingleOrMore.setText(R.string.select_contact_ok_1);
        }
    }


    /**
     * Informational dialog whose only button closes it.
     */
    final void showMoreTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.send_friend_more_tips)
                .setMessage(R.string.send_friend_more_tips_content)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    /**
     * Group rows show the icon and name, plus a checkbox that appears only in multi-select mode
     * and is checked when the group's jid is in the shared list.
     */
    class GroupListAdapter extends BaseListAdapter<GroupChatsDb> {
        final SelectGroupActivity activity = SelectGroupActivity.this;

        public GroupListAdapter(Context context, int layoutId, List<GroupChatsDb> dataList) {
            super(context, layoutId, dataList);
        }

        @Override
        protected void convert(ViewHolder holder, final GroupChatsDb group, int position) {
            holder.loadImage(Glide.with(SelectGroupActivity.this), group.getIconPath(), R.id.iv_icon)
                    .setVisible(R.id.cb_select_delete, !isSingle)
                    .setChecked(R.id.cb_select_delete, SendMsgFriendActivity.selectedJids.contains(group.getJid()))
                    .setText(R.id.tv_name, group.getName());
            holder.setOnClickListener(R.id.rl_item, new GroupSelectClickListener(this, group, holder));

        }
    }
}
