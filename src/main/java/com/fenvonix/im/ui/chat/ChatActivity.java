/*
 * Runs one conversation at a time, one-to-one or group, and switches in place when a new intent
 * arrives. openChat reads the intent, the group row, the user's own role and the mute and game
 * state, then builds a fresh ChatAdapter over the shared messages list and calls loadHistory to
 * page stored rows in. Text, images, voice and red packets all go through newRecord, a save,
 * onMessageReceive to show the record, and send to the bound XXService. Images and voice first
 * pass through ChatPresenter uploads that answer in the show callbacks. EventBus events update the
 * list, the input bar and the mentions.
 */
package com.fenvonix.im.ui.chat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.bean.BeanGroupForbid;
import com.fenvonix.im.model.bean.BeanHuNanResult;
import com.fenvonix.im.model.bean.BeanIsCreateLuckGame;
import com.fenvonix.im.model.bean.ResposeBody;
import com.fenvonix.im.model.bean.UploadImgForChatBean;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.chat.activity.SendRedEnvelopeActivity;
import com.fenvonix.im.ui.chat.adapter.ChatAdapter;
import com.fenvonix.im.ui.chat.adapter.ChatEmojiKeyboardAdapter;
import com.fenvonix.im.ui.chat.adapter.ChatMoreKeyboardAdpater;
import com.fenvonix.im.ui.chat.bean.ChatMenuItem;
import com.fenvonix.im.ui.chat.fragment.ChatEmojiKeyboardFragment;
import com.fenvonix.im.ui.chat.game.*;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.chat.voice.AudioRecordButton;
import com.fenvonix.im.ui.chat.widget.RedEnveGetDialog;
import com.fenvonix.im.ui.main.activity.TransferActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.widget.ListViewAutoRefresh;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.way.ui.emoji.EmojiEditText;
import com.way.ui.pagerindicator.CirclePageIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The conversation screen, one-to-one ("chat") or group ("groupchat"): history, sending text,
 * emoji, @mentions, images, voice and red packets, and the message menus of ChatAdapter.
 */
