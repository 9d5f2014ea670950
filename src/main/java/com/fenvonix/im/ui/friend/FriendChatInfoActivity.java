/*
 * Shows the per-friend chat settings screen for the jid passed in the intent. It reads the
 * friend's row and its chat setting row from the local LitePal database, and creates the setting
 * row with account defaults when none exists. initData fills the views first and only then
 * attaches the checkbox listener, so restoring saved states writes nothing. Later toggles go
 * through onCheckedChanged, which updates the setting rows, posts EventCommon events and, for
 * do-not-disturb, also calls ChatPresenter. ChatPresenter's answer arrives through showTip, and an
 * EventCommon subscriber refreshes the remark label.
 */
package com.fenvonix.im.ui.friend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.group.CreateOrInviteGroupActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendChatInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ChatContract.TipView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvRemark;
    @BindView(R.id.cb_top_chat)
    CheckBox mCbTopChat;
    @BindView(R.id.cb_not_disturb)
    CheckBox mCbNotDisturb;
    @BindView(R.id.tv_auto_clear_msg)
    TextView mTvAutoClearMsg;
    @BindView(R.id.cb_private_chat)
    CheckBox mCbPrivateChat;

    /**
     * 该会话对应的好友信息
     */
    private FriendDb friendDb;

    /**
     * 该好友对应的聊天设置信息
     */
    private FriendSettingDb friendSetting;

    /**
     * Created at the end of initData, after the checkbox listeners are attached; it stays null
     * when initData finishes early on an empty jid or a missing friend row.
     */
    private ChatPresenter chatPresenter;
    /**
     * Friend jid from the intent extra "jid". Each database query and presenter call here is keyed
     * by it, most of them together with getLoginJid().
     */
    String jid;

    /**
     * Launches this screen; an empty or missing jid makes initData show a toast and close it.
     */
    public static void start(Context context, String jid) {

        Intent intent = new Intent(context, FriendChatInfoActivity.class);
        intent.putExtra("jid", jid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_chat_info);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        mToolbar.setTitle(R.string.friend_chat_info_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new FriendChatInfoFinishListener(this));

        jid = getIntent().getStringExtra("jid");
        // An empty jid ends the screen before any database access; the return keeps the rest of
        // initData from running after finish().
        if (TextUtils.isEmpty(jid)) {
            showToast("用户 jid 为空");
            finish();
            return;
        }

        // 读取该好友对应的聊天设置信息，没有则创建
        List<FriendSettingDb> friendSettingDbList = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), jid).find(FriendSettingDb.class);
        // Only the first matching row is used. Only the string "1" counts as checked, so null or
        // any other stored value leaves the box off.
        if (friendSettingDbList != null && friendSettingDbList.size() > 0) {

            friendSetting = friendSettingDbList.get(0);
            mCbTopChat.setChecked("1".equals(friendSetting.getTopChat()));
            mCbNotDisturb.setChecked("1".equals(friendSetting.getDisturb()));
            mCbPrivateChat.setChecked("1".equals(friendSetting.getPrivateChat()));

        } else {

            // No row yet: build one keyed by login and friend jid, with member nicknames shown and
            // the account-wide auto-clear time and text copied in. It is saved so the later
            // updateAll calls in onCheckedChanged have a row to change.
            friendSetting = new FriendSettingDb();
            friendSetting.setLoginJid(getLoginJid());
            friendSetting.setJid(jid);
            friendSetting.setDisplayMemberNickname("1");
            friendSetting.setAutoClearTime(AccountManager2.getInstance(mContext).getAutoClearTime());
            friendSetting.setAutoClearText(AccountManager2.getInstance(mContext).getAutoClearText());
            friendSetting.save();

            mCbTopChat.setChecked(false);
            mCbNotDisturb.setChecked(false);
        }

        // 读取好友信息
        List<FriendDb> friendDbList = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), jid).find(FriendDb.class);
        if (friendDbList != null && friendDbList.size() > 0) {

            friendDb = friendDbList.get(0);
            AvatarLoader.loadAvatar(Glide.with(this), friendDb.getAvatarPath(), mIvAvatar);
            mTvRemark.setText(friendDb.getName());
            // An empty stored auto-clear text shows the default label; otherwise setAutoClearMsg
            // highlights its middle word.
            if (TextUtils.isEmpty(friendSetting.getAutoClearText())) {
                mTvAutoClearMsg.setText(R.string.privacy_setting_auto_clear_msg_default);
            } else {
                setAutoClearMsg(friendSetting.getAutoClearText());
            }

        } else {

            // Without the friend row the screen closes before the listeners and the presenter are
            // set up.
            showToast("数据库未找到该好友信息");
            finish();
            return;
        }

        // Attached only after the saved states are applied, so the setChecked calls above do not
        // fire onCheckedChanged and rewrite the database.
        mCbTopChat.setOnCheckedChangeListener(this);
        mCbNotDisturb.setOnCheckedChangeListener(this);
        mCbPrivateChat.setOnCheckedChangeListener(this);


        chatPresenter = new ChatPresenter(mContext, this);
        // Requests the do-not-disturb state for this friend; the result is delivered to showTip.
        chatPresenter.getMsgDisturb(getLoginJid(), jid, "");
    }

    @OnClick(R.id.iv_avatar)
    void onClickAvatar() {

        if (CommonUtils.isFastClick()) return;

        FriendDetailActivity.start(this, jid);
    }

    @OnClick(R.id.iv_start_group_chat)
    void onClickStartGroupChat() {

        if (CommonUtils.isFastClick()) return;

        CreateOrInviteGroupActivity.startForJid(this, jid);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        try {

            // A fresh object that holds only the fields set in the chosen case; updateAll then
            // writes them to every row matching the current login jid and friend jid.
            FriendSettingDb fs = new FriendSettingDb();
            switch (buttonView.getId()) {

                case R.id.cb_top_chat:

                    // Pinned the same way as from the chat list: the setting and the chat item.
                    if (isChecked) ModelImpl.getInstance(mContext).topChat(jid); else ModelImpl.getInstance(mContext).topChatCancel(jid);
                    EventBus.getDefault().post(new EventCommon(120));
                    break;


                case R.id.cb_not_disturb:

                    // The flag is saved locally first, then the same "1" or "0" is sent through
                    // the presenter.
                    fs.setDisturb(isChecked ? "1" : "0");
                    fs.updateAll("loginJid = ? and jid = ?", getLoginJid(), jid);
                    EventBus.getDefault().post(new EventCommon(120));
                    chatPresenter.setMsgDisturb(getLoginJid(), jid, isChecked ? "1" : "0", "");
                    break;

                case R.id.cb_private_chat:
                    fs.setPrivateChat(isChecked ? "1" : "0");
                    // Turning private chat on forces the auto-clear time to 180 * 1000 = 180000,
                    // which the shown text labels as three minutes. Turning it off stores -1 with
                    // the "not" text and shows the default label. The label is set here directly
                    // because initData does not run again.
                    if (isChecked) {
                        fs.setAutoClearText(String.format(getString(R.string.group_detail_auto_clear_msg_dialog), "3分钟"));
                        fs.setAutoClearTime(180 * 1000);
                        mTvAutoClearMsg.setText(String.format(getString(R.string.group_detail_auto_clear_msg_dialog), "3分钟"));
                    } else {
                        fs.setAutoClearText(getString(R.string.group_detail_auto_clear_msg_not));
                        fs.setAutoClearTime(-1);
                        mTvAutoClearMsg.setText(R.string.privacy_setting_auto_clear_msg_default);
                    }
                    fs.updateAll("loginJid = ? and jid = ?", getLoginJid(), jid);
                    // Event 151 carries the new checked state to its subscribers.
                    EventBus.getDefault().post(new EventCommon(151, isChecked));
                    break;

            }

        } catch (Exception e) {

            // Any failure in these steps is only logged; the checkbox keeps its new state even if
            // the database write did not happen.
            Logger.logError("FriendChatInfoActivity onCheckedChanged 出错： " + e);
        }
    }

    @OnClick(R.id.tv_set_background)
    void onClickSetCurrentBackground() {

        if (CommonUtils.isFastClick()) return;
    }

    @OnClick(R.id.tv_find_chat_histroy)
    void onClickFindChatHistroy() {

        if (CommonUtils.isFastClick()) return;
    }

    @OnClick(R.id.tv_clear_chat_history)
    void onClickClearChatHistroy() {

        if (CommonUtils.isFastClick()) return;

        // 二次确认清空聊天记录对话框
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.friend_chat_info_clear_chat_histroy_dialog_msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.clear, new ClearChatHistoryDialogListener(this))
                .create();
        // The buttons are fetched after show(), since AlertDialog only creates them once it is
        // shown. The negative button is greyed and the positive one is red.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    @OnClick(R.id.ll_auto_clear)
    void onClickAutoClearSetting() {

        // While private chat is on, its fixed timer applies, so the picker is refused. This
        // handler has no fast-click check.
        if (mCbPrivateChat.isChecked()) {
            showToast("已开启密聊，请关闭后再设置！");
        } else {
            // Six timer values are passed to AutoClearMsgDialogListener together with the label
            // array and a reference to this activity.
            final int[] clearTime = {0, 1, 12, 24, 72, 168};
            final String[] clearText = getResources().getStringArray(R.array.group_detail_chat_auto_clear_dialog_item);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.group_detail_auto_clear_dialog_title)
                    .setItems(clearText, new AutoClearMsgDialogListener(FriendChatInfoActivity.this, clearText, clearTime))
                    .create();
            dialog.show();
        }
    }

    /**
     * 设置自动清空消息的显示内容
     *
     * @param autoMsg 自动清空消息的文字，三段时中间一段以黑色显示
     */
    final void setAutoClearMsg(String autoMsg) {

        try {

            // Splits on single spaces. Exactly three parts, such as "Clear 24h later", compile the
            // middle part "24h" as a regular expression and color each match black. Any other
            // count, such as two or four parts, shows the text unstyled.
            String[] msg = autoMsg.split(" ");
            if (msg.length != 3) {
                mTvAutoClearMsg.setText(autoMsg);
            } else {
                SpannableString colorSpan = new SpannableString(autoMsg);
                Matcher matcher = Pattern.compile(msg[1]).matcher(colorSpan);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    colorSpan.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTvAutoClearMsg.setText(colorSpan);
            }

        } catch (Exception e) {

            // On any failure, for example a null text or a middle part that is not a valid
            // pattern, the plain text is still set on the label.
            e.printStackTrace();
            mTvAutoClearMsg.setText(autoMsg);
            Logger.logError("GroupChatInfoActivity setAutoClearMsg error: " + e);
        }
    }

    @OnClick(R.id.tv_chat_complaint)
    void onClickComplaint() {

        if (CommonUtils.isFastClick()) return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCommon event) {

        // Only event type 127 is handled; an empty message leaves the current remark in place.
        if (127 == event.getType()) {

            // 更新好友备注
            Logger.logDebug("FriendChatInfoActivity 更改备注：" + event.getMsg());
            if (!TextUtils.isEmpty(event.getMsg())) {
                mTvRemark.setText(event.getMsg());
            }
        }
    }

    @Override
    public void showTip(String autoClearTime) {
        // TipView callback carrying the do-not-disturb flag, despite the parameter name. Only "1"
        // checks the box; any other value, null included, clears it. Because the listener is
        // already attached, a change made here also runs onCheckedChanged.
        mCbNotDisturb.setChecked("1".equals(autoClearTime));
    }
}
