/*
 * Lets the user pick friends either to create a new group or to invite them into an existing one.
 * The launcher decides the mode: startForGroup passes a group id, which hides the name field and
 * switches to the invite title, while startForJid preselects and locks one friend. Friends come
 * from the local database sorted by pinyin, and each row's checkbox shows whether its jid is in
 * selectedJids. createGroup and inviteMembers are the two submit paths. An invite either goes out
 * as a verification request or is sent over XMPP and auto-joined, after which onJoinedGroup posts
 * notices and closes the page.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.group.manage.GroupContract;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.FriendPinyinComparator;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;
import com.fenvonix.im.utils.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CreateOrInviteGroupActivity extends BaseActivity implements GroupContract.GroupDetailView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_dialog)
    TextView mTvDialog;
    @BindView(R.id.slidebar)
    SlideBar mSlidebar;
    @BindView(R.id.et_group_name)
    EditText mEtGroupName;

    /**
     * After each load this is the same list the adapter renders; convert reads the neighbouring
     * rows from it by position, so it must stay in adapter order.
     */
    List<FriendDb> friends = new ArrayList<>();
    FriendSelectAdapter adapter = null;
    /**
     * Full jids of the checked friends; it sets each row's checkbox and is the member list
     * inviteMembers sends.
     */
    List<String> selectedJids = new ArrayList<>();
    /**
     * Display names announced in the group, one notice each, once the join succeeds.
     */
    List<String> inviteeNames = new ArrayList<>();
    private GroupPresenterImpl presenter;
    private String groupName;
    /**
     * Used as the sender name in the join notices; it falls back to the login nickname.
     */
    private String myNameInGroup;
    /**
     * When true, invitations go out as a verification request instead of direct invites.
     */
    private boolean isVerify;

    String gid;
    private String targetJid;
    /**
     * Full jids whose rows are disabled: existing members and, in single-chat mode, the starting
     * friend.
     */
    private ArrayList<String> addedJids = new ArrayList<>();

    /**
     * addedJids holds bare account names; initView appends the server host to each one.
     */
    public static void startForGroup(Context context,
                                     String gid,
                                     String gname,
                                     ArrayList<String> addedJids,
                                     String myNameInGroup,
                                     boolean isVerify) {
        Intent i = new Intent(context, CreateOrInviteGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("gname", gname);
        bundle.putStringArrayList("addedJids", addedJids);
        bundle.putString("myNameInGroup", myNameInGroup);
        bundle.putBoolean("isVerify", isVerify);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Single-chat entry point. This friend is selected and added to the disabled set, so they
     * cannot be unpicked.
     */
    public static void startForJid(Context context, String jid) {
        Intent i = new Intent(context, CreateOrInviteGroupActivity.class);
        // Only the jid extra is set, so gid, gname and the other keys read as null or false in
        // initView.
        i.putExtra("jid", jid);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_chat);
        ButterKnife.bind(this);
        // The presenter reports back through this activity's GroupDetailView callbacks, such as
        // onJoinedGroup and onVerifySent.
        presenter = new GroupPresenterImpl(this, this);
        // initView must run before loadFriends, because it sets targetJid, which loadFriends uses
        // to fill inviteeNames.
        initView();
        loadFriends();
    }

    private void initView() {
        mToolbar.setTitle(R.string.group_chat_create_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new CreateOrInviteFinishListener(CreateOrInviteGroupActivity.this));
        mToolbar.setOnMenuItemClickListener(new CreateGroupMenuListener(CreateOrInviteGroupActivity.this));
        mSlidebar.setTextView(mTvDialog);

        targetJid = getIntent().getStringExtra("jid");
        // getExtras is non-null on both launch paths, since each one puts at least one extra;
        // missing keys read as null.
        gid = getIntent().getExtras().getString("gid");
        groupName = getIntent().getExtras().getString("gname");
        // A local list of bare names, separate from the field of the same name that receives the
        // full jids.
        ArrayList<String> addedJids = getIntent().getExtras().getStringArrayList("addedJids");
        myNameInGroup = getIntent().getExtras().getString("myNameInGroup");
        isVerify = getIntent().getExtras().getBoolean("isVerify", false);
        // A missing name and the literal string "null" both fall back to the login nickname.
        if (TextUtils.isEmpty(myNameInGroup) || "null".equals(myNameInGroup)) {
            myNameInGroup = getLoginNickName();
        }
        if (addedJids != null) {
            for (String addJid : addedJids) {
                // For example, "alice" becomes "alice@" plus SERVER_HOST, so it can match
                // item.getJid() in the adapter.
                this.addedJids.add(addJid + "@" + AppConstants.SERVER_HOST);
            }
        }
        // A group id means invite mode: no group name is needed and the title changes.
        if (!TextUtils.isEmpty(gid)) {
            mEtGroupName.setVisibility(View.GONE);
            mToolbar.setTitle(R.string.group_chat_invite_title);
        }
        // The single-chat friend is both locked and preselected, so they always stay in the group
        // being made.
        if (!TextUtils.isEmpty(targetJid)) {
            this.addedJids.add(targetJid);
            selectedJids.add(targetJid);
        }
    }

    private void loadFriends() {
        // Empties the previous list before the new query result replaces the field.
        friends.clear();
        // Loads only the friends stored under the current login jid.
        friends = DataSupport.where("loginjid = ?", getLoginJid()).find(FriendDb.class);
        // Sorting here lets convert group rows by letter while looking only at neighbouring rows.
        Collections.sort(friends, new FriendPinyinComparator());
        if (!TextUtils.isEmpty(targetJid)) {
            for (FriendDb friend : friends) {
                // Adds the starting friend's name at most once, so a single join notice names
                // them.
                if (targetJid.equals(friend.getJid()) && !inviteeNames.contains(friend.getName())) {
                    inviteeNames.add(friend.getName());
                }
            }
        }
        // The adapter and the slide bar listener are set up once; later loads pass the new list to
        // the same adapter.
        if (adapter == null) {
            adapter = new FriendSelectAdapter(this, R.layout.item_create_group_chat_list, friends);
            mListView.setAdapter(adapter);
            mSlidebar.setOnTouchingLetterChangedListener(new CreateGroupSlideBarListener(CreateOrInviteGroupActivity.this));
        } else {
            adapter.updateData(friends);
        }
    }

    final void createGroup() {
        // With nothing selected, a prompt is shown and the method stops before any network work.
        if (selectedJids.size() <= 0) {
            showToast(R.string.group_chat_create_select_friend);
            return;
        }

        String name = mEtGroupName.getText().toString().trim();
        // A blank name falls back to the default group name string.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.group_chat_create_default_name);
        }
        // The progress dialog is shown before the asynchronous work starts.
        mProgressDialog.show();


        // CreateGroupSubscriber runs on the io scheduler and CreateGroupCallback receives its
        // result on the main thread; both are given the chosen name.
        Observable.create(new CreateGroupSubscriber(CreateOrInviteGroupActivity.this, name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateGroupCallback(CreateOrInviteGroupActivity.this, name));
    }

    final void inviteMembers() {
        if (selectedJids.size() <= 0) {
            showToast(R.string.group_chat_create_select_friend);
            return;
        }
        if (isVerify) {
            // Builds a comma-separated list with no leading comma: the first name is taken alone
            // and later ones are prefixed with a comma. For example, three jids give "n1,n2,n3",
            // where each n is getJidName of one jid.
            String nicknames = "";
            for (String jid : selectedJids) {
                if (TextUtils.isEmpty(nicknames)) {
                    nicknames = CommonUtils.getJidName(jid);
                } else {
                    nicknames += "," + CommonUtils.getJidName(jid);
                }
            }
            // Passes getJidName of the group id, the login account, a fixed "0", the name list and
            // an empty string; success comes back through onVerifySent.
            presenter.addGroupVerify(CommonUtils.getJidName(gid), getLoginAccount(),"0",nicknames,"");
        } else {
            // Invitations are sent over the XMPP connection first, and then the presenter is asked
            // to join the selected members.
            SmackImpl.getInstance().inviteMembers(gid, groupName, selectedJids);
            inviteToGroup(gid);
        }
    }

    final void inviteToGroup(String gid) {
        // Uses the same selectedJids as the invitations, so the members joined match the members
        // invited.
        presenter.autoJoinGroup(gid, selectedJids, this);
    }

    @Override
    public void onJoinedGroup(String gid) {
        // Reloads the group's detail and sets GroupChatInfoActivity's static needRefresh flag for
        // that screen to read.
        presenter.loadGroupDetail(CommonUtils.getJidName(gid));
        GroupChatInfoActivity.needRefresh = true;
        // Sends one group message per invitee name, each with a fresh message id, as
        // "normal_alert" with myNameInGroup as the sender.
        for (String nickName : inviteeNames) {
            // The fixed Chinese text is built around the quoted inviter name and the quoted
            // invitee name.
            String msgNotice = "\"" + myNameInGroup + "\"邀请\"" + nickName + "\"加入了群聊";
            String notifyId = CommonUtils.generateMsgId();
            MainActivity.xxService.getSmackable().sendGroupMessage(gid, msgNotice, myNameInGroup, "normal_alert", notifyId);
        }
        // The page finishes only after the loop has sent every notice.
        finish();
    }

    @Override
    public void onVerifySent() {

        // The request has only been submitted at this point, so the page closes with a
        // pending-review toast.
        showToast("已提交申请，请等待审核");
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar menu comes from create_group_chat_menu; item clicks go to the
        // CreateGroupMenuListener set in initView.
        getMenuInflater().inflate(R.menu.create_group_chat_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Renders each friend with a checkbox, avatar, letter header and divider; row state comes from
     * the activity's selectedJids, addedJids and friends lists.
     */
    class FriendSelectAdapter extends BaseListAdapter<FriendDb> {
        final CreateOrInviteGroupActivity activity = CreateOrInviteGroupActivity.this;


        public FriendSelectAdapter(Context context, int layoutId, List<FriendDb> mDatas) {
            super(context, layoutId, mDatas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, FriendDb item, int position) {
            // The checkbox is set from selectedJids on every bind, so recycled rows always show
            // the right state.
            viewHolder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_type, item.getPinyinFirstLetter())
                    .setChecked(R.id.cb_select_delete, selectedJids.contains(item.getJid()));
            // isOther rows load a bundled resource id; the other rows load their avatar path
            // without a cache.
            if (item.isOther) {
                AvatarLoader.load(Glide.with(CreateOrInviteGroupActivity.this), item.getAvatarResId(),
                        (ImageView) viewHolder.getView(R.id.iv_avatar));
            } else {
                AvatarLoader.loadAvatarNoCache(Glide.with(CreateOrInviteGroupActivity.this), item.getAvatarPath(),
                        (ImageView) viewHolder.getView(R.id.iv_avatar));
            }
            // A letter header shows on row 0 and wherever the letter differs from the row above;
            // for letters A, A, B, headers show on rows 0 and 2. An empty letter hides the header.
            if (TextUtils.isEmpty(item.getPinyinFirstLetter())) {
                viewHolder.setVisible(R.id.tv_type, false);
            } else {
                if (position == 0) {
                    viewHolder.setVisible(R.id.tv_type, true);
                } else {
                    if (!TextUtils.isEmpty(item.getPinyinFirstLetter())) {
                        if (position - 1 >= 0) {
                            if (item.getPinyinFirstLetter().equals(friends.get(position - 1).getPinyinFirstLetter())) {
                                viewHolder.setVisible(R.id.tv_type, false);
                            } else {
                                viewHolder.setVisible(R.id.tv_type, true);
                            }
                        }
                    }
                }
            }

            // The divider is hidden on the last row and on the last row of each letter group, so
            // for A, A, B only row 0 shows it. A row with an empty letter keeps its divider.
            if (getCount() - 1 == position) {
                viewHolder.setVisible(R.id.divider_line, false);
            } else {
                // friends.get(position + 1) is only reached when the row is not the last one, so
                // the index stays in range.
                if (!TextUtils.isEmpty(item.getPinyinFirstLetter()) &&
                        !item.getPinyinFirstLetter().equals(friends.get(position + 1).getPinyinFirstLetter())) {
                    viewHolder.setVisible(R.id.divider_line, false);
                } else {
                    viewHolder.setVisible(R.id.divider_line, true);
                }
            }
            // Locked rows, meaning existing members or the starting friend, have both the checkbox
            // and the row disabled.
            viewHolder.setEnabled(R.id.cb_select_delete, !addedJids.contains(item.getJid()));
            viewHolder.setEnabled(R.id.rl_item, !addedJids.contains(item.getJid()));
            // A new listener is made on each bind with the item and the holder, so a tap acts on
            // the friend the row currently shows.
            viewHolder.setOnClickListener(R.id.rl_item, new CreateGroupFriendClickListener(FriendSelectAdapter.this, item, viewHolder));
        }
    }
}
