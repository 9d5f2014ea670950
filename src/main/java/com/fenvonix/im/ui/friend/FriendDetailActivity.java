/*
 * Shows one friend's profile for the jid given in the intent. loadLocalData makes sure a
 * FriendSettingDb row exists, fills name, nickname, account and avatar from the local FriendDb
 * row, and then asks the server for avatar and nickname. onCreate also fetches full user info
 * unless loading already closed the screen. Callbacks, toolbar navigation, menu clicks and the
 * remark dialog are handled by separate listener classes that receive this activity. Taps open the
 * avatar viewer, the remark editor or a chat with this friend, and an EventCommon of type 121
 * naming this jid closes the screen.
 */
package com.fenvonix.im.ui.friend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.ui.common.ImagesShowActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_dim_account)
    TextView mTvDimAccount;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_name_gril)
    TextView mTvNameGril;

    String jid;
    /**
     * Copied from the friend row for the avatar viewer; an empty value makes the viewer show the
     * default avatar image.
     */
    String avatarPath;
    /**
     * Set from an existing setting row, then overwritten by the friend row's id whenever that row
     * is found.
     */
    int friendId;
    /**
     * Non-null whenever the screen stays open, since loadLocalData finishes when the friend row is
     * missing.
     */
    FriendDb friendDb;

    public static void start(Context context, String jid) {

        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("jid", jid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        ButterKnife.bind(this);
        initToolbar();
        loadLocalData();
        // loadLocalData calls finish() on an empty jid or a missing friend row; the isFinishing
        // check keeps the remote request from running in those cases.
        if (!isFinishing()) loadRemoteUserInfo();
    }

    private void initToolbar() {

        toolbar.setTitle(R.string.friend_info_detail);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        toolbar.setNavigationOnClickListener(new FriendDetailFinishListener(this));
        toolbar.setOnMenuItemClickListener(new FriendDetailMenuItemClickListener(this));
    }

    private void loadRemoteUserInfo() {

        // Requests user info by CommonUtils.getJidName(jid); FriendDetailUserInfoCallback is built
        // with this activity to receive the result.
        MainApiMethods.getInstance().getUserInfo(CommonUtils.getJidName(jid), new FriendDetailUserInfoCallback(this));
    }

    private void loadLocalData() {

        jid = getIntent().getStringExtra("jid");
        // Returns right after finish() so no query runs with an empty jid; onCreate then sees
        // isFinishing().
        if (TextUtils.isEmpty(jid)) {
            showToast("jid 为空");
            finish();
            return;
        }


        // 读取该好友对应的聊天设置信息，没有则创建
        List<FriendSettingDb> friendSettingDbList = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), jid).find(FriendSettingDb.class);
        if (friendSettingDbList != null && friendSettingDbList.size() >0 ) {

            friendId = friendSettingDbList.get(0).getId();

        } else {

            // Missing setting row: create it with the same defaults the chat info screen uses,
            // that is member nicknames shown and the account-wide auto-clear time and text.
            final FriendSettingDb fs = new FriendSettingDb();
            fs.setLoginJid(getLoginJid());
            fs.setDisplayMemberNickname("1");
            fs.setAutoClearTime(AccountManager2.getInstance(mContext).getAutoClearTime());
            fs.setAutoClearText(AccountManager2.getInstance(mContext).getAutoClearText());
            fs.setJid(jid);
            fs.save();
        }

        // 读取好友信息
        List<FriendDb> friendDbList = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), jid).find(FriendDb.class);
        if (friendDbList != null && friendDbList.size() > 0) {
            
            friendDb = friendDbList.get(0);
            friendId = friendDb.getId();

            // The loaded row is written back under its own id before it is displayed.
            friendDb.update(friendDb.getId());
            AvatarLoader.loadAvatar(Glide.with(this), friendDb.getAvatarPath(), mIvAvatar);
            avatarPath = friendDb.getAvatarPath();
            mTvNickname.setText(friendDb.getNickName());
            mTvName.setText(friendDb.getName());
            // The name fills both mTvName and mTvNameGril; the text in mTvName also seeds the
            // remark dialog.
            mTvNameGril.setText(friendDb.getName());
            mTvDimAccount.setText(friendDb.getAccount());

            // Event 144 is posted once the local profile is shown.
            EventBus.getDefault().post(new EventCommon(144));

        } else {

            showToast("数据库未找到该好友信息");
            finish();
            return;
        }

        // Runs only when a local friend row was found.
        MainApiMethods.getInstance9999().getUserAvatarAndNickname(CommonUtils.getJidName(jid), new FriendDetailAvatarCallback(this));
    }


    @OnClick(R.id.iv_avatar)
    void onClickAvatar() {

        if (CommonUtils.isFastClick()) return;

        // An empty avatar path opens the viewer on the bundled default image; otherwise the viewer
        // gets a one-item list and starts at index 0.
        if (TextUtils.isEmpty(avatarPath)) {
            ImagesShowActivity.startWithResId(mContext, R.mipmap.app_avatar_usr_default);
        }else{
            ArrayList<String> picList = new ArrayList<>();
            picList.add(avatarPath);
            ImagesShowActivity.start(mContext, picList, 0);
        }
    }

    @OnClick(R.id.tv_set_remark)
    void onClickSetRemark() {

        // The editor starts with the displayed name, trimmed, and accepts at most 20 characters;
        // RemarkDialogClickListener is handed this EditText.
        final EditText edt = new EditText(this);
        edt.setText(mTvName.getText().toString().trim());
        edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.friend_info_input_remark)
                .setView(edt, 40, 30, 40, 0)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new RemarkDialogClickListener(this, edt))
                .create();
        dialog.show();
        // Recoloring has to follow show(), when the buttons exist; the soft keyboard is then
        // opened for the editor.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        showSoftKeyboard(edt);
    }

    @OnClick(R.id.btn_send_msg)
    void onClickSendMsg() {

        if (CommonUtils.isFastClick()) return;

        // Opens the chat with the friend's name and the "chat" type, then finishes this screen so
        // going back does not return to it.
        ChatActivity.start2(
                this,
                jid,
                friendDb.getName(),
                "chat"
        );

        finish();
    }

    @OnClick(R.id.btn_video_chat)
    void onClickVideoChat() {

        if (CommonUtils.isFastClick()) return;

        showToast("敬请期待！！！");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDelete(EventCommon msg) {

        // Type 121 closes the screen only when its message equals this jid; events for other jids
        // are ignored.
        if (121 == msg.getType()) {

            if (jid.equals(msg.getMsg())) {
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Menu item taps are routed by the listener set on the toolbar in initToolbar.
        getMenuInflater().inflate(R.menu.menu_friend_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
