/*
 * Shows and edits the settings of one group chat. It reads the group jid, group name and the
 * user's in-group nickname from the intent, shows the stored FriendSettingDb and GroupChatsDb
 * rows, and builds the member grid once the presenter returns members through showMembers.
 * affiliation stays null until showMembers finds the logged-in user, so every role check fails
 * until then. Checkbox changes are written back to the settings row and posted as EventCommon
 * events. Picture and announcement results are sent to the server and announced to the group as
 * JSON "cmd" messages, and members are reloaded from onResume and onMessageReceive.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.bean.GroupMembersBean;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.chat.activity.BecomeVipGroupActivity;
import com.fenvonix.im.ui.chat.game.GameCaiSettingActivity;
import com.fenvonix.im.ui.chat.game.GameCowSettingActivity;
import com.fenvonix.im.ui.chat.game.GameHuNanSettingActivity;
import com.fenvonix.im.ui.chat.game.GameThunderSerialSettingActivity;
import com.fenvonix.im.ui.chat.game.GameThunderSettingActivity;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.common.SelectPictureActivity;
import com.fenvonix.im.ui.group.adapter.GroupMembersAdapter;
import com.fenvonix.im.ui.group.manage.GroupContract;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

/**
 * 普通群和优群设置页面
 */

public class GroupChatInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ChatContract.ResultTextView,GroupContract.GroupMemberView {
    /**
     * Views are filled by ButterKnife.bind in onCreate and are null before that call, so initView
     * must run after it.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.ll_group_vip)
    RelativeLayout mLlGroupVip;
    @BindView(R.id.divider_vip)
    View mDividerVip;
    @BindView(R.id.tv_group_id)
    TextView mTvGroupId;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.tv_group_announcement)
    TextView mTvGroupAnnouncement;
    @BindView(R.id.divider_announment)
    View mDividerAnnounment;
    @BindView(R.id.tv_auto_clear_msg)
    TextView mTvAutoClearMsg;
    @BindView(R.id.tv_group_my_name)
    TextView mTvGroupMyName;
    @BindView(R.id.divider_top_chat)
    View dividerTopChat;
    @BindView(R.id.ll_group_name)
    LinearLayout mLlGroupName;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.ll_group_my_name)
    LinearLayout mLlGroupMyName;
    @BindView(R.id.cb_not_disturb)
    CheckBox mCbNotDisturb;
    @BindView(R.id.cb_top_chat)
    CheckBox mCbTopChat;
    @BindView(R.id.cb_save_to_contacks)
    CheckBox mCbSaveToContacks;
    @BindView(R.id.cb_show_member_nickname)
    CheckBox mCbShowMemberNickname;
    @BindView(R.id.tv_member_count)
    TextView mTvMemberCount;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.grid_view)
    NoScrollGridView mGridView;
    @BindView(R.id.btn_delete_and_exit)
    AppCompatButton mBtnDeleteAndExit;
    @BindView(R.id.iv_group_img)
    ImageView mIvGroupImg;
    @BindView(R.id.ll_group_manage)
    LinearLayout mLlGroupManage;
    @BindView(R.id.cb_private_chat)
    CheckBox mCbPrivateChat;
    @BindView(R.id.ll_group_qr_code)
    RelativeLayout mLlGroupQrCode;
    @BindView(R.id.ll_game_setting)
    LinearLayout mLlGameSetting;
    @BindView(R.id.divider_game_setting)
    View mDividerGameSetting;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;

    /**
     * This is the full group jid from the intent; several calls cut it to the part before '@' with
     * split or CommonUtils.getJidName.
     */
    String groupId;
    String groupName;
    String myNickName;
    /**
     * This is the logged-in user's affiliation code, and only showMembers sets it. "10" allows
     * renaming, picture change, management and game settings; "10" or "20" shows verify and the
     * extra delete cell.
     */
    String affiliation;
    /**
     * Loaded from the local group row and replaced when an edit result comes back under request
     * code 132.
     */
    String announcement;
    GroupPresenterImpl presenter;
    private GroupMembersAdapter memberAdapter = null;
    /**
     * onResume reads this static flag and clears it to reload members once; onCreate also clears
     * it, so a new instance starts with no pending reload.
     */
    public static boolean needRefresh = false;
    /**
     * Members in display order: the affiliation "10" entry first, then the pardon-flagged entry if
     * there is one, then admins, then the rest.
     */
    List<GroupMembersBean> members = new ArrayList<>();
    /**
     * Rebuilt in the same loop as memberManageBeans, one jid per entry of members; the invite and
     * member-list screens receive it.
     */
    ArrayList<String> memberJids = new ArrayList<>();
    /**
     * Holds one management bean per entry of members, in the same order; event 132 changes roles
     * here in place before a reload.
     */
    ArrayList<GroupMemberManageBean> memberManageBeans = new ArrayList<>();

