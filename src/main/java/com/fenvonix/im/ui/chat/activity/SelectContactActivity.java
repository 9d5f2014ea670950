/*
 * Lets the user pick friends as send targets in single or multi-select mode, and links to the
 * group picker for group chats. The shared selection lives in SendMsgFriendActivity's static
 * selectedJids and selectedBeans. initViews copies both into private lists, so onBackPressed can
 * put them back and discard changes, while the ensure button finishes and keeps them. onCreate
 * binds views and loads friends from the local database, sorted by pinyin. onResume then redraws
 * the button, the search icon, the checked boxes and the horizontal strip of selected avatars from
 * the shared lists. filterContacts swaps the list adapter for a mixed result list of friends and
 * groups that match searchKey.
 */
package com.fenvonix.im.ui.chat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.adapter.SendFriendAdapter;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.FriendPinyinComparator;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;
import com.fenvonix.im.utils.widget.ClearEditText;
import com.fenvonix.im.utils.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;
import com.bumptech.glide.Glide;

/**
 * 选择联系人界面<br/>
 */
public class SelectContactActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_dialog)
    TextView mTvDialog;
    /**
     * Letter index bar; initViews hands it mTvDialog and loadContacts attaches its letter
     * listener.
     */
    @BindView(R.id.slidebar)
    SlideBar mSlidebar;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_select_group)
    TextView mTvSelectGroup; // 切换成选择群聊
    /**
     * Confirms the selection; it is shown only in multi-select mode and its label carries the
     * selected count.
     */
    @BindView(R.id.btn_single_or_more)
    Button mBtnSingleOrMore;
    /**
     * Horizontal strip of selected avatars; its width is set in refreshSelectedList.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Friends of the logged-in account; loadContacts replaces this list rather than refilling it,
     * and sorts it by pinyin.
     */
    List<FriendDb> contacts = new ArrayList<FriendDb>();
    /**
     * Set by loadContacts; refreshButton calls notifyDataSetChanged on it, so loadContacts must
     * run first, which onCreate ensures before onResume.
     */
    FriendListAdapter adapter = null;
    /**
     * True when a single target is picked; it hides the row checkboxes and the ensure button.
     */
    boolean isSingle;
    /**
     * Snapshot of the shared selection taken in initViews, written back by onBackPressed to undo
     * this screen's changes.
     */
    private List<String> selectedJids = new ArrayList<String>();
    private List<SendFriendBean> selectedBeans = new ArrayList<SendFriendBean>();

    /**
     * The flag travels as the isSingle extra; initViews reads a missing extra as single mode.
     */
    public static void start(Context context, boolean single) {
        Intent in = new Intent(context, SelectContactActivity.class);
        in.putExtra("isSingle", single);
        context.startActivity(in);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        mToolbar.setTitle(R.string.select_contact_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new SelectContactBackListener(this));
        isSingle = getIntent().getBooleanExtra("isSingle", true);
        mBtnSingleOrMore.setVisibility(isSingle ? View.GONE : View.VISIBLE);

        // addAll copies the elements, so later edits to the shared lists leave the snapshot
        // intact.
        selectedJids.addAll(SendMsgFriendActivity.selectedJids);
        selectedBeans.addAll(SendMsgFriendActivity.selectedBeans);
        mSlidebar.setTextView(mTvDialog);
        mIvSearch.setVisibility(View.VISIBLE);
        mEtSearch.addTextChangedListener(searchWatcher);

        // Horizontal and stacked from the end, so the avatar strip is anchored to its end side.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(manager);

        mTvSelectGroup.setText(getString(isSingle ? R.string.select_contact_select_single_group : R.string.select_contact_select_groups));

        loadContacts();

    }

    /**
     * Restores the shared lists to the snapshot, so going back discards every selection change
     * made since this screen opened.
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
     * Redraws from the shared lists each time the screen returns, which picks up any change
     * another screen made to them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshButton();
        refreshSelectedList();
    }

    /**
     * Empty by default; every string contains the empty string, so an empty key makes
     * filterContacts match every friend and group.
     */
    String searchKey = "";
    private List<SendFriendBean> searchResults = new ArrayList<SendFriendBean>();
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    /**
     * Rebuilds searchResults from the database on every call, friends first and then groups. A
     * friend matches when its name, nickname or account contains searchKey as a case-sensitive
     * substring; a group matches on its name. With key "li", friend "Alina" and group "linux fans"
     * both match, giving two rows. The result replaces the FriendListAdapter, so the letter
     * headers are gone until loadContacts runs again.
     */
    final void filterContacts() {
        searchResults.clear();
        for (FriendDb contact : DataSupport.where("loginJid = ?", getLoginJid()).find(FriendDb.class)) {
            if (contact.getName().contains(searchKey)
                    || contact.getNickName().contains(searchKey)
                    || contact.getAccount().contains(searchKey)) {
                SendFriendBean bean = new SendFriendBean();
                bean.setJid(contact.getJid());
                bean.setName(contact.getName());
                bean.setAvatar(contact.getAvatarPath());
                // SendAdapter reads this type: only "chat" loads a person avatar, and anything
                // else loads a group avatar.
                bean.setChatType("chat");
                searchResults.add(bean);
            }
        }
        for (GroupChatsDb group : DataSupport.where("loginJid = ?", getLoginJid()).find(GroupChatsDb.class)) {
            if (group.getName().contains(searchKey)) {
                SendFriendBean bean = new SendFriendBean();
                bean.setJid(group.getJid());
                bean.setName(group.getName());
                bean.setAvatar(group.getIconPath());
                bean.setChatType("groupchat");
                bean.setNameInGroup(group.getMyNickName());
                searchResults.add(bean);
            }
        }
        SendFriendAdapter sendFriendAdapter = new SendFriendAdapter(this, R.layout.item_send_friend, searchResults, searchKey);
        sendFriendAdapter.setSelectMode(isSingle);
        sendFriendAdapter.setSelectedJids(SendMsgFriendActivity.selectedJids);
        mListView.setAdapter(sendFriendAdapter);
        sendFriendAdapter.setOnItemClickListener(new SelectContactSendListener(this));
    }

    @OnClick(R.id.tv_select_group)
    void onClickSelectGroup() {
        // Returns early when CommonUtils reports a rapid repeat tap.
        if (CommonUtils.isFastClick()) return;
        SelectGroupActivity.start(mContext, isSingle);
    }

    /**
     * Sorting by pinyin keeps each letter group contiguous, which the header and divider logic in
     * FriendListAdapter relies on. A fresh adapter is installed on each call.
     */
    final void loadContacts() {
        contacts.clear();
        contacts = DataSupport.where("loginjid = ?", getLoginJid()).find(FriendDb.class);
        Collections.sort(contacts, new FriendPinyinComparator());
        adapter = new FriendListAdapter(this, R.layout.item_select_contact, contacts);
        mListView.setAdapter(adapter);
        mSlidebar.setOnTouchingLetterChangedListener(new SelectContactLetterListener(this));
    }
    /**
     * Every event reaches the base class first; here only type 146 is handled, by closing the
     * screen.
     */
    @Override
    public void onMessageReceive(EventCommon event) {
        super.onMessageReceive(event);
        switch (event.getType()) {
            case 146:
                finish();
                break;
        }
    }


    /**
     * Friend rows with a letter header per pinyin group and a checkbox in multi-select mode; the
     * adapter reads the shared selection directly.
     */
    class FriendListAdapter extends BaseListAdapter<FriendDb> {
        final SelectContactActivity activity = SelectContactActivity.this;

        public FriendListAdapter(Context context, int layoutId, List<FriendDb> dataList) {
            super(context, layoutId, dataList);
        }

        @Override
        protected void convert(ViewHolder holder, final FriendDb item, int position) {
            // The checkbox reflects whether the friend's jid is in the shared list, so
            // refreshButton's notifyDataSetChanged is what redraws it.
            holder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_type, item.getPinyinFirstLetter())
                    .setVisible(R.id.cb_select_delete, !isSingle)
                    .setChecked(R.id.cb_select_delete, SendMsgFriendActivity.selectedJids.contains(item.getJid()))
            ;
            // Friends flagged isOther load their avatar from a resource id; the rest load it from
            // a path, bypassing the cache.
            if (item.isOther) {
                AvatarLoader.load(Glide.with(SelectContactActivity.this), item.getAvatarResId(), (ImageView) holder.getView(R.id.iv_avatar));
            } else {
                AvatarLoader.loadAvatarNoCache(Glide.with(SelectContactActivity.this), item.getAvatarPath(), (ImageView) holder.getView(R.id.iv_avatar));
            }
            // A header shows on the first row of each letter group. For letters A, A, B, rows 0
            // and 2 show it and row 1 hides it; an empty letter never shows one.
            if (TextUtils.isEmpty(item.getPinyinFirstLetter())) {
                holder.setVisible(R.id.tv_type, false);
            } else if (position == 0) {
                holder.setVisible(R.id.tv_type, true);
            } else if (item.getPinyinFirstLetter().equals(data.get(position - 1).getPinyinFirstLetter())) {
                holder.setVisible(R.id.tv_type, false);
            } else {
                holder.setVisible(R.id.tv_type, true);
            }

            // 最后一行及每个字母分组的末行不显示分隔线
            if (getCount() - 1 == position) {
                // For letters A, A, B, the divider shows under row 0 only: row 1 ends the A group
                // and row 2 is the last row.
                holder.setVisible(R.id.divider_line, false);
            } else if (!item.getPinyinFirstLetter().equals(data.get(position + 1).getPinyinFirstLetter())) {
                holder.setVisible(R.id.divider_line, false);
            } else {
                holder.setVisible(R.id.divider_line, true);
            }

            holder.setOnClickListener(R.id.rl_item, new SelectContactItemClickListener(this, item, holder));
        }


    }

    /**
     * Caps the avatar strip at 70% of the screen width once more than five items are selected,
     * e.g. 756 px on a 1080 px screen; with five or fewer it wraps its content. Each call installs
     * a fresh SendAdapter over the shared bean list.
     */
    final void refreshSelectedList() {
        if (SendMsgFriendActivity.selectedJids.size() > 5) {
            int width = CommonUtils.getScreenWidth(mContext);
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            params.width = (int) (width * 0.7);
            mRecyclerView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRecyclerView.setLayoutParams(params);
        }
        SendAdapter sendAdapter = new SendAdapter(this, SendMsgFriendActivity.selectedBeans);
        mRecyclerView.setAdapter(sendAdapter);
    }

    /**
     * Adapter for the selected-avatar strip; it holds the list passed in, which
     * refreshSelectedList makes the shared bean list.
     */
    public class SendAdapter extends RecyclerView.Adapter {

        private List<SendFriendBean> items;
        private LayoutInflater inflater;
        SelectContactActivity activity;

        public SendAdapter(Activity context, List<SendFriendBean> items) {
            this.inflater = LayoutInflater.from(context);
            // activity comes from the enclosing instance, while the context argument is used only
            // for the inflater.
            this.activity = SelectContactActivity.this;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((SendAdapter.ViewHolder) holder, position);
        }

        /**
         * Inflates one avatar cell and caches its image view in the holder, so binding skips the
         * lookup.
         */
        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            final View itemView = inflater.inflate(R.layout.item_selected_more, parent, false);
            SendAdapter.ViewHolder holder = new SendAdapter.ViewHolder(itemView);
            holder.avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            return holder;
        }

        /**
         * Items whose chat type is "chat" load a person avatar and all others a group avatar.
         * Tapping an avatar hands this adapter and the bound position to the remove listener.
         */
        public void bindItemViewHolder(ViewHolder holder, final int position) {
            if ("chat".equals(items.get(position).getChatType())) {
                AvatarLoader.loadAvatar(Glide.with(activity), items.get(position).getAvatar(), holder.avatarView);
            } else {
                AvatarLoader.loadGroupAvatar(Glide.with(activity), items.get(position).getAvatar(), holder.avatarView);
            }
            holder.avatarView.setOnClickListener(new SendAdapterRemoveListener(this, position));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView avatarView;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * While anything is selected, shows the count in the ensure button and hides the search icon;
     * with nothing selected, shows the plain label and the icon. It also redraws the friend
     * checkboxes, so adapter must already be set.
     */
    final void refreshButton() {
        if (SendMsgFriendActivity.selectedBeans.size() > 0) {
            mBtnSingleOrMore.setText(String.format(getString(R.string.select_contact_ok), SendMsgFriendActivity.selectedBeans.size()));
            mIvSearch.setVisibility(View.GONE);
        } else {
            mBtnSingleOrMore.setText(R.string.select_contact_ok_1);
            mIvSearch.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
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
     * Finishes without restoring the snapshot, so the selection stays in the shared lists, unlike
     * the back path.
     */
    @OnClick(R.id.btn_single_or_more)
    void onClickEnsure() {
        if (CommonUtils.isFastClick()) return;
        finish();
    }
}
