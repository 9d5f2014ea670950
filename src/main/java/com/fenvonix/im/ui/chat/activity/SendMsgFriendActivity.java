/*
 * Lets the user forward one or more saved chat records to recent chats, contacts or group chats.
 * The screen lists recent conversations from the local database. While the search box has text, it
 * lists matching friends and groups instead. Picks live in two public static lists, selectedJids
 * and selectedBeans. They are cleared on create and destroy, and re-read on every resume to redraw
 * the send button and the horizontal strip of picks. The send dialog previews the records, and
 * sendRecord and sendImageRecord save, transmit and announce each forwarded message.
 */
package com.fenvonix.im.ui.chat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.chat.adapter.SendFriendSelectMoreAdapter;
import com.fenvonix.im.ui.chat.adapter.SendFriendAdapter;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class SendMsgFriendActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.tv_create_new_chat)
    TextView mTvCreateNewChat;
    @BindView(R.id.tv_recent_chat)
    TextView mTvRecentChat;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.btn_single_or_more)
    Button mBtnSingleOrMore;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Starts true in initViews. When true, the send dialog shows one chat's avatar and name; when
     * false, it shows a grid of every pick. The button label and the create-chat label follow it.
     */
    boolean isMultiSelect;
    ArrayList<ChatRecordDb> chatRecords = new ArrayList<>();//会话记录

    /**
     * Static, so the picks outlive a single instance and other classes can reach them. The two
     * lists are kept in step by index: the removal handler reads the jid from the bean at an
     * index, then removes that bean.
     */
    public static List<String> selectedJids = new ArrayList<>();
    public static List<SendFriendBean> selectedBeans = new ArrayList<>();

    String searchKeyword;

    /**
     * Hands the records over as a Serializable extra under the key "chatList", which initViews
     * reads back with the same key.
     */
    public static void start(Context context, ArrayList<ChatRecordDb> chatList) {
        Intent intent = new Intent(context, SendMsgFriendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatList", chatList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_msg_friend);
        ButterKnife.bind(this);
        // Clearing here as well as in onDestroy drops any picks left by an earlier instance, since
        // static lists survive the activity.
        selectedBeans.clear();
        selectedJids.clear();
        initViews();
    }

    private void initViews() {
        setToolBar(mToolbar, R.string.send_friend_title);
        isMultiSelect = true;
        //获取intent传递的chatList
        Bundle bundle = getIntent().getExtras();
        chatRecords = (ArrayList<ChatRecordDb>) bundle.getSerializable("chatList");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setStackFromEnd(true);//设置最后一条数据可以完整的显示出来
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mEtSearch.addTextChangedListener(searchWatcher);
        mIvSearch.setVisibility(View.VISIBLE);
        // Must run before onResume, because updateButtonState there uses the adapter that this
        // call builds through updateAdapter.
        loadRecentChats();

    }


    @OnClick(R.id.btn_single_or_more)
    void onClickSingleOrMOre() {
        // With at least one pick, the button acts as send and the dialog is seeded with the first
        // picked bean. With none, it only flips the mode and relabels both texts; for example,
        // true becomes false and the button shows the single label.
        if (selectedJids.size() > 0) {//点击发送，显示发送对话框
            showSendDialog(selectedBeans.get(0));
        } else {
            isMultiSelect = !isMultiSelect;
            mBtnSingleOrMore.setText(isMultiSelect ? R.string.send_friend_more : R.string.send_friend_single);
            mTvCreateNewChat.setText(isMultiSelect ? R.string.send_friend_create_new_chat : R.string.send_friend_more_contacts);
            // The guard skips the adapter while no list has built it yet.
            if (adapter != null) adapter.setSelectMode(isMultiSelect);
        }
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Kept in a field because updateAdapter passes it to the adapter. An empty box
            // switches back to recent chats instead of searching for an empty keyword.
            searchKeyword = charSequence.toString();
            if (!TextUtils.isEmpty(searchKeyword)) searchContacts(searchKeyword);
            else loadRecentChats();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * One list is reused by both search and recents. Each clears and refills it, then
     * updateAdapter pushes it into the single adapter instance.
     */
    private List<SendFriendBean> friendBeans = new ArrayList<>();
    private SendFriendAdapter adapter = null;

    //搜索通讯录中对应联系人
    private void searchContacts(String keyword) {
        //联系人
        friendBeans.clear();
        // Matching uses String.contains, so it is a case-sensitive substring test: keyword "an"
        // matches name "Dan" but not "DAN". A friend matches on name, nickname or account, groups
        // below match on name only, and friends are added before groups.
        List<FriendDb> list = DataSupport.where("loginJid = ?", getLoginJid()).find(FriendDb.class);
        for (FriendDb friendDb : list) {
            if ((friendDb.getName() != null && friendDb.getName().contains(keyword))
                    || (friendDb.getNickName() != null && friendDb.getNickName().contains(keyword))
                    || (friendDb.getAccount() != null && friendDb.getAccount().contains(keyword))) {
                SendFriendBean bean = new SendFriendBean();
                bean.setJid(friendDb.getJid());
                bean.setName(friendDb.getName());
                bean.setAvatar(friendDb.getAvatarPath());
                bean.setChatType("chat");
                friendBeans.add(bean);
            }
        }
        //所有群聊
        List<GroupChatsDb> groupList = DataSupport.where("loginJid = ?", getLoginJid()).find(GroupChatsDb.class);
        for (GroupChatsDb db : groupList) {
            if (db.getName().contains(keyword)) {
                SendFriendBean bean = new SendFriendBean();
                bean.setJid(db.getJid());
                bean.setName(db.getName());
                bean.setAvatar(db.getIconPath());
                // sendRecord and sendImageRecord branch on the strings "chat" and "groupchat".
                // Groups also carry the user's own nickname in that group, which group sends use.
                bean.setChatType("groupchat");
                bean.setNameInGroup(db.getMyNickName());
                friendBeans.add(bean);
            }
        }
        // Both headers belong to the recent view, so a search hides them and loadRecentChats shows
        // them again.
        mTvCreateNewChat.setVisibility(View.GONE);
        mTvRecentChat.setVisibility(View.GONE);
        updateAdapter();
    }


    @OnClick(R.id.tv_create_new_chat)
    void onClickCreateNewChat() {
        // Opens the contact picker with the current mode, unless CommonUtils.isFastClick reports a
        // rapid repeat tap.
        if (!CommonUtils.isFastClick()) {
            SelectContactActivity.start(mContext, isMultiSelect);
        }
    }

    //最近聊天列表
    final void loadRecentChats() {
        friendBeans.clear();
        // Newest conversations come first, and each item keeps its own type, so recents can mix
        // single and group chats. If the query returns null, the cleared list is not pushed to the
        // adapter and the headers keep their state.
        List<ChatItemDb> list = DataSupport.where("loginJid = ?", getLoginJid()).order("time desc").find(ChatItemDb.class);
        if (list != null) {
            for (ChatItemDb db : list) {
                SendFriendBean bean = new SendFriendBean();
                bean.setJid(db.getToJid());
                bean.setName(db.getNickName());
                bean.setAvatar(db.getAvatarPath());
                bean.setChatType(db.getType());
                bean.setNameInGroup(db.getNameInGroup());
                friendBeans.add(bean);
            }
            mTvCreateNewChat.setVisibility(View.VISIBLE);
            mTvRecentChat.setVisibility(View.VISIBLE);
            updateAdapter();
        }
    }


    final void updateAdapter() {
        if (friendBeans != null) {
            // The adapter is built once and wired to the list and its click listener. Later calls
            // only refresh the mode, keyword and data on that same instance.
            if (adapter == null) {
                adapter = new SendFriendAdapter(this, R.layout.item_send_friend, friendBeans, searchKeyword);
                adapter.setSelectMode(isMultiSelect);
                mListView.setAdapter(adapter);
                adapter.setOnItemClickListener(new FriendItemSelectListener(this));
            } else {
                adapter.setSelectMode(isMultiSelect);
                adapter.setKeyword(searchKeyword);
                adapter.updateData(friendBeans);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the button and the strip from the static lists each time the screen is shown,
        // so both match the lists' current contents.
        updateButtonState();
        updateRecyclerView();
    }

    final void updateRecyclerView() {
        // Example: with 6 picks on a 1080-pixel-wide screen, the width becomes (int)(1080 * 0.7) =
        // 756; with 5 or fewer, it wraps its content.
        if (selectedJids.size() > 5) {//当选择人数超过5个时，recyclerView达到屏宽的70%
            int screenWidth = CommonUtils.getScreenWidth(mContext);
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.width = (int) (screenWidth * 0.7);
            mRecyclerView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRecyclerView.setLayoutParams(layoutParams);
        }
        // A new adapter is set on every call rather than the old one being updated. It is given
        // the static selectedBeans list itself.
        SendFriendSelectMoreAdapter moreAdapter = new SendFriendSelectMoreAdapter(this, SendMsgFriendActivity.selectedBeans);
        mRecyclerView.setAdapter(moreAdapter);
    }

    final void updateButtonState() {
        if (selectedJids.size() > 0) {
            // With 3 picks, the label is send_friend_more_send formatted with 3. The search icon
            // hides and the strip of picks shows in its place.
            mBtnSingleOrMore.setText(String.format(getString(R.string.send_friend_more_send), selectedJids.size()));
            mIvSearch.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mBtnSingleOrMore.setText(isMultiSelect ? R.string.send_friend_more : R.string.send_friend_single);
            mIvSearch.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        adapter.setSelectedJids(selectedJids);
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        super.onMessageReceive(event);
        // Type 145 opens the send dialog for the bean the event carries. Type 147 removes the pick
        // at the event's index from both lists, jid first, since the jid is read from the bean
        // before that bean is removed. An index outside 0 to size-1 is ignored. Example: index 1
        // with 2 picks removes the second pick and redraws the button and strip.
        if (event.getType() == 145) {
            showSendDialog(event.getSendFriendBean());
        } else if (event.getType() == 147) {
            if (event.getIndex() >= 0 && event.getIndex() < selectedBeans.size()) {
                selectedJids.remove(selectedBeans.get(event.getIndex()).getJid());
                selectedBeans.remove(event.getIndex());
                updateButtonState();
                updateRecyclerView();
            }
        }
    }

    /**
     * When set, it is shown in place of loading bigImage for an image record in the dialog.
     */
    private Bitmap cachedBitmap;

    //显示发送面板
    /** A pick in single mode: the send dialog for that one chat. */
    final void selectFriendMutil(SendFriendBean sendFriendBean) {
        showSendDialog(sendFriendBean);
    }

    private void showSendDialog(SendFriendBean sendFriendBean) {
        // 创建自定义样式的Dialog
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        // 设置布局
        dialog.setContentView(R.layout.dialog_send_friend);
        // Back presses and outside taps cannot close the dialog; the cancel and send listeners
        // attached below each receive the dialog object.
        dialog.setCancelable(false);
        dialog.show();
        // 初始化界面控件
        ImageView ivAvatar = (ImageView) dialog.findViewById(R.id.iv_avatar);
        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
        RelativeLayout rlSingle = (RelativeLayout) dialog.findViewById(R.id.rl_single);
        GridView gridView = (GridView) dialog.findViewById(R.id.grid_view);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivImg = (ImageView) dialog.findViewById(R.id.iv_img);
        ClearEditText etMsg = (ClearEditText) dialog.findViewById(R.id.et_msg);

        // When isMultiSelect is true, the header shows the one chat's name and avatar, using the
        // group loader for any type other than "chat". When false, a grid lists every entry of
        // selectedBeans instead.
        rlSingle.setVisibility(isMultiSelect ? View.VISIBLE : View.GONE);
        gridView.setVisibility(isMultiSelect ? View.GONE : View.VISIBLE);
        if (isMultiSelect) {
            if ("chat".equals(sendFriendBean.getChatType())) {
                AvatarLoader.loadAvatar(Glide.with(this), sendFriendBean.getAvatar(), ivAvatar);
            } else {
                AvatarLoader.loadGroupAvatar(Glide.with(this), sendFriendBean.getAvatar(), ivAvatar);
            }
            tvName.setText(sendFriendBean.getName());
        } else {
            gridView.setAdapter(new SelectedFriendAdapter(this, mContext, R.layout.item_dialog_send_more, selectedBeans));
        }

        // 设置要分享的内容
        if (chatRecords != null) {
            //多条合并转发，单条直接显示
            if (chatRecords.size() == 1) {
                // A single record is previewed directly. Types 2 and 7 show their message text,
                // type 3 swaps the text for an image, and any other type leaves the text view as
                // the layout has it. Each preview gets a click listener holding the record.
                ChatRecordDb chatRecord = chatRecords.get(0);
                int chatType = chatRecord.getChatType();
                if (chatType == 2 || chatType == 7) {
                    tvContent.setText(chatRecord.getMsg());
                    tvContent.setOnClickListener(new ShowContentClickListener(this, chatRecord));
                } else if (chatType == 3) {//图片
                    tvContent.setVisibility(View.GONE);
                    ivImg.setVisibility(View.VISIBLE);
                    if (cachedBitmap != null) {
                        ivImg.setImageBitmap(cachedBitmap);
                    } else {
                        AvatarLoader.load(Glide.with(this), chatRecord.getBigImage(), ivImg);
                    }
                    ivImg.setOnClickListener(new ShowImageClickListener(this, chatRecord));
                }
            } else {//合并转发
                // Two or more records, or an empty list, show a count instead; for example, 4
                // records format send_friend_zf_tips with 4.
                String content = String.format(getString(R.string.send_friend_zf_tips), chatRecords.size());
                tvContent.setText(content);
            }
        }
        // 取消按钮点击监听
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new DialogCancelListener(this, dialog));
        // 发送按钮点击监听
        dialog.findViewById(R.id.tv_send).setOnClickListener(new SendToFriendsClickListener(this, sendFriendBean,
                etMsg, dialog));
    }


    /**
     * An informational dialog whose one OK button has no action beyond closing it.
     */
    final void showMoreTipsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.send_friend_more_tips)
                .setMessage(R.string.send_friend_more_tips_content)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    //转发消息发送
    final void sendRecord(String fromJid, String toJid, String chatType, String sendInfo, String nameInGroup, String loginInfo, int sendType, ChatRecordDb chatRecord) {
        // The record is saved before sending, so the transmitted message carries the msgId stored
        // locally. For sendType 3, the local text is a placeholder and sendInfo is kept as the
        // file path; otherwise sendInfo is the text.
        SmackImpl.getInstance().ensureChatRecord(fromJid, toJid);
        ChatRecordDb record = new ChatRecordDb();
        record.setLoginJid(fromJid);//自己
        record.setToJid(toJid);
        record.setToFullJid(toJid);
        record.setType(0);//自发
        record.setTime(System.currentTimeMillis());
        record.setMsgId(CommonUtils.generateMsgId());
        record.setChatType(sendType);//消息类型 文本图片
        if (sendType == 3) {//图片
            record.setMsg("[图片]");
            record.setFilePath(sendInfo);
        } else {
            record.setMsg(sendInfo);
        }
        record.save();//存记录到数据库
        // "chat" goes through sendCustomMessage, and "groupchat" through sendGroupMessage with the
        // group nickname. Any other value is only logged, yet the record is still saved above and
        // still posted and added to the chat list below.
        if ("chat".equals(chatType)) {
            MainActivity.xxService.getSmackable().sendCustomMessage(toJid, sendInfo, loginInfo, record
                    .getMsgId());
        } else if ("groupchat".equals(chatType)) {//群消息
            MainActivity.xxService.getSmackable().sendGroupMessage(toJid, sendInfo, nameInGroup,
                    loginInfo, record.getMsgId());
        } else Logger.logError("发送消息类型错误： " + chatType);
        // The record is posted on EventBus for subscribers, then the conversation list entry for
        // toJid is refreshed.
        EventBus.getDefault().post(record);
        SmackImpl.getInstance().updateChatItem(this, record, toJid, chatType);//更新会话列表项
    }

    final void sendImageRecord(String fromJid, String toJid, String chatType, String nameInGroup,
                               String bean, ChatRecordDb chatRecord) {
        // Rebuilds the image payload from the source record's image fields. The JSON text becomes
        // the message body, and the same values are read back into the new record so the local
        // copy matches what is sent.
        JSONObject object = new JSONObject();
        object.put("bigImage", chatRecord.getBigImage());
        object.put("createDate", chatRecord.getImg_createDate());
        // Combining the source image id with the current time gives each forwarded copy an id that
        // differs from the original and from forwards made in another millisecond.
        object.put("id", chatRecord.getImg_id() + System.currentTimeMillis());//避免重复
        object.put("isRaw", chatRecord.getIsRaw());
        object.put("rawImage", chatRecord.getRawImage());
        object.put("thumbnails", chatRecord.getThumbnails());
        object.put("height", chatRecord.getImg_height());
        object.put("width", chatRecord.getImg_width());
        object.put("rawSize", chatRecord.getImg_rawSize());
        final String str = object.toJSONString();//图片消息内容

        SmackImpl.getInstance().ensureChatRecord(fromJid, toJid);
        ChatRecordDb record = new ChatRecordDb();

        record.setLoginJid(fromJid);//自己
        record.setToJid(toJid);
        record.setToFullJid(toJid);
        record.setType(0);//自发
        record.setTime(System.currentTimeMillis());
        record.setMsgId(CommonUtils.generateMsgId());
        record.setChatType(3);//图片消息
        //图片消息
        record.setMsg("[图片]");//在本地显示的图片消息
        record.setFilePath(chatRecord.getFilePath());//本地路径
        record.setImg_id(object.getString("id"));
        record.setIsRaw(object.getString("isRaw"));
        record.setBigImage(object.getString("bigImage"));
        record.setRawImage(object.getString("rawImage"));
        record.setThumbnails(object.getString("thumbnails"));
        record.setImg_createDate(object.getString("createDate"));
        record.setImg_height(object.getString("height"));
        record.setImg_width(object.getString("width"));
        record.setImg_rawSize(object.getString("rawSize"));
        // The copy is flagged as not sent and as upload done, and its local image path is set to
        // the bigImage value.
        record.setIsLoadOrigin("0");
        record.setIsSend("0");
        record.setImg_local_path(object.getString("bigImage"));
        record.setIs_upload_done("1");
        record.save();//存记录到数据库

        // Same routing as sendRecord, except that the bean argument is passed where sendRecord
        // passes loginInfo.
        if ("chat".equals(chatType)) {//单消息
            MainActivity.xxService.getSmackable().sendCustomMessage(toJid, str, bean, record
                    .getMsgId());
        } else if ("groupchat".equals(chatType)) {//群消息
            MainActivity.xxService.getSmackable().sendGroupMessage(toJid, str, nameInGroup,
                    bean, record.getMsgId());
        } else Logger.logError("发送消息类型错误： " + chatType);

        EventBus.getDefault().post(record);
        SmackImpl.getInstance().updateChatItem(this, record, toJid, chatType);//更新会话列表项
    }


    // 判断群组是否有效
    boolean isGroupValid(String loginJid, String jid) {
        // Only the first matching row is checked. The group counts as valid when its groupType is
        // non-empty and differs from AppConstants.CODE_ZERO; no row, an empty type or CODE_ZERO
        // gives false.
        List<GroupChatsDb> dbs = DataSupport.where("loginJid = ? and jid = ?", loginJid, jid).find(GroupChatsDb
                .class);
        if (dbs != null && dbs.size() > 0) {
            GroupChatsDb db = dbs.get(0);
            if (!TextUtils.isEmpty(db.getGroupType()) && !AppConstants.CODE_ZERO.equals(db.getGroupType())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared picks so they do not carry into the next opening of the screen;
        // onCreate clears them too.
        selectedBeans.clear();
        selectedJids.clear();
    }
}