    /**
     * Loaded in initView, and the screen finishes if no row exists; event 157 reloads it from the
     * database.
     */
    GroupChatsDb groupChat;   //当前群聊实体
    private ChatPresenter chatPresenter;
    private FriendSettingDb friendSetting;
    private String pardonNickName; //群主自己被赦免人名称
    private String pardonJid; //群主自己被赦免人 id
    //群成员显示
    private List<GroupMembersBean> gridMembers = new ArrayList<>();
    /**
     * Set from the "isAT" extra. It hides the root layout and makes showMembers hand off to the
     * member list and then finish.
     */
    private boolean atMode = false;

    /**
     * Starts the screen without the "isAT" extra, so atMode falls back to false.
     */
    public static void start(Context from, String groupId, String gName, String nickNameInGroup) {
        Intent i = new Intent(from, GroupChatInfoActivity.class);
        i.putExtra("groupid", groupId);
        i.putExtra("gname", gName);
        i.putExtra("nickNameInGroup", nickNameInGroup);
        from.startActivity(i);
    }

    /**
     * @param needCheckAll 是否应@全员
     */
    public static void start(Context from, String groupId, String gName, String nickNameInGroup, boolean needCheckAll) {
        Intent i = new Intent(from, GroupChatInfoActivity.class);
        i.putExtra("groupid", groupId);
        i.putExtra("gname", gName);
        i.putExtra("nickNameInGroup", nickNameInGroup);
        // initView reads this back as atMode.
        i.putExtra("isAT", needCheckAll);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        // Cleared before the first load so that a flag left over from an earlier instance does not
        // trigger a second load in onResume.
        needRefresh = false;
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.group_detail_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GroupChatInfoFinishListener(this));
        // The extra keys match those written by the two start methods.
        this.groupId = getIntent().getStringExtra("groupid");
        this.groupName = getIntent().getStringExtra("gname");
        this.myNickName = getIntent().getStringExtra("nickNameInGroup");
        this.atMode = getIntent().getBooleanExtra("isAT", false);
        // Both presenters take this activity as their view, so their results arrive through the
        // interface methods further down, such as showMembers and showResultText.
        presenter = new GroupPresenterImpl(this, this);
        chatPresenter = new ChatPresenter(this, this);
        chatPresenter.getMsgDisturb(getLoginJid(), "", CommonUtils.getJidName(groupId));
        presenter.loadGroupMembers(CommonUtils.getJidName(groupId));