public class ChatActivity extends BaseActivity implements ChatContract.ChatMessageView,
        AudioRecordButton.AudioRecordFinishListener {

    /**
     * Number of messages per history page. It also sets the unread-banner threshold, which
     * requires more than half a page (over 10) unread.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Request codes for the image picker, the camera and the microphone permission;
     * onActivityResult tells the first two apart by them.
     */
    private static final int REQUEST_PICK = 201;
    private static final int REQUEST_CAMERA = 202;
    private static final int REQUEST_AUDIO = 203;

    Toolbar mToolbar;
    ListViewAutoRefresh mListView;
    ImageView mIvVoice;
    EmojiEditText mEtInputMsg;
    ImageView mIvSendExpression;
    ImageView mIvMore;
    Button mBtnSendMsg;
    LinearLayout mLlRoot;
    ViewPager mPagerMore;
    RelativeLayout mRlMoreKeyboard;
    ViewPager mPagerEmoji;
    CirclePageIndicator mIndicator;
    RelativeLayout mRlExpression;
    AudioRecordButton mBtnVoice;
    LinearLayout mLlKeyboard;
    TextView mTvNoReadMsg;
    LinearLayout mLlContentView;
    LinearLayout mLlSendMore;
    LinearLayout mLlChatInput;
    Button mBtnVoicePerm;

    XXService xxService;
    /**
     * State of the open conversation, all replaced by openChat. nickName starts as the login
     * nickname and becomes the group nickname when one is stored.
     */
    String jid, chatName, nickName, chatType, isCustomer, loginAccount;
    /**
     * Accounts picked with @: atJid is the latest one, and atJids is a comma-separated list such
     * as "a,b" that turns a group text into an "att" message.
     */
    String atJid = "", atJids = "";
    List<String> atNames = new ArrayList<>();
    ChatAdapter chatAdapter;
    /**
     * The list the adapter shows: the history rows from historyStart on, followed by records added
     * after loading.
     */
    List<ChatRecordDb> messages = new ArrayList<>();
    ChatPresenter chatPresenter;
    GroupChatsDb groupInfo;
    /** True until the first join fails for a password; the next such failure closes the chat. */
    boolean initialized;
    /** Join retries, counted by JoinGroupSubscriber. */
    int scrollPosition;
    /**
     * Describe the red packet being opened; showResponse, showFailure and showHuNanResult pass or
     * compare them.
     */
    String redPackId, senderJid, senderName, redPackSource, senderAccount;

    private ChatServiceConnection serviceConnection;
    /** The stored messages of this chat; those from historyStart on are shown. */
    private List<ChatRecordDb> history = new ArrayList<>();
    /**
     * Index into history of the oldest shown message. It moves down as pages load and is reset to
     * the history size by loadHistory; 0 means the whole history is shown.
     */
    private int historyStart;
    /**
     * groupType "0" is the plain group. myRole is compared with "10" and "20" to decide the mute
     * exemption.
     */
    private String groupType = AppConstants.CODE_ZERO, myRole = "";
    /**
     * Backend answers for the game wheel and the group mute. openChat resets both to false until
     * the answers arrive, and both feed refreshMorePanel.
     */
    private boolean luckGameOpen, forbid;
    /** This chat opened the screen that sends a red packet: the packet paid there is sent here. */
    private boolean sendingPacket;
    /**
     * Index in messages that the unread banner jumps to, or -1 when there is no target.
     */
    private int jumpPosition = -1;

    /**
     * Opens an ordinary chat: isCustomer "0" keeps the toolbar menu.
     */
    public static void start2(Context context, String jid, String name, String type) {
        startWithCustomer(context, jid, name, type, "0");
    }

    /**
     * isCustomer "1" opens the chat without a toolbar menu; any other value shows the single or
     * group menu according to type.
     */
    public static void startWithCustomer(Context context, String jid, String name, String type, String isCustomer) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("jid", jid).putExtra("name", name).putExtra("type", type).putExtra("isCustomer", isCustomer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
        mToolbar.setOnMenuItemClickListener(new MenuItemListener(this));
        mEtInputMsg.addTextChangedListener(new InputTextWatcher(this));
        mListView.setOnTouchListener(new TouchHideKeyboardListener(this));
        mListView.setOnRefreshListener(new HistoryRefreshListener(this));
        mPagerEmoji.setAdapter(new ChatEmojiKeyboardAdapter(getSupportFragmentManager()));
        mIndicator.setViewPager(mPagerEmoji);
        mBtnVoice.setAudioRecordFinishListener(this);
        updateVoicePerm();
        // The presenter must exist before openChat runs, because openChat starts group lookups
        // through it straight away.
        chatPresenter = new ChatPresenter(this, this);
        serviceConnection = new ChatServiceConnection(this);
        // Bound here and unbound in onDestroy; every send path calls xxService.
        bindService(new Intent(this, XXService.class), serviceConnection, BIND_AUTO_CREATE);
        openChat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new conversation rather than the one the
        // activity first opened with.
        setIntent(intent);
        openChat(intent);
    }

    /** Shows the conversation named by the intent's extras jid, name, type and isCustomer. */
    private void openChat(Intent intent) {
        jid = intent.getStringExtra("jid");
        chatName = intent.getStringExtra("name");
        chatType = intent.getStringExtra("type");
        isCustomer = intent.getStringExtra("isCustomer");
        loginAccount = getLoginAccount();
        nickName = getLoginNickName();
        mToolbar.setTitle(chatName);
        // Cleared first so that switching conversations does not stack a second menu onto the
        // first.
        mToolbar.getMenu().clear();
        if (!"1".equals(isCustomer)) {
            mToolbar.inflateMenu("groupchat".equals(chatType) ? R.menu.menu_chat_group : R.menu.menu_chat_single);
        }
        // Reset before the lookup so that a one-to-one chat opened after a group does not keep the
        // group's row and type.
        groupInfo = null;
        groupType = AppConstants.CODE_ZERO;
        if ("groupchat".equals(chatType)) {
            List<GroupChatsDb> groups = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), jid).find(GroupChatsDb.class);
            if (groups.size() > 0) {
                groupInfo = groups.get(0);
                // When set, the user's nickname in this room is the name that outgoing group
                // messages carry.
                if (!TextUtils.isEmpty(groupInfo.getMyNickName())) nickName = groupInfo.getMyNickName();
                if (!TextUtils.isEmpty(groupInfo.getGroupType())) groupType = groupInfo.getGroupType();
            }
            // Finds the user's own member row, where gid is this room's jid and jid is the login
            // jid. If there is no row, the role is left empty, which means an ordinary member.
            List<GroupMemberDb> me = DataSupport.where("loginJid = ? and gid = ? and jid = ?", getLoginJid(), jid, getLoginJid()).find(GroupMemberDb.class);
            myRole = me.size() > 0 ? me.get(0).getRole() : "";
            // The local part of the room jid is the group number that the backend calls take, e.g.
            // "abc" from "abc@rooms".
            String groupNo = jid.split("@")[0];
            chatPresenter.findGroupForbid(groupNo, this);
            // Only game groups ask whether the wheel game was created, so a plain group never
            // shows it.
            if (!AppConstants.CODE_ZERO.equals(groupType)) chatPresenter.checkIsCreateLuckGame(groupNo, this);
            initialized = true;
            scrollPosition = 0;
            // Starts the join on an io thread. A room without a stored row joins with an empty
            // password.
            updatePasswd(groupInfo == null ? "" : groupInfo.getPasswd());
        }
        // A new adapter is made for each conversation and bound to the shared messages list, so
        // ChatAdapter and this class see the same records.
        chatAdapter = new ChatAdapter(this, messages, Glide.with(this), chatType, jid, nickName);
        chatAdapter.setGroupTitle(groupType);
        chatAdapter.setGroupDescription(myRole);
        chatAdapter.setListener(new ChatSelectListener(this));
        mListView.setAdapter(chatAdapter);
        // Reset until showLuckGameCreated and showGroupForbid answer; the panel is built now with
        // both switched off.
        luckGameOpen = false;
        forbid = false;
        refreshMorePanel();
        loadHistory();
    }

    /** Reads the stored history and shows its newest page, or the unread messages if there are more. */
    private void loadHistory() {
        // Reads all stored rows of this chat, oldest first by time. Setting historyStart to the
        // end means nothing is shown yet.
        history = DataSupport.where("loginJid = ? and toJid = ?", getLoginJid(), jid).order("time").find(ChatRecordDb.class);
        historyStart = history.size();
        messages.clear();
        List<ChatItemDb> items = DataSupport.where("loginJid = ? and toJid = ?", getLoginJid(), jid).find(ChatItemDb.class);
        // The unread count comes from this conversation's chats-list row; with no row it is 0.
        int unread = items.size() > 0 ? items.get(0).getNoReadCount() : 0;
        // Loads at least one page, and more when there are more unread messages, so all unread
        // messages are on screen. For example, 35 unread loads 35, while 4 unread loads 20.
        loadMore(Math.max(PAGE_SIZE, unread));
        jumpPosition = -1;
        // An unread @mention takes the banner first; the first such message, which is the oldest
        // shown, becomes the jump target.
        for (int i = 0; i < messages.size(); i++) {
            if ("0".equals(messages.get(i).getAtIsRead())) {
                jumpPosition = i;
                mTvNoReadMsg.setText(R.string.chat_at_me);
                break;
            }
        }
        // Otherwise the banner needs more than 10 unread. With 15 unread and 20 loaded, the jump
        // goes to index 5, the first unread message. If history holds fewer rows than the unread
        // count, the index is negative and the banner stays hidden.
        if (jumpPosition < 0 && unread > PAGE_SIZE / 2) {
            jumpPosition = messages.size() - unread;
            mTvNoReadMsg.setText(getString(R.string.chat_no_read_msg, unread));
        }
        mTvNoReadMsg.setVisibility(jumpPosition < 0 ? View.GONE : View.VISIBLE);
        mListView.setSelection(messages.size() - 1);
        // Marks the conversation read in the chats list: isRead becomes "1", the @ text is cleared
        // and noReadCount is set back to its default. setToDefault is needed because LitePal's
        // updateAll skips fields left at Java defaults.
        ChatItemDb read = new ChatItemDb();
        read.setIsRead("1");
        read.setAtMsg("");
        read.setToDefault("noReadCount");
        read.updateAll("loginJid = ? and toJid = ?", getLoginJid(), jid);
        // Posted only after the rows are written.
        EventBus.getDefault().post(new EventCommon(120));
    }

    /** Puts up to count older stored messages in front of the shown ones; returns how many. */
    int loadMore(int count) {
        // Takes the slice just before historyStart. With historyStart 50 and count 20, rows 30 to
        // 49 go to the front and historyStart becomes 30. At historyStart 5, only 5 rows are added
        // and historyStart becomes 0.
        int start = Math.max(0, historyStart - count);
        messages.addAll(0, new ArrayList<>(history.subList(start, historyStart)));
        int added = historyStart - start;
        historyStart = start;
        chatAdapter.setRecords(messages);
        return added;
    }

    /** A pull on the list: one more page of history, kept in view where it was. */
    void onPullHistory() {
        // The loaded rows push the old first message to index added, so selecting that index keeps
        // the reader at the same message.
        int added = loadMore(PAGE_SIZE);
        mListView.setSelection(added);
        mListView.onRefreshComplete();
    }

    private void refreshMorePanel() {
        mPagerMore.setAdapter(new ChatMoreKeyboardAdpater(getSupportFragmentManager(), chatType, isCustomer, groupType, luckGameOpen, forbid));
        // The input is muted when the group is gagged and the user's role is neither "10" nor
        // "20"; a manager in a gagged group can still type.
        boolean muted = forbid && !"10".equals(myRole) && !"20".equals(myRole);
        mEtInputMsg.setEnabled(!muted);
        mEtInputMsg.setHint(muted ? getString(R.string.chat_group_forbid_hint) : "");
        mIvVoice.setEnabled(!muted);
    }

    private void updateVoicePerm() {
        boolean granted = EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
        mBtnVoice.setRecordPerm(granted);
        // The permission button shows only while voice input is visible and the microphone
        // permission is not granted.
        mBtnVoicePerm.setVisibility(granted || mBtnVoice.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Holds the jid of the chat in front while this screen is resumed, and an empty string
        // once it pauses.
        AppConstants.EMPTY_PLACEHOLDER = jid;
        // Cleared when the user returns, so a red-packet event that arrives after this chat is
        // back in front sends nothing.
        sendingPacket = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConstants.EMPTY_PLACEHOLDER = "";
        chatAdapter.stopVoicePlayback();
    }

    @Override
    protected void onDestroy() {
        // The recorder and the upload progress views are released before the service is unbound
        // and the activity is torn down.
        mBtnVoice.release();
        chatAdapter.clearProgressViews();
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select mode through the same path as event 149, then closes an
        // open panel, and only after that leaves the chat.
        if (mLlSendMore.getVisibility() == View.VISIBLE) {
            onMessageReceive(new EventCommon(149));
        } else if (mRlMoreKeyboard.getVisibility() == View.VISIBLE || mRlExpression.getVisibility() == View.VISIBLE) {
            mRlMoreKeyboard.setVisibility(View.GONE);
            resetSendExpression();
        } else {
            super.onBackPressed();
        }
    }

    // ---- the input bar ----

    void onClickVoice() {
        // Toggles between the record button and the text field, closing both panels and the soft
        // keyboard so that only one input shows.
        boolean toVoice = mBtnVoice.getVisibility() != View.VISIBLE;
        mBtnVoice.setVisibility(toVoice ? View.VISIBLE : View.GONE);
        mEtInputMsg.setVisibility(toVoice ? View.GONE : View.VISIBLE);
        mIvVoice.setImageResource(toVoice ? R.mipmap.chat_keyboard_icon : R.mipmap.chat_voice_icon);
        mRlMoreKeyboard.setVisibility(View.GONE);
        resetSendExpression();
        closeSoftKeyBoard();
        updateVoicePerm();
    }

    void onCliickVoicePerm() {
        EasyPermissions.requestPermissions(this, getString(R.string.chat_voice_perm_rationale), REQUEST_AUDIO,
                Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer to the microphone request updates the record button, and hides the permission
        // button if permission was granted.
        updateVoicePerm();
    }

    /** The emoji button: opens or closes the emoji panel. */
    void onClickMore1() {
        // The more panel is always closed. The emoji panel ends up open only if it was closed when
        // the button was pressed.
        boolean open = mRlExpression.getVisibility() != View.VISIBLE;
        mRlMoreKeyboard.setVisibility(View.GONE);
        resetSendExpression();
        if (open) {
            closeSoftKeyBoard();
            mRlExpression.setVisibility(View.VISIBLE);
            mIvSendExpression.setImageResource(R.mipmap.chat_keyboard_icon);
        }
    }

    /** The more button: opens or closes the panel of photo, image, transfer, red packet and games. */
    void onClickMore2() {
        boolean open = mRlMoreKeyboard.getVisibility() != View.VISIBLE;
        resetSendExpression();
        closeSoftKeyBoard();
        // Closes the emoji panel and the keyboard in either case, then flips the more panel.
        mRlMoreKeyboard.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    void resetSendExpression() {
        mRlExpression.setVisibility(View.GONE);
        mIvSendExpression.setImageResource(R.mipmap.chat_expression_icon);
    }

    void onClickScrollAt() {
        // Jumps only when loadHistory found a target. Either way the banner hides, and every
        // unread @mention of this chat is marked read in storage.
        if (jumpPosition >= 0) mListView.setSelection(jumpPosition);
        mTvNoReadMsg.setVisibility(View.GONE);
        ChatRecordDb read = new ChatRecordDb();
        read.setAtIsRead("1");
        read.updateAll("loginJid = ? and toJid = ? and atIsRead = ?", getLoginJid(), jid, "0");
    }

    void onClickSendMore(View view) {
        switch (view.getId()) {
            case R.id.iv_send_more_zf:
                chatAdapter.forwardSelected();
                break;
            case R.id.iv_send_more_collection:
                chatAdapter.collectSelected();
                break;
            case R.id.iv_send_more_delete:
                chatAdapter.deleteSelected();
                break;
        }
    }

    /** Sends the typed text; in a group with @mentions picked, as an "att" message naming them. */
    void onClickSendMsg() {
        String text = mEtInputMsg.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // An @ message needs a group chat and at least one picked account; a one-to-one chat
        // always sends plain text.
        boolean at = "groupchat".equals(chatType) && !TextUtils.isEmpty(atJids);
        // Chat type 7 is the @ record and type 2 is plain text. With accounts "a,b", the body goes
        // out with the type "atta,b".
        ChatRecordDb record = newRecord(at ? 7 : 2, text);
        if (at) record.setAtAccount(atJids);
        record.save();
        // Saved and shown before sending, so the record has a stored id that a later send-failure
        // update can write to.
        onMessageReceive(record);
        send(text, at ? "att" + atJids : "txt", record);
        mEtInputMsg.setText("");
    }

    /** A record of a message of this chat sent by me now. */
    ChatRecordDb newRecord(int type, String msg) {
        xxService.getSmackable().ensureChatRecord(getLoginJid(), jid);
        ChatRecordDb record = new ChatRecordDb();
        record.setLoginJid(getLoginJid());
        record.setToJid(jid);
        record.setToFullJid(jid);
        record.setType(0);
        record.setChatType(type);
        record.setTime(System.currentTimeMillis());
        // The msgId goes to the send calls, and event 185 finds failures by comparing it with the
        // failed message's stanza id.
        record.setMsgId(CommonUtils.generateMsgId());
        record.setMsg(msg);
        return record;
    }

    /** Sends body with the message type to this chat and updates the chats list. */
    void send(String body, String type, ChatRecordDb record) {
        if ("groupchat".equals(chatType)) {
            // Group messages also carry the sender nickname; one-to-one messages do not.
            xxService.getSmackable().sendGroupMessage(jid, body, nickName, type, record.getMsgId());
        } else {
            xxService.getSmackable().sendCustomMessage(jid, body, type, record.getMsgId());
        }
        xxService.getSmackable().updateChatItem(this, record, jid, chatType);
    }

    // ---- images ----

    private void sendImage(String path, boolean raw) {
        // Reads only the image size, without decoding pixels, to get the width and height sent
        // with the image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ChatRecordDb record = newRecord(3, "[图片]");
        // Marked as not yet uploaded; the upload callbacks complete it.
        record.setIsSend("1");
        record.setIs_upload_done("0");
        record.setIsRaw(raw ? "1" : "0");
        record.setImg_local_path(path);
        record.setImg_width(String.valueOf(options.outWidth));
        record.setImg_height(String.valueOf(options.outHeight));
        record.save();
        onMessageReceive(record);
        // The record time, as text, keys both the upload and its progress listener, so both must
        // use the same string.
        String time = String.valueOf(record.getTime());
        File file = new File(path);
        // GIFs skip the image path: they are uploaded as a file and answer in showRecordUploaded.
        // Other images report progress and answer in showImageUploaded.
        if (path.toLowerCase().endsWith(".gif")) {
            chatPresenter.uploadGif(record, file, jid, time);
        } else {
            chatAdapter.addProgressListener(record.getIsRaw(), time);
            chatPresenter.uploadImage(record, file, record.getIsRaw(), time, file.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns here without data and sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            for (ImageItem item : items) {
                // A missing or empty file has length 0 and is skipped.
                if (new File(item.path).length() > 0) sendImage(item.path, item.isOrigin);
            }
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output path, the camera returns only a small bitmap in the "data" extra.
            // It is written to IMAGE_DIR under a millisecond name ending in .jpg.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            String path = AppConstants.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
            if (photo == null) return;
            CommonUtils.saveBitmap(path, photo);
            if (new File(path).length() > 0) sendImage(path, false);
        }
    }

    @Override
    public void showImageUploaded(ChatRecordDb chatRecordDb, UploadImgForChatBean bean) {
        new ImageUploadCallback(this, chatRecordDb).handleUploadResult(bean);
    }

    /** A GIF is stored on the file server like a voice clip; its address is the image. */
    @Override
    public void showRecordUploaded(ChatRecordDb record, ResposeBody result) {
        // Code "0" means success. On failure the record stays marked as not uploaded, and nothing
        // is sent.
        if (!"0".equals(result.getCode())) {
            showToast(R.string.chat_upload_failed);
            return;
        }
        String url = result.getUrl();
        // One address fills the file path and all three image sizes, and the JSON sent below
        // repeats it three times.
        record.setFilePath(url);
        record.setBigImage(url);
        record.setRawImage(url);
        record.setThumbnails(url);
        record.setIs_upload_done("1");
        record.update(record.getId());
        chatAdapter.setRecords(messages);
        JSONObject json = new JSONObject();
        json.put("bigImage", url);
        json.put("rawImage", url);
        json.put("thumbnails", url);
        json.put("id", record.getMsgId());
        // isRaw is "0" whatever the record holds; width and height come from the bounds read in
        // sendImage.
        json.put("isRaw", "0");
        json.put("width", record.getImg_width());
        json.put("height", record.getImg_height());
        send(json.toJSONString(), "img", record);
    }

    // ---- voice ----

    @Override
    public void onRecordPrepare() {
        // Stops any voice message that is playing before the microphone starts recording.
        chatAdapter.stopVoicePlayback();
    }

    @Override
    public void onRecordFinished(float seconds, String path) {
        ChatRecordDb record = newRecord(4, "[语音]");
        // The length is kept in whole seconds and is at least 1. For example, 0.4 s rounds to 0
        // and is stored as 1, and 2.6 s is stored as 3.
        record.setDescription(String.valueOf(Math.max(1, Math.round(seconds))));
        record.setAudioLocalPath(path);
        record.save();
        onMessageReceive(record);
        // The upload answers in showRecordSaved, which sends the message; until then the record
        // exists only locally.
        chatPresenter.uploadVoice(path, jid, record.getMsgId(), record);
    }

    @Override
    public void showRecordSaved(ResposeBody result, String localPath, String toJid, String msgId, ChatRecordDb record) {
        if (!"0".equals(result.getCode())) {
            showToast(R.string.chat_upload_failed);
            return;
        }
        // The server address is stored before sending, so the record and the message point at the
        // same file.
        record.setFilePath(result.getUrl());
        record.setAudioLocalPath(localPath);
        record.update(record.getId());
        // The message body is the file address, and the type is "voc" followed by the record's
        // audio length.
        send(result.getUrl(), "voc" + record.getAudioLength(), record);
    }

    // ---- red packets ----

    /** The pay password is set: the screen that sends a red packet to this chat. */
    @Override
    public void onPayPasswordSet(boolean enabled) {
        // a game group sends its game's packet, with the group number SendRedEnvelopeActivity sends
        String no = groupInfo == null ? "" : String.valueOf(groupInfo.getGroupId());
        // Set before leaving, so that the 137 or 182 event posted when the packet is paid is
        // turned into a message here; onResume clears it.
        sendingPacket = true;
        // Each game type opens its own send screen with the group's amounts, room id or number.
        // Every other type, including plain groups and one-to-one chats, opens
        // SendRedEnvelopeActivity.
        if (AppConstants.CODE_ONE.equals(groupType)) SendRedThunderActivity.start(this, jid, groupInfo.getRedPackAmount(), groupInfo.getRedPackTotle(), no);
        else if (AppConstants.CODE_SIX.equals(groupType)) SendRedHuNanActivity.start(this, jid, groupInfo.getRedPackAmount(), groupInfo.getRedPackTotle(), no);
        else if (AppConstants.CODE_TWO.equals(groupType)) SendRedCowActivity.start(this, chatType, jid, no);
        else if (AppConstants.CODE_THREE.equals(groupType)) SendThunderSerialActivity.start(this, groupInfo.getRoomId(), jid, groupInfo.getRedPackAmount(), no);
        else if (AppConstants.CODE_FIVE.equals(groupType)) SendRedCaiActivity.start(this, jid, no, groupInfo.getRoomId());
        else SendRedEnvelopeActivity.start(this, chatType, jid);
    }

    private void sendRedPack(String leaveMessage, String packId) {
        // Chat type 6 is the red-packet record; it keeps the packet id and the leave message.
        ChatRecordDb record = newRecord(6, "[彩虹红包]");
        record.setRedEnveId(packId);
        record.setRedEnveMessage(leaveMessage);
        record.save();
        onMessageReceive(record);
        // The body is the leave message, and the type is "red" plus the packet id, e.g. "red88"
        // for id 88.
        send(leaveMessage, "red" + packId, record);
    }

    /** The packet may be opened (or was): the open dialog. */
    @Override
    public void showResponse(BaseResponse result) {
        // redPackId, senderName, senderJid and senderAccount must already describe the tapped
        // packet.
        RedEnveGetDialog dialog = new RedEnveGetDialog(this, redPackId, chatPresenter, senderName, senderJid, jid, chatType, senderAccount);
        dialog.setResponse(result);
        dialog.show();
    }

    /** A game group's packet state: the open dialog, grabbing through the game service. */
    @Override
    public void showFailure(BaseResponse response) {
        RedEnveGetDialog dialog = new RedEnveGetDialog(this, redPackId, chatPresenter, senderName, senderJid, jid, chatType, senderAccount);
        dialog.setResponse(response);
        // The group number is the local part of the room jid, as in openChat.
        dialog.setGroupInfo(groupType, jid.split("@")[0]);
        dialog.show();
    }

    @Override
    public void showHuNanResult(BaseResponse result, BeanHuNanResult body) {
        // Codes 0, 10044 and 202 mark the packet as grabbed, both in storage and in the shown
        // list, so the list reflects it without reloading. Any other code leaves the packet as it
        // is.
        if (result.getCode() == 0 || result.getCode() == 10044 || result.getCode() == 202) {
            ChatRecordDb grabbed = new ChatRecordDb();
            grabbed.setIsRedGrap("1");
            grabbed.updateAll("loginJid = ? and toJid = ? and redEnveId = ?", getLoginJid(), jid, redPackId);
            for (ChatRecordDb record : messages) {
                if (redPackId.equals(record.getRedEnveId())) record.setIsRedGrap("1");
            }
            chatAdapter.setRecords(messages);
        }
        // grapDone runs for every code, whether or not the grab succeeded.
        grapDone(result, redPackId);
    }

    @Override
    public void showLuckGameCreated(BeanIsCreateLuckGame result) {
        luckGameOpen = result != null && "0".equals(result.getState()); // "0" open, as the wheel settings save it
        refreshMorePanel();
    }

    @Override
    public void showGroupForbid(BeanGroupForbid result) {
        // isGag "1" means gagged; a null answer counts as not gagged.
        forbid = result != null && "1".equals(result.getIsGag());
        refreshMorePanel();
    }

    // ---- group join ----

    /** Joins the group with the password on an io thread; JoinGroupSubscriber takes the result. */
    void updatePasswd(String passwd) {
        // PasswdLoader runs on an io thread, while JoinPasswdPrompt and JoinGroupSubscriber run on
        // the main thread, where dialogs may be shown.
        Observable.create(new PasswdLoader(this, passwd)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new JoinPasswdPrompt(this))
                .subscribe(new JoinGroupSubscriber(this));
    }

    /** The group wants a password: asks for it and joins with it, or closes the chat. */
    void askPasswd() {
        EditText input = new EditText(this);
        // Not cancelable, so the dialog closes only through OK, which passes the input, or cancel,
        // which passes null.
        new AlertDialog.Builder(this).setTitle(R.string.chat_group_in_passwd_title).setView(input).setCancelable(false)
                .setPositiveButton(R.string.ok, new PasswdDialogListener(this, input))
                .setNegativeButton(R.string.cancel, new PasswdDialogListener(this, null)).show();
    }

    // ---- events ----

    /** A message of any chat, stored and posted by the XMPP layer or another screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(ChatRecordDb record) {
        // Events for other conversations, or ones arriving before a chat is open, are ignored.
        if (jid == null || !jid.equals(record.getToJid())) {
            return;
        }
        for (ChatRecordDb shown : messages) {
            // Skipped when the same object is already shown or a shown record has the same stored
            // id, so a record already on screen is not added twice. An unsaved record, with id 0,
            // matches only by identity.
            if (shown == record || (record.getId() > 0 && shown.getId() == record.getId())) return;
        }
        messages.add(record);
        chatAdapter.setRecords(messages);
        // Every added message scrolls the list to the bottom, including messages from the peer.
        mListView.setSelection(messages.size() - 1);
    }

    /** Emoji (code 1, the name or the delete key) and more-panel items (code 0, their title). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuItem(ChatMenuItem item) {
        if (!isFront) {
            return; // a panel of the chat in front
        }
        if (item.code == 1) {
            Editable text = mEtInputMsg.getText();
            int end = mEtInputMsg.getSelectionStart();
            // Emoji names are inserted at the cursor, not appended.
            if (!ChatEmojiKeyboardFragment.DELETE_TAG.equals(item.label)) {
                text.insert(end, item.label);
            } else if (end > 0) {
                String before = text.subSequence(0, end).toString();
                // If the text before the cursor ends with "]", delete removes the whole bracketed
                // emoji name; for example, "hi[smile]" loses "[smile]". Otherwise one character is
                // removed, and a cursor at 0 deletes nothing.
                text.delete(before.endsWith("]") && before.lastIndexOf('[') >= 0 ? before.lastIndexOf('[') : end - 1, end);
            }
            return;
        }
        switch (item.number) {
            case R.string.chat_more_keyboard_photo_chat:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.string.chat_more_keyboard_send_img:
                // Up to nine images per pick; each one arrives in onActivityResult and is sent as
                // its own message.
                ImagePicker.getInstance().setSelectLimit(9);
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
                break;
            case R.string.chat_more_keyboard_transfer:
                TransferActivity.start(this, jid, chatName, getAvatarPath(jid));
                break;
            case R.string.chat_more_keyboard_send_red:
                // Checks for a pay password first; onPayPasswordSet then opens the send screen.
                chatPresenter.checkHavePayPasswd(loginAccount, getToken(), true);
                break;
            case R.string.chat_more_keyboard_yue:
                // The balance is read through the "9999/" service path and shown by
                // BalanceDisplayListener.
                MainApiMethods.getInstance("9999/").getBalance(loginAccount, getToken(), new BalanceDisplayListener(this));
                break;
        }
        // Every more-panel item, known or not, ends here and closes the panel; emoji items return
        // earlier and leave their panel open.
        mRlMoreKeyboard.setVisibility(View.GONE);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventCommon event) {
        switch (event.getType()) {
            case 137: // a red packet was paid for: its message and id
                // A packet paid from another screen reaches this chat only while sendingPacket is
                // set.
                if (sendingPacket) sendRedPack(event.getMsg(), event.getMsg2());
                break;
            case 182: // a game packet was paid for: its title, id and result (in the 4-string form)
                if (sendingPacket) sendRedPack(event.getCountry(), event.getProvince());
                break;
            case 141: // a member picked after typing "@": its nickname and account (or "all")
                addMention(event.getMsg() + " ", event.getMsg2());
                break;
            case 1411: // a member's avatar long-pressed: "@nickname" and its account
                // A leading space separates the mention from text already typed.
                addMention((mEtInputMsg.length() == 0 ? "" : " ") + event.getMsg() + " ", event.getMsg2());
                break;
            case 148:
                // Enters multi-select: the forward, collect and delete bar replaces the input bar,
                // and both panels close.
                mLlSendMore.setVisibility(View.VISIBLE);
                mLlChatInput.setVisibility(View.GONE);
                mRlMoreKeyboard.setVisibility(View.GONE);
                resetSendExpression();
                break;
            case 149:
                // Leaves multi-select and restores the input bar; onBackPressed uses this same
                // case.
                chatAdapter.exitSelectMode();
                mLlSendMore.setVisibility(View.GONE);
                mLlChatInput.setVisibility(View.VISIBLE);
                break;
            case 154: // the peer withdrew a message: the stored row was rewritten
                for (int i = 0; i < messages.size(); i++) {
                    if (event.getMsg().equals(messages.get(i).getMsgId())) {
                        // The shown object is replaced with the row read back by its stored id, so
                        // the list shows the rewritten content.
                        messages.set(i, DataSupport.findAll(ChatRecordDb.class, messages.get(i).getId()).get(0));
                    }
                }
                chatAdapter.setRecords(messages);
                break;
            case 168:
                // Requests the microphone permission, as the permission button does.
                onCliickVoicePerm();
                break;
            case 124:
                // Also clears history and sets historyStart to 0, so pulling for older messages
                // finds nothing to load.
                history.clear();
                historyStart = 0;
                messages.clear();
                chatAdapter.setRecords(messages);
                break;
            case 125:
                finish();
                break;
            case 126:
                // Refreshes the list, with member-nickname display switched on or off by checked.
                chatAdapter.setRecordsAndNickname(messages, event.isChecked());
                break;
            case 127:
                chatName = event.getMsg();
                mToolbar.setTitle(chatName);
                break;
            case 185: // a message could not be sent
                for (ChatRecordDb record : messages) {
                    // Matches the failed stanza id against each record's msgId; the failure mark
                    // is written to storage as well as to the shown object.
                    if (event.getMessage() != null && record.getMsgId() != null && record.getMsgId().equals(event.getMessage().getStanzaId())) {
                        record.setIsSendFail("1");
                        record.update(record.getId());
                    }
                }
                chatAdapter.setRecords(messages);
                break;
            case 187: // the owner muted or unmuted the group
                // "1" mutes and any other text unmutes; the input bar follows through
                // refreshMorePanel.
                forbid = "1".equals(event.getMsg());
                refreshMorePanel();
                break;
        }
    }

    private void addMention(String text, String account) {
        // Mentions exist only in group chats and need an account; a pick without an account
        // inserts nothing.
        if (!"groupchat".equals(chatType) || TextUtils.isEmpty(account)) {
            return;
        }
        mEtInputMsg.getText().insert(mEtInputMsg.getSelectionStart(), text);
        atNames.add(text.trim());
        atJid = account;
        // Accounts accumulate in pick order: picking a and then b gives "a,b", which is sent with
        // the next group text. Picking the same account twice lists it twice.
        atJids = TextUtils.isEmpty(atJids) ? account : atJids + "," + account;
    }
}
