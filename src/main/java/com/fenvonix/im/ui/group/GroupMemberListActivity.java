/*
 * Lists a group's members with a search box and serves several jobs chosen by the "type" extra:
 * viewing everyone, removing members, picking a manager or new owner, picking a no-death or
 * pay-for user, and choosing whom to @. initData reads the extras, sets the title and filters with
 * an empty key to build the adapter. Later searches reuse that adapter through filterMembers.
 * Confirm dialogs and the presenter carry out the chosen action, and the onMemberDeleted and
 * onRoleChanged callbacks close the screen. The member list, remark and nickname maps, and the at
 * and manager flags are shared fields that filtering, menu building and actions all read.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.group.adapter.GroupMemberNameAdapter;
import com.fenvonix.im.ui.group.manage.GroupContract;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.greenrobot.eventbus.EventBus;

/**
 * 群成员列表
 */
public class GroupMemberListActivity extends BaseActivity implements GroupContract.MemberListView {

    /**
     * Values for the "type" extra. They select the title in initData, the options menu, and
     * whether the adapter starts in delete mode.
     */
    public static final String TYPE_SHOW_ALL_MEMBER = "type_show_all_member";
    public static final String TYPE_DELETE_MEMBER = "type_delete_member";
    public static final String TYPE_SELECT_MANAGER = "type_select_manager";
    public static final String TYPE_GROUP_TRANSFER = "type_group_transfer";
    public static final String TYPE_GROUP_THUNDER_SET_OUT_DEATH = "type_group_thunder_set_out_death";//设置免死用户
    public static final String TYPE_THUNDER_MANY_SET_PAY_FOR_MEMBER = "type_thunder_many_set_pay_for_member";//设置赔钱用户
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    GroupPresenterImpl presenter;
    String groupId;

    String listType;
    private String groupName, myNickname, groupType;
    private GroupMemberNameAdapter adapter = null;
    private ArrayList<String> memberJids = new ArrayList<>();

    /**
     * Keyed by full jid. filterMembers tests a member against these only when its jid name does
     * not match the key.
     */
    Map<String, String> remarkNames = new HashMap<>();
    Map<String, String> nicknames = new HashMap<>();
    boolean atMode = false;
    private boolean manager = false;

    /**
     * Every launch method puts its values in a Bundle via putExtras, so getExtras() in initData is
     * not null. Extras a method leaves out read back as null or false.
     */
    public static void launch(Context ctx, String gid, String gname, ArrayList<String> jids, String type) {//加载群成员
        Bundle bundle = new Bundle();
        Intent i = new Intent(ctx, GroupMemberListActivity.class);
        bundle.putString("gid", gid);//群号
        bundle.putString("gname", gname);//群名
        bundle.putString("type", type);//类型
        bundle.putSerializable("jids", jids);//成员Jid列表
        i.putExtras(bundle);
        ctx.startActivity(i);
    }

    public static void launchWithOffline(Context ctx, String gid, String gname, ArrayList<String> jids, ArrayList<String> offlineDates, String type) {
        Bundle bundle = new Bundle();
        Intent i = new Intent(ctx, GroupMemberListActivity.class);
        bundle.putString("gid", gid);
        bundle.putString("gname", gname);
        bundle.putString("type", type);
        bundle.putSerializable("jids", jids);
        bundle.putSerializable("offlineDates", offlineDates);//离线日期列表
        i.putExtras(bundle);
        ctx.startActivity(i);
    }

    //带有群类型参数
    public static void launchWithGroupType(Context ctx, String gid, String gname, ArrayList<String> jids,
                                           String type, String groupType, boolean isManager) {
        Bundle bundle = new Bundle();
        Intent i = new Intent(ctx, GroupMemberListActivity.class);
        bundle.putString("gid", gid);//群号
        bundle.putString("gname", gname);//群名
        bundle.putString("type", type);//类型
        bundle.putString("groupType", groupType);//群类型
        bundle.putBoolean("isManager", isManager);
        bundle.putSerializable("jids", jids);//成员列表
        i.putExtras(bundle);
        ctx.startActivity(i);
    }