        //需@全员
        if (atMode) {
            //隐藏根布局
            mLlRoot.setVisibility(View.INVISIBLE);
        }
        mTvGroupName.setText(groupName);
        mTvGroupMyName.setText(myNickName);
        //从本地数据库读取数据并显示
        List<FriendSettingDb> friendSettings = DataSupport.where("loginJid = ? and jid = ?",
                getLoginJid(), groupId).find(FriendSettingDb.class);
        // When no settings row exists yet, one is created and saved with member nicknames shown
        // and auto-clear copied from the account-wide values.
        if (friendSettings == null || friendSettings.size() <= 0) {
            friendSetting = new FriendSettingDb();
            friendSetting.setLoginJid(getLoginJid());
            friendSetting.setJid(groupId);
            friendSetting.setDisplayMemberNickname("1");
            //自动清空天数默认跟着全局走
            String autoClearText = AccountManager2.getInstance(mContext).getAutoClearText();
            friendSetting.setAutoClearTime(AccountManager2.getInstance(mContext).getAutoClearTime());
            friendSetting.setAutoClearText(autoClearText);
            friendSetting.save();
        } else {
            friendSetting = friendSettings.get(0);
        }
        // The group row is required; without it the screen shows a toast and finishes.
        List<GroupChatsDb> chats = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), groupId).
                find(GroupChatsDb.class);
        if (chats != null && chats.size() > 0) {
            groupChat = chats.get(0);
            mTvGroupAnnouncement.setText(CommonUtils.toDisplayText(chats.get(0).getAnnounment()));

            mCbNotDisturb.setChecked("1".equals(friendSetting.getDisturb()));
            mCbTopChat.setChecked("1".equals(friendSetting.getTopChat()));
            mCbPrivateChat.setChecked("1".equals(friendSetting.getPrivateChat()));
            mCbSaveToContacks.setChecked("1".equals(friendSetting.getSaveToContacts()));
            mCbShowMemberNickname.setChecked("1".equals(friendSetting.getDisplayMemberNickname()));
            // The upload callback is reused here to show the stored icon path.
            onImageUploaded(chats.get(0).getIconPath());

            mTvGroupId.setText(String.valueOf(chats.get(0).getGroupId()));
            announcement = chats.get(0).getAnnounment();

            observeMembers();
            tvGameName.setText("游戏设置");
            // Any non-empty type other than CODE_ZERO forces auto-clear to 3600000 ms (60 × 60 ×
            // 1000, one hour). This is written to every matching settings row each time the screen
            // opens.
            if (!TextUtils.isEmpty(chats.get(0).getGroupType()) && !AppConstants.CODE_ZERO.equals(chats.get(0).getGroupType())) {
                //游戏群默认为1小时,改数据库
                friendSetting.setAutoClearTime(3600000L);
                friendSetting.setAutoClearText(String.format(this.getString(R.string.group_detail_auto_clear_msg_dialog), "1小时"));
                friendSetting.updateAll("loginJid = ? and jid = ?", getLoginJid(), groupId);
            }
            // An empty type hides the QR code, top-chat and divider here, because only CODE_ZERO
            // shows them, while the click handlers treat an empty type as normal.
            mLlGroupQrCode.setVisibility(AppConstants.CODE_ZERO.equals(groupChat.getGroupType()) ? View.VISIBLE : View.GONE);
            mCbTopChat.setVisibility(AppConstants.CODE_ZERO.equals(chats.get(0).getGroupType()) ? View.VISIBLE : View.GONE);
            dividerTopChat.setVisibility(!AppConstants.CODE_ZERO.equals(chats.get(0).getGroupType()) ? View.GONE : View.VISIBLE);
            // An empty stored text falls back to the default string; otherwise showAutoClearText
            // highlights its middle word.
            if (TextUtils.isEmpty(friendSetting.getAutoClearText())) {
                mTvAutoClearMsg.setText(R.string.privacy_setting_auto_clear_msg_default);
            } else {
                showAutoClearText(friendSetting.getAutoClearText());
            }
        } else {
            // finish() does not return, so the listener lines below still run on this instance.
            showToastLong("您已被移除该群或该群已解散");
            finish();
        }
        // Attached after the stored values are shown, so showing them writes nothing back.
        mCbNotDisturb.setOnCheckedChangeListener(this);
        mCbTopChat.setOnCheckedChangeListener(this);
        mCbSaveToContacks.setOnCheckedChangeListener(this);
        mCbShowMemberNickname.setOnCheckedChangeListener(this);
        mCbPrivateChat.setOnCheckedChangeListener(this);
    }

    private void observeMembers() {
        // The room info is queried on an io thread, and GroupAnnouncementSubscriber receives the
        // result on the main thread.
        SmackImpl.getInstance().queryRoomInfo(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupAnnouncementSubscriber(this));
    }

    //加入 vip 群
    @OnClick(R.id.ll_group_vip)
    void onClickVip() {
        BecomeVipGroupActivity.start(mContext, groupId);
    }

    @OnClick(R.id.ll_group_name)
    void onClickChangeName() {
        // Only affiliation "10" may rename, and taps do nothing until showMembers has set
        // affiliation.
        if ("10".equals(affiliation)) {
            final EditText field = new EditText(this);
            field.setMaxLines(2);
            field.setText(groupName);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.group_detail_name_input_dialog_title)
                    .setView(field, 40, 30, 40, 0)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new GroupNameChangeListener(this, field)).create();
            dialog.show();
            // The button is recoloured after show() because AlertDialog creates its buttons only
            // when it is shown; getButton would return null before that.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
            showSoftKeyboard(field);
        }
    }

    @OnClick(R.id.ll_group_announcement)
    void onClickChangeAnnounce() {
        // An empty type or CODE_ZERO opens the plain text editor, and any other type opens the
        // game announcement editor. The boolean tells the editor whether the user has affiliation
        // "10".
        String groupType = groupChat.getGroupType();
        if (TextUtils.isEmpty(groupType) || AppConstants.CODE_ZERO.equals(groupType)) {
            EditAnnounActivity.start(this, announcement, "10".equals(affiliation));
        } else {//游戏群各种样式公告
            EditGameAnnounActivity.start(this, announcement, "10".equals(affiliation));
        }
    }

    @OnClick(R.id.ll_group_manage)
    void onClickGroupManage() {
        // Passes the jid, room id, type, numeric group id as text, and the management beans from
        // the last member load.
        GroupManageActivity.start(this, groupId, groupChat.getRoomId(), groupChat.getGroupType(), String.valueOf(groupChat.getGroupId()), memberManageBeans);
    }

    @OnClick(R.id.tv_invite)
    void onClickkInvite() {
        // Verification is needed only in groups whose type is not empty or CODE_ZERO, and only
        // when the inviter's affiliation is neither "10" nor "20". For example, type CODE_ONE with
        // affiliation still null gives true.
        boolean isVerify = false;
        String groupType = groupChat.getGroupType();
        if (TextUtils.isEmpty(groupType) || AppConstants.CODE_ZERO.equals(groupType)) {
            isVerify = false;
        } else if ("10".equals(affiliation) || "20".equals(affiliation)) {
            isVerify = false;
        } else {
            isVerify = true; //其他任何
        }
        ArrayList<String> added = new ArrayList<>();
        // Domains are stripped so the invite screen gets bare ids; for example "123@host" becomes
        // "123". Empty jids are skipped.
        for (String jid : memberJids) {
            if (!TextUtils.isEmpty(jid)) added.add(jid.split("@")[0]);
        }
        CreateOrInviteGroupActivity.startForGroup(this, groupId, groupName, added, myNickName, isVerify);
    }

    @OnClick(R.id.iv_group_img)
    void onClickModifyImg() {
        if ("10".equals(affiliation)) {
            // onActivityResult matches request code 129 to upload the chosen picture.
            SelectPictureActivity.start(this, true, 129);
        }
    }

    @OnClick(R.id.ll_game_setting)
    void onClickGameSetting() {
        // Repeated quick taps return here before any screen opens.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Each listed type code opens its own settings screen, and every one requires affiliation
        // "10". Every other combination, including CODE_ZERO and any unlisted code, gets the
        // no-permission toast.
        if (AppConstants.CODE_ONE.equals(groupChat.getGroupType()) && "10".equals(affiliation)) {//雷包普通模式
            GameThunderSettingActivity.start(mContext, groupChat.getRedPackAmount(), groupChat.getMultiple(),
                    groupChat.getRedPackTotle(), groupChat.getJid(), memberManageBeans, pardonNickName, pardonJid);
        } else if (AppConstants.CODE_THREE.equals(groupChat.getGroupType()) && "10".equals(affiliation)) {//连环雷
            GameThunderSerialSettingActivity.start(mContext, groupChat.getJid(), groupChat.getRoomId(), groupChat.getRedPackAmount(),
                    memberManageBeans);
        } else if (AppConstants.CODE_TWO.equals(groupChat.getGroupType()) && "10".equals(affiliation)) {//抢庄牛牛
            GameCowSettingActivity.start(mContext, groupChat.getJid(), groupChat.getRoomId());
        } else if (AppConstants.CODE_FIVE.equals(groupChat.getGroupType()) && "10".equals(affiliation)) {
            GameCaiSettingActivity.start(mContext, groupChat.getJid(), groupChat.getRoomId(), memberManageBeans);
        } else if (AppConstants.CODE_SIX.equals(groupChat.getGroupType()) && "10".equals(affiliation)) {
            GameHuNanSettingActivity.start(mContext, groupChat.getJid(), groupChat.getRoomId(), memberManageBeans, pardonNickName, pardonJid);
        } else {
            showToast("无权限操作");
        }
    }

    @OnClick(R.id.ll_group_my_name)
    void onClickGroupMyName() {
        // Any member may change their own in-group nickname; the OK listener receives the field
        // that holds it.
        final EditText field = new EditText(this);
        field.setMaxLines(2);
        field.setText(myNickName);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.group_detail_nickname_in_group_dialog_title)
                .setView(field, 40, 30, 40, 0)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new GroupMyNameChangeListener(this, field)).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        showSoftKeyboard(field);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change builds a new FriendSettingDb holding only the changed setting and writes it
        // with updateAll to the rows matching this login and group. Any exception is only logged,
        // and the checkbox is not reverted.
        try {
            FriendSettingDb setting = new FriendSettingDb();
            switch (buttonView.getId()) {
                case R.id.cb_top_chat: //聊天置顶
                    setting.setTopChat(isChecked ? "1" : "0");
                    EventBus.getDefault().post(new EventCommon(120));
                    break;
                case R.id.cb_not_disturb: //消息免打扰
                    setting.setDisturb(isChecked ? "1" : "0");
                    EventBus.getDefault().post(new EventCommon(120));
                    // The disturb state is also sent to the server under the bare group id.
                    chatPresenter.setMsgDisturb(getLoginJid(), "", isChecked ? "1" : "0", groupId.split("@")[0]);
                    break;
                case R.id.cb_private_chat: //密聊
                    setting.setPrivateChat(isChecked ? "1" : "0");
                    // Turning private chat on sets a 180000 ms (3 minute) auto-clear; turning it
                    // off stores -1 with the not-clearing text. Event 151 carries the new state.
                    if (isChecked) {
                        setting.setAutoClearText(String.format(this.getString(R.string.group_detail_auto_clear_msg_dialog), "3分钟"));
                        setting.setAutoClearTime(180000L);
                    } else {
                        setting.setAutoClearText(this.getString(R.string.group_detail_auto_clear_msg_not));
                        setting.setAutoClearTime(-1L);
                    }
                    setting.updateAll("loginJid = ? and jid = ?", getLoginJid(), groupId);
                    EventBus.getDefault().post(new EventCommon(151, isChecked));
                    break;
                case R.id.cb_save_to_contacks: //保存到通讯录
                    setting.setSaveToContacts(isChecked ? "1" : "0");
                    break;
                case R.id.cb_show_member_nickname: //显示成员昵称
                    setting.setDisplayMemberNickname(isChecked ? "1" : "0");
                    // Event 126 carries the new state of the display-nickname setting.
                    EventBus.getDefault().post(new EventCommon(126, isChecked));
                    break;
                default:
                    Logger.logError("获取 id 分类错误：" + buttonView.getId());
                    break;
            }
            setting.updateAll("loginJid = ? and jid = ?", getLoginJid(), groupId);
        } catch (Exception e) {
            Logger.logError("onCheckedChanged  更改出错： " + e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled pick or edit returns before data is read.
        if (0 == resultCode) {
            Logger.logError("拍照或选择图片失败.......");
            return;
        }
        //设置群头像
        if (129 == requestCode) {
            String imagePath = data.getStringExtra("path");
            // The picture is uploaded under the bare group id.
            presenter.uploadGroupImage(groupId.split("@")[0], imagePath);
        }
        //修改群公告
        if (132 == requestCode) {
            String content = data.getStringExtra("content");
            // The new text becomes the room description through the running service, and is then
            // mirrored on screen and in the database.
            MainActivity.xxService.getSmackable().setRoomConfig(groupId, "muc#roomconfig_roomdesc", content);
            announcement = content;
            mTvGroupAnnouncement.setText(CommonUtils.toDisplayText(announcement));
            // Groups whose type is not empty or CODE_ZERO show the "[图片]" placeholder instead of
            // the raw content.
            if (!TextUtils.isEmpty(groupChat.getGroupType()) && !AppConstants.CODE_ZERO.equals(groupChat.getGroupType())) {
                mTvGroupAnnouncement.setText("[图片]");
            }
            // Visibility follows the new text, so an empty announcement hides the line in every
            // group type.
            mTvGroupAnnouncement.setVisibility(TextUtils.isEmpty(announcement) ? View.GONE : View.VISIBLE);
            // A new bean with only the announcement set is written to this group's row by its id.
            GroupChatsDb updateGroup = new GroupChatsDb();
            updateGroup.setAnnounment(announcement);
            updateGroup.update(groupChat.getId());
            //推送通知群成员，公告有改变
            JSONObject json = new JSONObject();
            // Members learn of the change through a cmd group message whose JSON holds type
            // group_announ, the new text and the group jid.
            json.put("type", "group_announ");
            json.put("value", content);
            json.put("id", groupId);
            MainActivity.xxService.getSmackable().sendGroupMessage(groupId, json.toJSONString(), myNickName, "cmd", CommonUtils.getTimeStamp());
        }
    }

    @OnClick(R.id.btn_delete_and_exit)
    void onClickDeleteAndExit() {
        // The third argument is true for anyone whose affiliation is not "10", including while
        // affiliation is still null.
        presenter.showExitConfirm(groupId, getLoginJid(), !"10".equals(affiliation));
    }

    @OnClick(R.id.ll_clear_chat_history)
    void onClickClearChatHistory() {
        // Clearing waits for confirmation; ClearChatHistoryListener runs on the red positive
        // button.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.group_detail_clear_chat_history_msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.group_detail_clear_chat_history_msg_clear, new ClearChatHistoryListener(this))
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    @OnClick(R.id.ll_privacy_setting_auto_clear_msg)
    void onClickAutoClearSetting() {
        String groupType = groupChat.getGroupType();
        // Only normal groups can pick an auto-clear period; for other types the tap does nothing
        // and the forced one-hour value stays.
        if (TextUtils.isEmpty(groupType) || AppConstants.CODE_ZERO.equals(groupType)) {
            String[] clearTimes = getResources().getStringArray(R.array.group_detail_chat_auto_clear_dialog_item);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.group_detail_auto_clear_dialog_title)
                    .setItems(clearTimes, new AutoClearTimeListener(this, clearTimes,
                            new int[]{0, 1, 12, 24, 72, 168})).create().show();

        }
    }

    /**
     * 设置自动清空消息的文字,颜色
     */
    final void showAutoClearText(String autoClearText) {
        // Only a text of exactly three space-separated words is styled. For example, "a 3分钟 b"
        // splits into three words, so every match of "3分钟" is coloured black; a text with two or
        // four words is shown as it is.
        try {
            String[] keywords = autoClearText.split(" ");
            if (keywords.length == 3) {
                SpannableString spannableString = new SpannableString(autoClearText);
                // The middle word is compiled as a regular expression, so metacharacters change
                // what matches. A pattern that fails to compile throws into the catch, which shows
                // the plain text.
                Pattern pattern = Pattern.compile(keywords[1]);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int mstart = matcher.start();
                    int mend = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), mstart, mend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTvAutoClearMsg.setText(spannableString);
            } else {
                mTvAutoClearMsg.setText(autoClearText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTvAutoClearMsg.setText(autoClearText);
            Logger.logError("GroupChatInfoActivity setAutoClearMsg error: " + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so each setting of it causes at most one reload.
        if(needRefresh){
            needRefresh = false;
            if (presenter != null) {
                if(members != null)
                    members.clear();
                presenter.loadGroupMembers(CommonUtils.getJidName(groupId));
            }
        }
    }

    @Override
    public void onMessageReceive(EventCommon e) {
        try {
            // Event 132 updates the role (msg2) of the management bean whose jid equals msg and
            // then reloads members. Events 133 and 161 only reload, and 157 reloads the local
            // group row.
            if (132 == e.getType()) {
                for (GroupMemberManageBean info : memberManageBeans) {
                    // Only the first bean with a matching jid is updated.
                    if (!TextUtils.isEmpty(info.getJid()) && info.getJid().equals(e.getMsg())) {
                        info.setRole(e.getMsg2());
                        break;
                    }
                }
                if (presenter == null) {
                    return;
                }
                if(members != null)
                    members.clear();
                presenter.loadGroupMembers(CommonUtils.getJidName(groupId));
            } else if (133 == e.getType()) {
                if (presenter != null) {
                    if(members != null)
                        members.clear();
                    presenter.loadGroupMembers(CommonUtils.getJidName(groupId));
                }
            } else if (157 == e.getType()) {
                List<GroupChatsDb> chats = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), groupId).
                        find(GroupChatsDb.class);
                if (chats != null && chats.size() > 0) {
                    groupChat = chats.get(0);
                }
            } else if (e.getType() == 161) {
               // This reload leaves members as it is; showMembers clears the list itself before
               // filling it.
               presenter.loadGroupMembers(CommonUtils.getJidName(groupId));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logError("GroupSetManagerActivity onMessageReceive error: " + ex);
        }
    }

    @Override
    public void onImageUploaded(String imgPath) {
        //显示群头像
        AvatarLoader.loadGroupAvatar(Glide.with(this), imgPath, mIvGroupImg);
    }

    @Override
    public void onImageModified(String path) {
        // The new picture path is sent to the group as a cmd message of type group_img.
        JSONObject json = new JSONObject();
        json.put("type", "group_img");
        json.put("value", path);
        json.put("id", groupId);
        MainActivity.xxService.getSmackable().sendGroupMessage(groupId, json.toJSONString(), myNickName, "cmd", CommonUtils.getTimeStamp());
    }

    @Override
    public void showMembers(List<GroupMembersBean> beans) {
        // Calls before the group row is loaded are ignored. Each member load rebuilds members, the
        // jid and management lists, and the grid.
        if (beans != null && groupChat != null) {
            members.clear();
            String userId = getLoginJid();
            // True when the user's affiliation is "10" or "20"; it is passed to the member list in
            // atMode.
            Boolean isManager = false;
            // Placeholder for the affiliation "10" entry; if the list has no such entry, this
            // empty bean still takes index 0.
            GroupMembersBean bean = new GroupMembersBean();
            GroupMembersBean pradBean = null;
            // The checks run in order, so a "10" entry is never treated as pardon, and a
            // pardon-flagged "20" takes index 1 instead of joining the admins. Only the last
            // pardon-flagged entry is kept. Example: [A(20), B, C(20), O(10), P(pardon)] builds
            // [C, A, B] in the loop; inserting O and P then gives [O, P, C, A, B].
            for (GroupMembersBean info : beans) {
                if ("10".equals(info.getAffiliation())) {  //群主
                    bean = info;
                } else if ("1".equals(info.getPardon())) {
                    pardonNickName = info.getNickName();
                    pardonJid = CommonUtils.getJidName(info.getJid());
                    pradBean = info;
                } else if ("20".equals(info.getAffiliation())) { //管理员
                    members.add(0, info);
                } else {
                    members.add(info);
                }

                // The user's own entry sets affiliation and the role-dependent views, and it
                // matches only when getLoginJid equals the member jid exactly.
                if (userId.equals(info.getJid())) {
                    affiliation = info.getAffiliation();
                    mLlGroupManage.setVisibility("10".equals(affiliation) ? View.VISIBLE : View.GONE);
                    mDividerAnnounment.setVisibility("10".equals(affiliation) ? View.VISIBLE : View.GONE);
                    isManager = "10".equals(affiliation)||"20".equals(affiliation)? true : false;
                    if ("10".equals(affiliation)) {
                        mBtnDeleteAndExit.setText(R.string.group_detail_owner_dismiss);
                    }
                    mLlGroupVip.setVisibility(View.GONE);
                    mDividerVip.setVisibility(View.GONE);

                    //显示游戏设置
                    boolean isGame = !TextUtils.isEmpty(groupChat.getGroupType()) && !AppConstants.CODE_ZERO.equals(groupChat.getGroupType()) && "10".equals(affiliation) ? true : false;
                    mLlGameSetting.setVisibility(isGame ? View.VISIBLE : View.GONE);

                    boolean isVerify = !TextUtils.isEmpty(groupChat.getGroupType()) && !AppConstants.CODE_ZERO.equals(groupChat.getGroupType())
                            && ("10".equals(affiliation) || "20".equals(affiliation)) ? true : false;
                    mTvVerify.setVisibility(isVerify ? View.VISIBLE : View.GONE);
                }
            }
            mBtnDeleteAndExit.setVisibility(View.VISIBLE);

            // The "10" entry is inserted after the loop so that admins added at index 0 stay
            // behind it.
            members.add(0, bean);
            if (pradBean != null) {
                members.add(1, pradBean);
            }

            // The count includes the index-0 entry even when it is the empty placeholder.
            mTvMemberCount.setText(String.format(this.getString(R.string.group_detail_member_count),
                    String.valueOf(members.size())));
            memberJids.clear();
            memberManageBeans.clear();
            for (GroupMembersBean gb : members) {
                memberJids.add(gb.getJid());
                memberManageBeans.add(new GroupMemberManageBean(gb.getJid(), gb.getAffiliation(), gb.getOfflineDate(), gb.getPardon()));
            }

            // The full jid list goes to the member list screen and this screen closes, but the
            // rest of the method still runs on the finishing instance.
            if (atMode) {
                GroupMemberListActivity.launchWithAtMode(this, groupId, groupName, memberJids, "type_show_all_member", true, isManager);
                finish();
            }
            gridMembers.clear();
            //普通群显示图片数目
            int cmmomGroupShowImgCount = 39;
            //游戏群显示图片
            int gameGroupShowImgCount = 38;
            // The caps keep the grid at 40 cells or fewer. Normal groups show 38 members plus two
            // blank beans for "10"/"20", or 39 plus one blank bean for everyone else. Other types
            // compute 38 + 2 and 39 + 1, the same totals.
            int maxCount = 0;
            if (AppConstants.CODE_ZERO.equals(groupChat.getGroupType())) {
                if ("10".equals(affiliation) || "20".equals(affiliation)) {
                    maxCount = cmmomGroupShowImgCount - 1;
                } else {
                    maxCount = cmmomGroupShowImgCount;
                }

            } else {
                if ("10".equals(affiliation) || "20".equals(affiliation)) {
                    maxCount = gameGroupShowImgCount;
                } else {
                    maxCount = gameGroupShowImgCount + 1;
                }
            }
            // Example: with 50 members, an ordinary member's grid copies the first 39; with 20
            // members, all 20 are copied.
            if (members.size() > maxCount) {
                for (int i = 0; i < maxCount; i++) {
                    gridMembers.add(members.get(i));
                }
            } else {
                gridMembers.addAll(members);
            }
            // One blank bean is always appended, and a second one for "10"/"20"; both branches
            // below do the same for either group type.
            gridMembers.add(new GroupMembersBean());
            boolean showDelete;
            boolean isGame = AppConstants.CODE_ZERO.equals(groupChat.getGroupType()) ? false : true;
            if (!isGame) {//普通群
                if ("10".equals(affiliation) || "20".equals(affiliation)) {
                    gridMembers.add(new GroupMembersBean());
                    showDelete = true;
                } else {
                    showDelete = false;
                }
            } else {//游戏群
                if ("10".equals(affiliation) || "20".equals(affiliation)) {
                    gridMembers.add(new GroupMembersBean());
                    showDelete = true;
                } else {
                    showDelete = false;
                }
            }
            // A new adapter is built on every load and receives showDelete and the group type
            // along with the grid list.
            memberAdapter = new GroupMembersAdapter(this, R.layout.item_group_chat_info_member,
                    gridMembers, groupId, showDelete, groupChat.getGroupType());
            mGridView.setAdapter(memberAdapter);
            loadMembers();
            memberAdapter.setListener(new GroupMemberActionListener(this));
        }
    }


    private void loadMembers() {
        // GroupMemberCleanupAction runs on an io thread, and GroupCheckMoreErrorAction receives
        // the result on the main thread.
        Observable.create(new GroupMemberCleanupAction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupCheckMoreErrorAction(this));
    }

    @OnClick(R.id.ll_all_group_member)
    void onClickAllGroupMember() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The list screen receives every jid, not just the capped grid, plus whether the user is
        // "10" or "20".
        GroupMemberListActivity.launchWithGroupType(this, groupId, groupName, memberJids, "type_show_all_member", groupChat.getGroupType(),"10".equals(affiliation) ||"20".equals(affiliation)? true : false);
    }

    @OnClick(R.id.tv_verify)
    void onClickVerify() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        VerifyMemberActivity.start(mContext, groupId);
    }


    @OnClick(R.id.ll_group_qr_code)
    void onClickGroupQRCode() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The member count is passed as text and includes the index-0 entry.
        GroupQRCodeActivity.start(this, groupId, members.size() + "");
    }


    @Override
    public void onLoadStart() {
        // Any call to onLoadStart closes this screen.
        finish();
    }

    @Override
    public void onHistoryCleared(String nickname) {
        // Shows the given nickname in the my-name row.
        mTvGroupMyName.setText(nickname);
    }

    @Override
    public void showResultText(String disturb) {
        // Once the listeners are attached, a value that differs from the current state fires
        // onCheckedChanged, which stores it and sends it through setMsgDisturb.
        mCbNotDisturb.setChecked("1".equals(disturb));
    }
}