    //AT成员，用来选择AT部分成员
    public static void launchWithAtMode(Context ctx, String gid, String gname, ArrayList<String> jids,
                                        String type, boolean isAt, boolean isManager) {
        Bundle bundle = new Bundle();
        Intent i = new Intent(ctx, GroupMemberListActivity.class);
        bundle.putString("gid", gid);//群号
        bundle.putString("gname", gname);//群名
        bundle.putString("type", type);//类型
        bundle.putSerializable("jids", jids);//成员列表
        bundle.putBoolean("isAT", isAt);
        bundle.putBoolean("isManager", isManager);
        i.putExtras(bundle);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_group_member);
        ButterKnife.bind(this);
        presenter = new GroupPresenterImpl(this, this);
        initData();//初始化数据
    }

    private void initData() {
        //获取群号、群成员列表等信息
        groupId = getIntent().getExtras().getString("gid");
        listType = getIntent().getExtras().getString("type");
        groupName = getIntent().getExtras().getString("gname");
        groupType = getIntent().getExtras().getString("groupType");
        // If the "jids" extra is missing, memberJids becomes null and filterMembers then builds no
        // adapter.
        memberJids = (ArrayList<String>) getIntent().getExtras().getSerializable("jids");
        atMode = getIntent().getExtras().getBoolean("isAT", false);
        manager = getIntent().getExtras().getBoolean("isManager", false);
        // The @-all entry needs both at mode and manager rights, the same test onClickATSelectAll
        // repeats.
        mTvAll.setVisibility(atMode && manager ? View.VISIBLE : View.GONE);
        if (atMode) {
            // In at mode the user can't @ themselves, so their jid is removed before the title
            // count and the list are built.
            memberJids.remove(getLoginJid());
        }

        if (TYPE_SELECT_MANAGER.equals(listType)) {
            mToolbar.setTitle(R.string.group_member_list_select_title);//选择管理员
        } else if (TYPE_SHOW_ALL_MEMBER.equals(listType)) {
            // The count is taken after the removal above. Example: 10 jids with the user included,
            // in at mode, gives 9.
            mToolbar.setTitle(String.format(getString(R.string.group_member_list_title), memberJids.size()));//查看全部群成员
        } else if (TYPE_DELETE_MEMBER.equals(listType)) {
            mToolbar.setTitle(R.string.group_member_list_delete_title);//删除群成员
        } else if (TYPE_GROUP_THUNDER_SET_OUT_DEATH.equals(listType)) {
            mToolbar.setTitle("选择免死用户");
        } else if (TYPE_THUNDER_MANY_SET_PAY_FOR_MEMBER.equals(listType)) {
            mToolbar.setTitle("设置赔钱用户");//设置赔钱人
        }

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GroupMemberListBackListener(this));
        mToolbar.setOnMenuItemClickListener(new GroupMemberListMenuListener(this));
        // searchWatcher is a field initialiser, so it already exists when onCreate reaches here.
        mEtSearch.addTextChangedListener(searchWatcher);
        //过滤成员
        filterMembers("");

        // The user's nickname in this group comes from the local GroupChatsDb row for this login
        // and group. If there is no row or it is empty, the account nickname is used instead.
        List<GroupChatsDb> groupChats = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), groupId).
                find(GroupChatsDb.class);
        if (groupChats != null && groupChats.size() > 0) {
            myNickname = groupChats.get(0).getMyNickName();//当前登录用户群里昵称
        }

        if (TextUtils.isEmpty(myNickname)) {
            myNickname = AccountManager2.getInstance(this).getNickName();
        }
    }

    TextWatcher searchWatcher = new GroupMemberListSearchWatcher(this);

    final void filterMembers(String key) {//过滤成员
        if (memberJids != null) {
            ArrayList<String> data = new ArrayList<>();//新的成员jid
            // For a non-empty key, each jid is checked in order: its name from
            // CommonUtils.getJidName, then its remark name if one is set, else its nickname. A
            // member with a non-empty remark is never checked against its nickname.
            if (!TextUtils.isEmpty(key)) {
                for (String jid : memberJids) {
                    if (CommonUtils.getJidName(jid).contains(key)) {//通过 jid+key 过滤成员
                        data.add(jid);
                    } else if (!TextUtils.isEmpty(remarkNames.get(jid))){//通过 备注名+key 过滤成员
                            if (remarkNames.get(jid).contains(key)) {
                                data.add(jid);
                            }
                        }
                    else if (!TextUtils.isEmpty(nicknames.get(jid))) {//通过 昵称+key 过滤成员
                        if (nicknames.get(jid).contains(key)) {
                            data.add(jid);
                        }
                    }
                }
            } else {
                // With an empty key the adapter gets the memberJids list object itself, not a
                // copy.
                data = memberJids;
            }

            // The adapter is built once, on the first call from initData, with delete mode set
            // from the list type. Later calls only swap its data, so the click and select
            // listeners are set once.
            if (adapter == null) {
                adapter = new GroupMemberNameAdapter(this, R.layout.item_group_member_list, data, getLoginJid(), groupId,
                        TYPE_DELETE_MEMBER.equals(listType));
                adapter.setMultiSelect(manager);
                adapter.setKeyword(groupType);
                mListView.setAdapter(adapter);//显示群成员
                adapter.setClickListener(new GroupMemberListItemClickListener(this));
                adapter.setSelectListener(new GroupMemberListSelectListener(this));
            } else {
                adapter.updateData(data);//更新群成员数据
            }
        }
    }

    @OnClick(R.id.tv_all)
    void onClickATSelectAll() {
        //AT全员
        if (!CommonUtils.isFastClick() && atMode && manager) {
            // Posts an event with the code 141, the @-all display text and "all" as its value,
            // then closes. Whatever listens for EventCommon receives the choice.
            EventBus.getDefault().post(new EventCommon(141,
                    getString(R.string.group_member_list_at_all), "all"));
            finish();
        }
    }

    final void createGroup() {
        // Only members with a FriendDb row for the current login are passed on, as name parts from
        // getJidName. Empty jids are skipped, and each member costs one count query.
        if (adapter != null && memberJids.size() > 0) {
            ArrayList<String> checkFriendList = new ArrayList<>();
            String loginJid = getLoginJid();
            for (String jid : memberJids) {
                if (!TextUtils.isEmpty(jid)) {
                    if (DataSupport.where("loginJid = ? and jid = ?", loginJid, jid).count(FriendDb.class) > 0) {
                        checkFriendList.add(CommonUtils.getJidName(jid));
                    }
                }
            }

            CreateOrInviteGroupActivity.startForGroup(this, groupId, groupName, checkFriendList, myNickname, false);
        }
    }

    final void deleteMembers() {//移除群成员
        if (adapter != null) {
            // The jids come from the adapter's selection. The confirm listener receives this list,
            // and an empty or null one only shows a toast.
            List<String> sel = adapter.getSelectedJids();
            if (sel != null && sel.size() > 0) {
                AlertDialog d = new AlertDialog.Builder(this).
                        setMessage(R.string.gropu_member_list_delete_dialog_content).
                        setNegativeButton(R.string.cancel, null).//取消
                        setPositiveButton(R.string.ok, new GroupMemberListConfirmListener(this, sel)).
                        //确定
                        create();
                d.show();
                // The button is recoloured after show(), because AlertDialog creates its buttons
                // when it is shown.
                d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
            } else {
                showToast(R.string.group_member_list_delete_not_empty);//删除成员不能为空
            }
        }
    }

    /**
     * With an empty jid only a toast is shown. Otherwise a confirm dialog names the member, and
     * its positive listener gets the jid.
     */
    final void confirmSetManager(String jid, String nickname) {//确认设置  群管理员
        if (TextUtils.isEmpty(jid)) {//jid 为空
            showToast("选择人员jid为空");
        } else {
            AlertDialog d = new AlertDialog.Builder(this).
                    setMessage(String.format(getString(R.string.gropu_member_list_set_manager_dialog_content), nickname)).
                    setNegativeButton(R.string.cancel, null).//取消
                    setPositiveButton(R.string.ok, new GroupMemberListConfirmDialogListener(this, jid)). //确定
                    create();
            d.show();
            d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        }
    }

    final void deleteMember(String jid, String nickname) {
        if (TextUtils.isEmpty(jid)) {//jid 为空
            showToast("选择人员jid为空");
        } else {//设置群主转让
            // Hands the group id, the login jid, the chosen jid and its nickname to the
            // presenter's confirmTransferOwner. No dialog is built here.
            presenter.confirmTransferOwner(groupId, getLoginJid(), jid, nickname);
        }
    }

    /**
     * Same confirm pattern as confirmSetManager. The positive listener also gets the nickname.
     */
    final void confirmSetOutDeath(String jid, String nickname) {
        if (TextUtils.isEmpty(jid)) {
            showToast("选择人员jid为空");
        } else {
            //确认设置免死用户
            AlertDialog d = new AlertDialog.Builder(this).
                    setMessage(String.format(getString(R.string.gropu_member_list_set_out_death), nickname)).
                    setNegativeButton(R.string.cancel, null).
                    setPositiveButton(R.string.ok, new GroupMemberListEventDialogListener(this, jid, nickname)).
                    create();
            d.show();
            d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        }
    }

    final void confirmSetPayForMember(String jid, String nickname) {//确认设置赔钱用户
        if (TextUtils.isEmpty(jid)) {
            showToast("选择人员jid为空");
        } else {
            AlertDialog d = new AlertDialog.Builder(this).
                    setMessage(String.format(getString(R.string.gropu_member_list_set_pay_for_member), nickname)).
                    setNegativeButton(R.string.cancel, null).
                    setPositiveButton(R.string.ok, new GroupMemberListEventDialog2Listener(this, jid, nickname)).
                    create();
            d.show();
            d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete mode always gets its menu. Show-all gets one only outside at mode, and only when
        // the group type is empty, equals CODE_ZERO, or the user is a manager. Other types get no
        // menu.
        if (TYPE_DELETE_MEMBER.equals(listType)) {
            getMenuInflater().inflate(R.menu.delete_group_member_menu, menu);
        } else if (TYPE_SHOW_ALL_MEMBER.equals(listType)) {
            if (!atMode) {
                if (TextUtils.isEmpty(groupType) || AppConstants.CODE_ZERO.equals(groupType) ||
                        manager) {
                    getMenuInflater().inflate(R.menu.show_all_group_member_menu, menu);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMemberDeleted() {
        // Raises the static needRefresh flag on GroupChatInfoActivity before closing, so that
        // screen can tell the member list changed.
        GroupChatInfoActivity.needRefresh = true;
        finish();
    }

    @Override
    public void onRoleChanged() {
        finish();
    }
}
