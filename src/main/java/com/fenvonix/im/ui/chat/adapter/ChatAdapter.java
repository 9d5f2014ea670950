/*
 * Renders a conversation's ChatRecordDb list as ListView rows for both single ("chat") and group
 * ("groupchat") conversations. getView maps each record's type to one of three row layouts (own,
 * received, tip) and reuses rows through MessageViewHolder. For message rows it runs bindAvatar,
 * then bindContent, then fresh click and long-click listener objects that each receive this
 * adapter and call back into its package-level methods such as deleteRecord, withdrawRecord,
 * toggleSelect and startVoiceAnim. Three groups of state are shared across rows: the multi-select
 * flag with its position and record lists, the single voice-playback slot (view, position,
 * animation), and the static progressViews map that routes upload progress to whichever row
 * currently shows an uploading image. Every bind resets visibility, backgrounds, gravity and
 * listeners, because a recycled row still carries the previous record's settings.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.http.ServiceGeneratorFile;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.http.apiService.UploadFileService;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.activity.SendMsgFriendActivity;
import com.fenvonix.im.ui.chat.voice.MediaPlayerManager;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.ToastUtils;
import com.way.ui.emoji.EmojiTextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.progressmanager.ProgressManager;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import com.bumptech.glide.RequestManager;

/**
 * 聊天界面的数据源适配器，用于单聊和群聊
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Used to inflate layouts, read resources, build dialogs, show toasts and reach
     * AccountManager2, so it must stay valid for as long as the adapter binds rows.
     */
    Context context;
    /**
     * Backing list indexed by ListView position. It is held by reference and never copied, so
     * edits by the caller or by deleteRecord change what is shown.
     */
    List<ChatRecordDb> records;
    RequestManager imageLoader;
    /**
     * loginJid and conversationJid scope every LitePal query in this class. conversationType is
     * compared with "chat"; any other value, including "groupchat", takes the group branches.
     */
    String loginJid, conversationType, conversationJid, groupTitle, groupNotice, groupDescription;
    /**
     * Read once in the constructor, so an avatar change made while the adapter lives is not picked
     * up.
     */
    private String selfAvatarPath;
    /**
     * Despite its name, this holds the peer's avatar path returned by getFriendAvatarPath.
     * getCachedNickname fills it lazily.
     */
    private String cachedNickname; // 缓存单聊对方的头像地址，避免重复查询
    /**
     * getItemViewType maps record type 0 here, type 1 to TYPE_RECEIVE and every other type to
     * TYPE_TIPS. getViewTypeCount must stay equal to the number of values that method can return.
     */
    private final int TYPE_LOGIN = 0; // 自己发出的消息
    private final int TYPE_RECEIVE = 1; // 自己收到的消息
    private final int TYPE_TIPS = 2; // 提示信息，比如时间
    private final int TYPE_SEND = 3;
    /**
     * Animation that startVoiceAnim started. stopVoiceAnim calls stop on it without a null check,
     * so it assumes startVoiceAnim ran first.
     */
    AnimationDrawable playingAnimation;
    /**
     * Side of playingView (true for own messages), used to choose which static ripple icon
     * restores it.
     */
    private boolean playingFromSelf;
    private View playingView;
    /**
     * Position of the row whose voice is playing; -1 means none. getView gives only that row the
     * animated background.
     */
    private int playingPosition = -1;
    /**
     * Image bounds computed in the constructor: 60% of the screen width and the full screen
     * height, used by bindContent to scale image boxes.
     */
    private int maxImageWidth;
    private int maxImageHeight;
    private String selfNickname; // 自己的昵称
    /**
     * Set from FriendSettingDb in the constructor only for group conversations, or later through
     * setRecordsAndNickname; single chats never read it.
     */
    private boolean showNickname; // 群聊是否显示昵称

    // 文件上传进度显示
    static HashMap<String, TextView> progressViews = null;
    int lastPosition = 0;

    /**
     * 监听消息操作的事件
     */
    OnMessageActionListener listener = null;

    /**
     * Stores the callback, replacing any earlier one. Passing null is allowed.
     */
    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for file messages. The two methods take messageString and originString in opposite
     * orders, so implementers must match by position, not by name.
     */
    public interface OnMessageActionListener {
        void onReceiveFile(String sourcePath, String destPath, String messageId, String messageString, String originString);

        void onForwardFile(String sourcePath, String suffix, String messageId, String originString, String messageString);
    }

    /**
     * The map is static, so clearing it also drops progress views registered by any other
     * ChatAdapter instance. It ends up null until a constructor creates a new one, and bindContent
     * reads it for uploading image rows.
     */
    public void clearProgressViews() {
        if (progressViews != null) {
            progressViews.clear();
            progressViews = null;
        }
    }

    /**
     * Snapshots the login account's avatar path and JID, reads the group nickname-display setting,
     * computes the image bounds and replaces the static progress map. A null records list becomes
     * an empty list, so getCount returns 0 rather than failing.
     */
    public ChatAdapter(Context context, List<ChatRecordDb> records, RequestManager imageLoader, String conversationType,
                       String conversationJid, String selfNickname) {
        this.context = context;
        this.records = records;
        this.imageLoader = imageLoader;
        this.conversationType = conversationType;
        this.conversationJid = conversationJid;
        this.selfNickname = selfNickname;
        if (records == null) {
            this.records = new ArrayList<>();
        }
        this.selfAvatarPath = AccountManager2.getInstance(context).getAvatarPath();
        this.loginJid = AccountManager2.getInstance(context).getLoginJid();
        // Only group conversations consult the per-conversation FriendSettingDb row matched on
        // loginJid and conversationJid.
        if ("groupchat".equals(conversationType)) {
            List<FriendSettingDb> settingDbs = DataSupport
                    .where("loginJid = ? and jid = ?", loginJid, conversationJid)
                    .find(FriendSettingDb.class);
            if (settingDbs != null && settingDbs.size() > 0) {
                // Only the exact string "0" hides member nicknames; any other value, including
                // null, shows them, and so does a missing setting row (the else branch).
                showNickname = !"0".equals(settingDbs.get(0).getDisplayMemberNickname());
            } else {
                showNickname = true;
            }
        }
        // Example: on a screen 1080 px wide, maxImageWidth = (int)(1080 × 0.6) = 648 px.
        maxImageWidth = (int) (CommonUtils.getScreenWidth(context) * 0.6);
        maxImageHeight = CommonUtils.getScreenHeight(context);
        // Replaces the shared static map, so entries from an earlier adapter are discarded.
        progressViews = new HashMap<>();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever a record is removed and do not
        // identify a message.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a record with type 2, which withdrawRecord writes, gets TYPE_TIPS and is drawn
        // with item_chat_tips.
        return records.get(position).getType() == 0
                ? TYPE_LOGIN
                : records.get(position).getType() == 1
                ? TYPE_RECEIVE : TYPE_TIPS;
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles rows per view type, so this count has to cover all three values
        // getItemViewType returns.
        return 3;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    /**
     * Each of the three branches inflates its own layout only when convertView is null; otherwise
     * it reuses the holder stored in the view's tag. Binding follows afterward and must overwrite
     * every property it depends on.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        final ChatRecordDb chatRecord = records.get(position);
        int viewType = getItemViewType(position);
        final boolean isLoginRecord = (viewType == TYPE_LOGIN);
        // ListView passes only convertViews of the same view type, so the cast to
        // MessageViewHolder always finds a holder built for this layout.
        if (viewType == TYPE_LOGIN) {
            if (convertView == null) {
                holder = new MessageViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_login_msg, parent, false);
                initHolder(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }
        } else if (TYPE_RECEIVE == viewType) {
            if (convertView == null) {
                holder = new MessageViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_msg, parent, false);
                // Only received rows look up tv_nickname. Own rows leave holder.nickname null,
                // which is safe because bindAvatar touches it only for non-own rows.
                holder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
                initHolder(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }
        } else if (TYPE_TIPS == viewType) {
            if (convertView == null) {
                holder = new MessageViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_tips, parent, false);
                // Views that exist only in the tip layout. initHolder still runs afterward, so
                // shared ids such as tv_time_or_other resolve here too, and ids absent from this
                // layout leave null fields.
                holder.redPackTips = (LinearLayout) convertView.findViewById(R.id.ll_red_pack_tips);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.bigTextTips = (EmojiTextView) convertView.findViewById(R.id.tv_big_text_tips);
                initHolder(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }
        }
        // Tip rows switch on chatType: 6 is a clickable red-packet notice, 10 and 11 are large
        // texts, 0 is a timestamp, and anything else is a plain centred tip.
        if (TYPE_TIPS == viewType) {
            // 提示消息
            if (chatRecord.getChatType() == 6) {
                // Shows the red-packet tip with the record's msg as the name and its remark as
                // styled text, hiding the remark view when the remark is empty.
                holder.redPackTips.setVisibility(View.VISIBLE);
                holder.name.setText(chatRecord.getMsg());
                holder.timeText.setVisibility(View.GONE);
                holder.redPackTips.setOnClickListener(new RedPackClickListener(this, chatRecord));
                bindRedPacketText(holder.bigTextTips, chatRecord.getRemark());
                holder.bigTextTips.setVisibility(TextUtils.isEmpty(chatRecord.getRemark()) ? View.GONE : View.VISIBLE);
            } else if (chatRecord.getChatType() == 10) {
                holder.redPackTips.setVisibility(View.GONE);
                bindRedPacketText(holder.bigTextTips, chatRecord.getMsg());
                holder.bigTextTips.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.GONE);
                // Gravity is set on every bind because a recycled tip row may still carry CENTER
                // from a chatType 11 record.
                holder.bigTextTips.setGravity(Gravity.START);
            } else if (chatRecord.getChatType() == 11) {
                // 居中显示的大文本
                holder.redPackTips.setVisibility(View.GONE);
                bindRedPacketText(holder.bigTextTips, chatRecord.getMsg());
                holder.bigTextTips.setVisibility(View.VISIBLE);
                holder.bigTextTips.setGravity(Gravity.CENTER);
                holder.timeText.setVisibility(View.GONE);
            } else if (chatRecord.getChatType() == 0) {
                // 时间
                holder.redPackTips.setVisibility(View.GONE);
                // A timestamp tip appears only at position 0; elsewhere the row keeps its layout
                // space but the text is hidden.
                holder.bigTextTips.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(chatRecord.getMsg());
                if (position != 0) {
                    // 只显示顶部的时间
                    holder.timeText.setVisibility(View.GONE);
                }
            } else {
                // Generic tips, such as the withdrawal notice that withdrawRecord writes with
                // chatType 9, show msg in the time view.
                holder.redPackTips.setVisibility(View.GONE);
                holder.bigTextTips.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(chatRecord.getMsg());
                // A "%s" placeholder is filled with the login user's nickname in a single chat and
                // with the record's group nickname otherwise.
                if (chatRecord.getMsg().contains("%s")) {
                    String nickname;
                    if ("chat".equals(this.conversationType)) {
                        nickname = selfNickname;
                    } else {
                        nickname = chatRecord.getGroupChatNickName();
                    }
                    // Example: a stored msg of "%s joined" with nickname "Amy" becomes "Amy
                    // joined".
                    String msg = String.format(chatRecord.getMsg(), nickname);
                    holder.timeText.setText(msg);
                    chatRecord.setMsg(msg);
                    // The formatted text is written back to the record and the database, so later
                    // binds find no "%s" and skip formatting.
                    chatRecord.update(chatRecord.getId());
                }
            }
        } else {
            // 普通消息
            holder.selectBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            // Checkbox state is rebuilt from selectedPositions on every bind because a recycled
            // row may show another record's check.
            holder.selectBox.setChecked(selectedPositions.contains(position));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.redEnvelope.getLayoutParams();
            // In select mode only own rows shrink the red-envelope left margin from 60 dp to 15
            // dp; the right margin stays 50 dp in every case.
            if (selectMode && TYPE_LOGIN == viewType) {
                // 多选模式下调整红包布局的边距
                layoutParams.setMargins(CommonUtils.dip2px(context, 15), 0, CommonUtils.dip2px(context, 50), 0);
            } else {
                layoutParams.setMargins(CommonUtils.dip2px(context, 60), 0, CommonUtils.dip2px(context, 50), 0);
            }
            bindAvatar(holder, chatRecord, position, holder.selectBox);
            // Listeners are recreated on each bind so that a recycled view reports the record and
            // position it currently shows.
            holder.itemLayout.setOnClickListener(new ItemSelectClickListener(this, chatRecord, position, holder));
            bindContent(holder, chatRecord, position, holder.selectBox);
            // The time header is hidden when this record is no more than 60 000 ms after the
            // previous one. Example: previous at t=0 and this at t=45 000 gives 45 000 ≤ 60 000,
            // so it is hidden; at t=90 000 it is shown and formatted. chatType 9 rows skip the
            // hide and keep the view's existing visibility.
            if (position != 0 && chatRecord.getTime() - records.get(position - 1).getTime() <= 60 * 1000) {
                // 与上一条消息间隔一分钟内不显示时间
                if (9 != chatRecord.getChatType()) {
                    holder.timeText.setVisibility(View.GONE);
                }
            } else {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(CommonUtils.formatTime(chatRecord.getTime()));
            }

            // Text, image, GIF, red packet, transfer and voice views all get their handlers here,
            // whether or not the content branch made them visible.
            setTextLongClick(holder.msgText, chatRecord, position);

            setImageClick(holder.image, chatRecord, position, holder.selectBox);
            setImageClick(holder.gifImage, chatRecord, position, holder.selectBox);
            setImageLongClick(holder.image, chatRecord, position);
            setImageLongClick(holder.gifImage, chatRecord, position);

            bindChatRedPackClick(holder.getRed, chatRecord, position, holder.selectBox);
            bindPackLongClick(holder.getRed, chatRecord, position);

            setPackClick(holder.transferImage, chatRecord, position, holder.selectBox);
            bindTransferLongClick(holder.transferImage, chatRecord, position);

            // 音频控件的设置
            if (position == playingPosition) {
                // Only the playing row gets the animation-list background; every other row is
                // reset to the static ripple icon, since a recycled view may still hold the
                // animation.
                holder.voiceAnim.setBackgroundResource(isLoginRecord ? R.drawable.anim_play_audio_send : R.drawable.anim_play_audio_receive);
            } else {
                holder.voiceAnim.setBackgroundResource(isLoginRecord ? R.mipmap.icon_voice_ripple : R.mipmap.icon_voice_ripple_receive);
            }
            // The voice listener receives voiceAnim and isLoginRecord so that startVoiceAnim and
            // stopVoiceAnim can pick the matching drawable.
            setVoiceClick(holder.voiceLayout, chatRecord, holder.voiceAnim, position, isLoginRecord, holder.selectBox);
            setVoiceLongClick(holder.voiceLayout, chatRecord, position);
        }
        return convertView;
    }

    /**
     * 格式化绑定红包文本，文本变色
     *
     * @param textView 控件
     * @param msg      原始文本
     */
    private void bindRedPacketText(EmojiTextView textView, String msg) {
        // Empty or null text leaves the view's previous text in place. The red-packet callers hide
        // the view in that case.
        if (!TextUtils.isEmpty(msg)) {
            Logger.logDebug("红包提示语：" + msg);
            // Both full-width parentheses must be present. The first span colours from index 0
            // through the closing "）", and the second from the first "+" to the end. Example:
            // "（红包）领取+1" colours indices 0–3 and 6–7.
            if (msg.contains("（") && msg.contains("）")) {
                SpannableString spannableString = new SpannableString(msg);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3A2A")), 0,
                        msg.indexOf("）") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3A2A")), msg.indexOf("+"),
                        msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            } else {
                textView.setText(msg);
            }
        }
    }

    /**
     * Resolves the view ids shared by all three layouts. findViewById returns null for any id
     * absent from the inflated layout, which is why sendFail is null-checked later.
     */
    private void initHolder(MessageViewHolder holder, View convertView) {
        holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        holder.msgText = (EmojiTextView) convertView.findViewById(R.id.tv_msg);
        holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
        holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_voice);
        // Kept as a plain View because only its background is swapped between the ripple icon and
        // the animation drawable.
        holder.voiceAnim = convertView.findViewById(R.id.voiceAnim);
        holder.voiceLength = (TextView) convertView.findViewById(R.id.tv_length);
        holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_or_other);
        holder.redEnvelope = (RelativeLayout) convertView.findViewById(R.id.rl_red_enve);
        holder.getRed = (ImageView) convertView.findViewById(R.id.iv_get_red);
        holder.selectBox = (AppCompatCheckBox) convertView.findViewById(R.id.cb_select_delete);
        holder.transferLayout = (RelativeLayout) convertView.findViewById(R.id.rl_transfer);
        holder.transferImage = (ImageView) convertView.findViewById(R.id.iv_transfer);
        holder.traIcon = (ImageView) convertView.findViewById(R.id.iv_tra_icon);
        holder.traMsg = (TextView) convertView.findViewById(R.id.tv_tra_msg);
        holder.traMoney = (TextView) convertView.findViewById(R.id.tv_tra_money);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
        holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.rl_image);
        holder.progress = (TextView) convertView.findViewById(R.id.tv_progress);
        holder.gifImage = (ImageView) convertView.findViewById(R.id.iv_image_gif);
        holder.message = (TextView) convertView.findViewById(R.id.tv_message);
        holder.redTips = (EmojiTextView) convertView.findViewById(R.id.tv_red_tips);
        holder.sendFail = (ImageView) convertView.findViewById(R.id.iv_send_fail);
    }

    /**
     * Own rows use the login avatar. In a single chat the peer avatar comes from the one-time
     * cache and the nickname is hidden. Group rows load the sender's member avatar, show the
     * nickname according to showNickname, and also get an avatar long-click.
     */
    private void bindAvatar(MessageViewHolder holder, ChatRecordDb chatRecord, int position, AppCompatCheckBox selectBox) {
        if (TYPE_LOGIN == getItemViewType(position)) {
            AvatarLoader.loadAvatar(imageLoader, selfAvatarPath, holder.avatar);
        } else {
            if ("chat".equals(conversationType)) {
                // Passes the record's toJid, but after the first non-empty result every row reuses
                // the cached path.
                AvatarLoader.loadAvatar(imageLoader, getCachedNickname(chatRecord.getToJid()), holder.avatar);
                holder.nickname.setVisibility(View.GONE);
                bindAvatarClick(holder.avatar, conversationJid, chatRecord, position, selectBox);
            } else {
                loadMemberAvatar(chatRecord.getGroupChatFromJid(), holder.avatar);
                holder.nickname.setVisibility(showNickname ? View.VISIBLE : View.GONE);
                holder.nickname.setText(chatRecord.getGroupChatNickName());
                bindAvatarClick(holder.avatar, chatRecord.getGroupChatFromJid(), chatRecord, position, selectBox);
                setAvatarLongClick(holder.avatar, chatRecord, position);
            }
        }
    }

    /**
     * The JID handed to the listener is conversationJid in a single chat and the sender's group
     * JID in a group.
     */
    private void bindAvatarClick(ImageView imageView, String jid, ChatRecordDb chatRecord, int position, AppCompatCheckBox selectBox) {
        imageView.setOnClickListener(new ContactClickListener(this, chatRecord, position, selectBox, jid));
    }

    private void setAvatarLongClick(ImageView imageView, final ChatRecordDb chatRecord, final int position) {
        imageView.setOnLongClickListener(new MentionLongClickListener(this, chatRecord));
    }

    /**
     * Chooses the content by chatType: 2 and 7 are text, 3 is an image, 4 is voice, 6 is a red
     * envelope, 8 is a transfer, and anything else is text. Every branch sets the visibility of
     * each content view, because recycled rows keep the previous record's visibility.
     */
    private void bindContent(MessageViewHolder holder, final ChatRecordDb chatRecord, final int position, AppCompatCheckBox selectBox) {
        if (2 == chatRecord.getChatType()
                || 7 == chatRecord.getChatType()) {
            // 纯文字消息
            holder.msgText.setVisibility(View.VISIBLE);
            holder.imageLayout.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.redEnvelope.setVisibility(View.GONE);
            holder.transferLayout.setVisibility(View.GONE);
            holder.redTips.setVisibility(View.GONE);
            holder.msgText.setText(chatRecord.getMsg());

        } else if (3 == chatRecord.getChatType()) {
            // 图片
            holder.msgText.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.redEnvelope.setVisibility(View.GONE);
            holder.transferLayout.setVisibility(View.GONE);
            holder.redTips.setVisibility(View.GONE);

            // isSend "1" marks a record this device sent; "1" in is_upload_done means its upload
            // has finished.
            if ("1".equals(chatRecord.getIsSend())) {
                // 上传完成，隐藏进度
                if ("1".equals(chatRecord.getIs_upload_done())) {
                    holder.progress.setVisibility(View.GONE);
                    boolean isGifImage = false;
                    // The local file is used only if it is readable and non-empty; otherwise the
                    // thumbnail address stored on the record is shown.
                    if (!TextUtils.isEmpty(chatRecord.getImg_local_path())
                            && new File(chatRecord.getImg_local_path()).canRead()
                            && new File(chatRecord.getImg_local_path()).length() > 0) {
                        String localPath = chatRecord.getImg_local_path();
                        // GIF detection is a case-insensitive extension check, so "a.GIF" loads
                        // through loadGif into gifImage while other files go into the plain image
                        // view.
                        if (!TextUtils.isEmpty(localPath) && localPath.toLowerCase().endsWith(".gif")) {
                            isGifImage = true;
                        }
                        if (isGifImage) {
                            holder.image.setVisibility(View.GONE);
                            holder.gifImage.setVisibility(View.VISIBLE);
                            AvatarLoader.loadGif(imageLoader, localPath, holder.gifImage);
                        } else {
                            holder.image.setVisibility(View.VISIBLE);
                            holder.gifImage.setVisibility(View.GONE);
                            AvatarLoader.load(imageLoader, localPath, holder.image);
                        }
                    } else {
                        String localPath = chatRecord.getThumbnails();
                        if (!TextUtils.isEmpty(localPath) && localPath.toLowerCase().endsWith(".gif")) {
                            isGifImage = true;
                        }
                        if (isGifImage) {
                            holder.image.setVisibility(View.GONE);
                            holder.gifImage.setVisibility(View.VISIBLE);
                            AvatarLoader.loadGif(imageLoader, localPath, holder.gifImage);
                        } else {
                            holder.image.setVisibility(View.VISIBLE);
                            holder.gifImage.setVisibility(View.GONE);
                            AvatarLoader.load(imageLoader, localPath, holder.image);
                        }
                    }
                } else {
                    // 显示进度
                    holder.progress.setVisibility(View.VISIBLE);
                    // 以消息时间作为进度监听的键
                    String taskId = String.valueOf(chatRecord.getTime());
                    // While the upload is running, the local file is shown, since there is no
                    // finished remote copy yet.
                    String localPath = chatRecord.getImg_local_path();
                    boolean isGifImage = false;
                    if (!TextUtils.isEmpty(localPath) && localPath.toLowerCase().endsWith(".gif")) {
                        isGifImage = true;
                    }
                    if (isGifImage) {
                        holder.image.setVisibility(View.GONE);
                        holder.gifImage.setVisibility(View.VISIBLE);
                        AvatarLoader.loadGif(imageLoader, localPath, holder.gifImage);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.gifImage.setVisibility(View.GONE);
                        AvatarLoader.load(imageLoader, localPath, holder.image);
                    }
                    // The logged URL is built from the same format and arguments that
                    // addProgressListener registers, so it shows which key this row is waiting on.
                    Logger.logDebug("------------->ChatAdapter 监听url：" + String.format(AppConstants.FILE_UPLOAD_URL_FORMAT, chatRecord.getIsRaw(), taskId));
                    // The map is keyed by the message time as a string. If a row already
                    // registered that key, its last progress text is copied to this row, and the
                    // key is then re-pointed to this holder's view so later updates land on the
                    // visible row.
                    if (progressViews.containsKey(taskId)) {
                        TextView model = progressViews.get(taskId);
                        if (model != null) {
                            holder.progress.setText(model.getText());
                        }
                        progressViews.remove(taskId);
                        progressViews.put(taskId, holder.progress);
                    } else {
                        progressViews.put(taskId, holder.progress);
                    }
                }
            } else {
                // 显示缩略图
                String remoteUri = chatRecord.getThumbnails();
                boolean isGifImage = false;
                // Records this device did not send show only the thumbnail address, and the
                // progress view is hidden.
                if (!TextUtils.isEmpty(remoteUri) && remoteUri.toLowerCase().endsWith(".gif")) {
                    isGifImage = true;
                }
                if (isGifImage) {
                    holder.image.setVisibility(View.GONE);
                    holder.gifImage.setVisibility(View.VISIBLE);
                    AvatarLoader.loadGif(imageLoader, remoteUri, holder.gifImage);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.gifImage.setVisibility(View.GONE);
                    AvatarLoader.load(imageLoader, remoteUri, holder.image);
                }
                holder.progress.setVisibility(View.GONE);
            }

            // Sizes the image box from the stored dimensions. A NumberFormatException is caught
            // and logged, and the recycled box keeps its previous size.
            try {
                int x1 = Integer.parseInt(chatRecord.getImg_width());
                int y1 = Integer.parseInt(chatRecord.getImg_height());
                double bei = (double) x1 / y1;
                double beiNew = (double) y1 / x1;
                int newX1, newY1;

                // Example with bounds 648×1920: a 1000×500 image exceeds only the width, so newX =
                // 648 and newY = (int)(648 × 0.5) = 324.
                if (x1 > maxImageWidth && y1 <= maxImageHeight) {
                    newX1 = maxImageWidth;
                    newY1 = (int) (newX1 * beiNew);
                } else if (x1 <= maxImageWidth && y1 > maxImageHeight) {
                    newY1 = maxImageHeight;
                    newX1 = (int) (newY1 * bei);
                } else if (x1 > maxImageWidth && y1 > maxImageHeight) {
                    newX1 = maxImageWidth;
                    newY1 = (int) (newX1 * beiNew);
                    if (newY1 > maxImageHeight) {
                        newY1 = maxImageHeight;
                        newX1 = (int) (newY1 * bei);
                    }
                } else {
                    newX1 = x1;
                    newY1 = y1;
                }

                int newX = newX1, newY = newY1;
                // Each side has a 200 px floor applied separately, so small or narrow images lose
                // their aspect ratio. Example: 144×1920 becomes 200×1920, and 100×50 becomes
                // 200×200.
                if (newX1 < 200) {
                    newX = 200;
                }
                if (newY1 < 200) {
                    newY = 200;
                }

                ViewGroup.LayoutParams param = holder.imageLayout.getLayoutParams();
                param.width = newX;
                param.height = newY;
                holder.imageLayout.setLayoutParams(param);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("ChatAdapter 设置图片控件尺寸出错: " + e);
            }
        } else if (4 == chatRecord.getChatType()) {
            // 音频
            // 设置布局宽度
            int voiceLayoutWidth = 80;
            // The bubble width is 70 dp plus 3 dp per second, with seconds capped at 60, so it
            // tops out at 250 dp. Example: 10 s gives 100 dp. If parsing fails, the width stays at
            // 80 dp.
            try {
                int tmpTime = Integer.parseInt(CommonUtils.getAudioSeconds(chatRecord.getAudioLength()));
                if (tmpTime > 60) {
                    tmpTime = 60;
                }
                voiceLayoutWidth = 70 + (tmpTime * 3);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("----->语音时间转换出错：" + e);
            }
            ViewGroup.LayoutParams voiceParams = holder.voiceLayout.getLayoutParams();
            voiceParams.width = CommonUtils.dip2px(context, voiceLayoutWidth);
            holder.voiceLayout.setLayoutParams(voiceParams);

            holder.msgText.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.VISIBLE);
            holder.redEnvelope.setVisibility(View.GONE);
            holder.transferLayout.setVisibility(View.GONE);
            holder.redTips.setVisibility(View.GONE);
            holder.msgText.setText(chatRecord.getMsg());
            holder.voiceLength.setText(chatRecord.getAudioLength());
            String localPath = chatRecord.getAudioLocalPath();
            // The audio is fetched when no local path is stored or the stored file cannot be read.
            // The record id is passed so the download callback can tie the file to this message.
            if (TextUtils.isEmpty(localPath)) {
                downloadFile(chatRecord.getFilePath(), "voc", localPath, chatRecord.getId());
            } else if (!new File(localPath).canRead()) {
                downloadFile(chatRecord.getFilePath(), "voc", localPath, chatRecord.getId());
            }
        } else if (6 == chatRecord.getChatType()) {
            holder.msgText.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.redEnvelope.setVisibility(View.VISIBLE);
            holder.transferLayout.setVisibility(View.GONE);
            holder.message.setText(chatRecord.getRedEnveMessage());
            bindRedPacketText(holder.redTips, chatRecord.getRemark());
            holder.redTips.setVisibility(TextUtils.isEmpty(chatRecord.getRemark()) ? View.GONE : View.VISIBLE);
            // isRedGrap "1" selects the already-opened artwork; type 0 (own) and other types get
            // the send-side and receive-side variants.
            if ("1".equals(chatRecord.getIsRedGrap())) {
                if (chatRecord.getType() == 0) {
                    holder.getRed.setImageResource(R.drawable.selector_chat_red_enve_send_bg_have_graped);
                } else {
                    holder.getRed.setImageResource(R.drawable.selector_chat_red_enve_receive_bg_have_graped);
                }
            } else {
                if (chatRecord.getType() == 0) {
                    holder.getRed.setImageResource(R.drawable.selector_chat_red_enve_send_bg);
                } else {
                    holder.getRed.setImageResource(R.drawable.selector_chat_red_enve_receive_bg);
                }
            }
        } else if (8 == chatRecord.getChatType()) {
            holder.msgText.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.redEnvelope.setVisibility(View.GONE);
            holder.transferLayout.setVisibility(View.VISIBLE);
            holder.redTips.setVisibility(View.GONE);
            // The transfer note goes through CommonUtils.toDisplayText before display, and so does
            // the amount below.
            holder.traMsg.setText(CommonUtils.toDisplayText(chatRecord.getTraMsg()));
            try {
                // Example: "12.5" formats as "12.50". If parsing fails, the raw text is shown with
                // a "¥" prefix instead, so only the fallback path carries the currency sign.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String money = decimalFormat.format(Double.parseDouble(
                        CommonUtils.toDisplayText(chatRecord.getTraMoney())));
                holder.traMoney.setText(money);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("ChatAdapter 设置转账金额出错：" + e);
                holder.traMoney.setText("\u00a5" + CommonUtils.toDisplayText(chatRecord.getTraMoney()));
            }
        } else {
            // Unknown chat types render as text, and a null msg becomes an empty string.
            holder.msgText.setVisibility(View.VISIBLE);
            holder.imageLayout.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.redEnvelope.setVisibility(View.GONE);
            holder.transferLayout.setVisibility(View.GONE);
            holder.redTips.setVisibility(View.GONE);
            holder.msgText.setText(chatRecord.getMsg() != null ? chatRecord.getMsg() : "");
        }
        // The failure icon appears only on own records (type 0) whose isSendFail is "1". The null
        // check skips layouts without iv_send_fail.
        try {
            if (holder.sendFail != null) {
                if (chatRecord.getType() == 0
                        && "1".equals(chatRecord.getIsSendFail())) {
                    holder.sendFail.setVisibility(View.VISIBLE);
                } else {
                    holder.sendFail.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.sendFail.getLayoutParams();
                // The failure icon is placed LEFT_OF whichever content view this chatType shows.
                // addRule overwrites the previous LEFT_OF anchor, so a recycled row is re-anchored
                // correctly.
                if (2 == chatRecord.getChatType()
                        || 7 == chatRecord.getChatType()) {
                    // 纯文字消息
                    params.addRule(RelativeLayout.LEFT_OF, R.id.tv_msg);
                } else if (3 == chatRecord.getChatType()) {
                    // 图片
                    params.addRule(RelativeLayout.LEFT_OF, R.id.rl_image);
                } else if (4 == chatRecord.getChatType()) {
                    // 音频
                    params.addRule(RelativeLayout.LEFT_OF, R.id.ll_voice);
                } else if (6 == chatRecord.getChatType()) {
                    // 红包
                    params.addRule(RelativeLayout.LEFT_OF, R.id.rl_red_enve);
                } else if (8 == chatRecord.getChatType()) {
                    // 转账
                    params.addRule(RelativeLayout.LEFT_OF, R.id.rl_transfer);
                } else {
                    params.addRule(RelativeLayout.LEFT_OF, R.id.tv_msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clicks on the text bubble go through a listener holding the current checkbox, so select
        // mode can toggle it.
        holder.msgText.setOnClickListener(new SelectClickListener(this, chatRecord, position, selectBox));
    }

    /**
     * Registers upload progress under the URL built from isRaw and taskId. Callers should pass the
     * message time as taskId, because bindContent uses that value as the progressViews key.
     */
    public void addProgressListener(String isRaw, String taskId) {
        ProgressManager.getInstance().addRequestLisenter(
                String.format(AppConstants.FILE_UPLOAD_URL_FORMAT, isRaw, taskId), new UploadProgressListener(this, taskId));
    }

    private void setTextLongClick(TextView textView, final ChatRecordDb chatRecord, final int position) {
        textView.setOnLongClickListener(new TextLongClickListener(this, chatRecord, position));
    }

    private void setImageClick(ImageView imageView, ChatRecordDb chatRecord, int position, AppCompatCheckBox selectBox) {
        imageView.setOnClickListener(new ImageClickListener(this, chatRecord, position, selectBox));
    }

    private void setImageLongClick(ImageView imageView, final ChatRecordDb chatRecord, final int position) {
        imageView.setOnLongClickListener(new ImageLongClickListener(this, chatRecord, position));
    }

    private void setVoiceLongClick(LinearLayout voiceLayout, final ChatRecordDb chatRecord, final int position) {
        voiceLayout.setOnLongClickListener(new ChatRecordLongClickListener(this, chatRecord, position));
    }

    /**
     * 长按红包消息的操作
     */
    private void bindPackLongClick(ImageView textView, final ChatRecordDb chatRecord, final int position) {
        // Red-packet and transfer long-clicks read the same menu string array.
        String[] strings = context.getResources()
                .getStringArray(R.array.chat_adapter_pack_on_long_click_item);
        textView.setOnLongClickListener(new ChatRecordFileLongClickListener(this, strings, chatRecord, position));
    }

    private void setPackClick(ImageView imageView, ChatRecordDb chatRecord, int position, AppCompatCheckBox selectBox) {
        imageView.setOnClickListener(new ChatTransferClickListener(this, chatRecord, position, selectBox));
    }

    /**
     * 长按转账消息的操作
     */
    private void bindTransferLongClick(ImageView textView, final ChatRecordDb chatRecord, final int position) {
        String[] strings = context.getResources()
                .getStringArray(R.array.chat_adapter_pack_on_long_click_item);
        textView.setOnLongClickListener(new ChatFileLongClickListener(this, strings, chatRecord, position));
    }

    /**
     * 转发某条消息
     */
    void forwardRecord(ChatRecordDb chatRecord) {
        // Reuses the multi-select list and clears it, so any earlier selection is lost and
        // selectedRecords no longer matches selectedPositions.
        if (selectedRecords == null) {
            selectedRecords = new ArrayList<>();
        }
        selectedRecords.clear();
        selectedRecords.add(chatRecord);
        SendMsgFriendActivity.start(context, selectedRecords);
    }

    /**
     * 切换扬声器和听筒
     */
    final void toggleSpeaker() {
        // Switches audio output based on MediaPlayerManager's static earpiece flag, so it flips
        // whichever route is currently active.
        if (MediaPlayerManager.isEarpieceMode) {
            MediaPlayerManager.switchToSpeaker(context);
        } else {
            MediaPlayerManager.switchToEarpiece(context);
        }
    }

    /**
     * 不支持的功能
     */
    void showNotSupported(ChatRecordDb chatRecord) {
        // Ignores the record and only shows an "in development" toast.
        ToastUtils.show(context, "正在开发");
    }

    /**
     * Out-of-range positions return early. Otherwise the row is deleted from the database by id
     * and removed from the list by position, so the two must refer to the same record.
     */
    void deleteRecord(ChatRecordDb chatRecord, int position) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        DataSupport.delete(ChatRecordDb.class, chatRecord.getId());
        // 删除的是最后一条时，更新会话列表的最后一条消息
        if (position == getCount() - 1 && position > 0) {
            ChatRecordDb lastRecord = records.get(position - 1);
            String lastMsg = "";
            // Types 2, 7 and 8 use msg; 3, 4 and 6 use fixed placeholders; any other type gives an
            // empty preview. Example: an image from group nickname "A" becomes "A:[图片]".
            if (lastRecord.getChatType() == 2 || lastRecord.getChatType() == 7 || lastRecord.getChatType() == 8) {
                lastMsg = lastRecord.getMsg();
            } else if (lastRecord.getChatType() == 3) {
                lastMsg = "[图片]";
            } else if (lastRecord.getChatType() == 4) {
                lastMsg = "[语音]";
            } else if (lastRecord.getChatType() == 6) {
                lastMsg = "[彩虹红包]";
            }
            if (!TextUtils.isEmpty(lastRecord.getGroupChatNickName())) {
                lastMsg = lastRecord.getGroupChatNickName() + ":" + lastMsg;
            }
            ChatItemDb itemDb = new ChatItemDb();
            itemDb.setLastMsg(lastMsg);
            // Only lastMsg is assigned on this fresh object, so the update writes that column in
            // the ChatItemDb rows that match the login JID and the record's toJid. An EventCommon
            // with code 120 is then posted on the default EventBus.
            itemDb.updateAll("loginJid = ? and toJid = ?", loginJid, lastRecord.getToJid());
            EventCommon eventCommon = new EventCommon(120);
            EventBus.getDefault().post(eventCommon);
        }
        // setRecords is given the same list, so its only effect is the notifyDataSetChanged
        // refresh.
        records.remove(position);
        setRecords(records);
    }

    /**
     * 撤回某条消息，发送3分钟之内可以撤回
     */
    void withdrawRecord(ChatRecordDb chatRecord) {
        // getTimeFromSendToNow must be under 3, the three-minute limit named in the toast.
        // Otherwise nothing is sent or changed.
        if (chatRecord.getTimeFromSendToNow() < 3) {
            // 发送撤回命令给对方
            if ("chat".equals(conversationType)) {
                // Uses the static service on MainActivity. A single chat sends the withdrawal to
                // the record's toJid; a group sends it to conversationJid together with the login
                // user's group nickname.
                MainActivity.xxService.getSmackable().sendCustomMessage(chatRecord.getToJid(),
                        chatRecord.getMsgId(), "withdraw", CommonUtils.generateMsgId());
            } else {
                Logger.logDebug("---------->在群组的名称：" + this.selfNickname);
                MainActivity.xxService.getSmackable().sendGroupMessage(conversationJid,
                        chatRecord.getMsgId(), selfNickname, "withdraw", CommonUtils.generateMsgId());
            }
            // 更新UI，更新数据，更新数据库
            for (ChatRecordDb model : records) {
                // Only the first record with a matching msgId is changed. Type 2 moves it to the
                // tip layout, chatType 9 sends it through the generic tip branch, and the text is
                // saved to the database.
                if (chatRecord.getMsgId().equals(model.getMsgId())) {
                    model.setType(2);
                    model.setChatType(9);
                    model.setMsg("你撤回了一条消息");
                    model.update(model.getId());
                    break;
                }
            }
            notifyDataSetChanged();
        } else {
            ToastUtils.show(context, "已超过3分钟，不可撤回");
        }
    }

    /**
     * selectedPositions and selectedRecords are kept in step by enterSelectMode, toggleSelect and
     * exitSelectMode. The positions are list indexes, so they go stale if rows are inserted or
     * removed during selection.
     */
    boolean selectMode;
    List<Integer> selectedPositions = new ArrayList<>();
    ArrayList<ChatRecordDb> selectedRecords = new ArrayList<>();

    /**
     * 长按某条消息进入批量操作模式
     *
     * @param position   位置
     * @param chatRecord 点击的消息
     */
    void enterSelectMode(int position, ChatRecordDb chatRecord) {
        // Posts EventCommon 148, then starts the selection with only the long-pressed record.
        // notifyDataSetChanged makes every row show its checkbox.
        EventCommon eventCommon = new EventCommon(148);
        EventBus.getDefault().post(eventCommon);
        selectedPositions.clear();
        selectedRecords.clear();
        selectedPositions.add(position);
        selectedRecords.add(chatRecord);
        selectMode = true;
        notifyDataSetChanged();
    }

    /**
     * 点击消息或者点中Checkbox时触发多选操作记录
     *
     * @param chatRecord 选中的消息
     * @param position   选中的位置
     * @param selectBox  选中的复选框视图
     */
    void toggleSelect(ChatRecordDb chatRecord, int position, AppCompatCheckBox selectBox) {
        // The cast to Integer forces List.remove(Object); remove(position) would remove by index
        // instead. The record is removed by equals, and the checkbox is updated directly because
        // no refresh follows.
        if (selectedPositions.contains(position)) {
            selectedPositions.remove((Integer) position);
            selectedRecords.remove(chatRecord);
            selectBox.setChecked(false);
        } else {
            selectedPositions.add(position);
            selectedRecords.add(chatRecord);
            selectBox.setChecked(true);
        }
    }

    /**
     * 转发选中的消息
     */
    public void forwardSelected() {
        // Forwarding needs select mode plus at least one selected position and record; otherwise a
        // hint toast is shown.
        if (!selectMode || selectedPositions == null || selectedRecords == null ||
                selectedPositions.size() <= 0 || selectedRecords.size() <= 0) {
            ToastUtils.show(context, R.string.chat_adapter_send_more_zf_tips);
            return;
        }
        SendMsgFriendActivity.start(context, selectedRecords);
    }

    /**
     * 收藏多条消息
     */
    public void collectSelected() {
        if (!selectMode || selectedPositions == null || selectedRecords == null ||
                selectedPositions.size() <= 0 || selectedRecords.size() <= 0) {
            ToastUtils.show(context, R.string.chat_adapter_send_more_collection_tips);
            return;
        }
        // With a selection present, collecting only shows an "in development" toast.
        ToastUtils.show(context, "正在开发");
    }

    /**
     * 删除多条消息
     */
    public void deleteSelected() {
        if (!selectMode || selectedPositions == null || selectedRecords == null ||
                selectedPositions.size() <= 0 || selectedRecords.size() <= 0) {
            ToastUtils.show(context, R.string.chat_adapter_send_more_delete_tips);
            return;
        }
        // Only the positive button acts, through a listener that receives this adapter. Cancel
        // just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.chat_adapter_send_more_delete_title))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DeleteSelectedDialogListener(this))
                .create();
        dialog.show();
        // getButton returns a button only after show(), so this recolouring must follow it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 退出逐条选择消息模式
     */
    public void exitSelectMode() {
        // Clears both selection lists and refreshes, so every row hides its checkbox.
        selectMode = false;
        selectedPositions.clear();
        selectedRecords.clear();
        notifyDataSetChanged();
    }

    private void bindChatRedPackClick(ImageView avatarView, ChatRecordDb chatRecord, int position, AppCompatCheckBox selectBox) {
        avatarView.setOnClickListener(new ChatRedPackClickListener(this, chatRecord, position, selectBox));
    }

    /**
     * 获取发送者的头像地址
     */
    final String getSenderAvatar(int position, ChatRecordDb chatRecord) {
        // Mirrors bindAvatar, except that group senders are looked up only in the local database,
        // giving "" when no member row exists.
        if (getItemViewType(position) == TYPE_LOGIN) {
            return selfAvatarPath;
        } else if ("chat".equals(conversationType)) {
            return getCachedNickname(chatRecord.getToJid());
        } else {
            return getGroupAvatarPath(chatRecord.getGroupChatFromJid());
        }
    }

    /**
     * 获取发送者的名称
     */
    final String getSenderName(int position, ChatRecordDb chatRecord) {
        // In a single chat the peer's name is returned as an empty string; in a group it is the
        // record's group nickname.
        if (getItemViewType(position) == TYPE_LOGIN) {
            return AccountManager2.getInstance(context).getNickName();
        } else if ("chat".equals(conversationType)) {
            return "";
        } else {
            return chatRecord.getGroupChatNickName();
        }
    }

    /**
     * 监听语音消息的点击事件
     */
    private void setVoiceClick(LinearLayout voiceLayout, ChatRecordDb chatRecord, View voiceAnim,
                               int position, boolean isLoginRecord, AppCompatCheckBox selectBox) {
        voiceLayout.setOnClickListener(new VoiceClickListener(
                this, chatRecord, position, selectBox, voiceAnim, isLoginRecord));
    }

    /**
     * 设置语音播放时的动画
     *
     * @param curView       当前播放的对象
     * @param position      当前播放的位置
     * @param isLoginRecord 是否是自己发出的消息
     */
    void startVoiceAnim(View curView, final int position, boolean isLoginRecord) {
        // Restores the previously playing view to its own side's static icon, then sets an
        // animation-list background on curView and starts it. The cast assumes both
        // anim_play_audio drawables are animation lists.
        if (playingView != null) {
            playingView.setBackgroundResource(
                    playingFromSelf ? R.mipmap.icon_voice_ripple : R.mipmap.icon_voice_ripple_receive);
        }
        playingFromSelf = isLoginRecord;
        curView.setBackgroundResource(
                isLoginRecord ? R.drawable.anim_play_audio_send : R.drawable.anim_play_audio_receive);
        playingAnimation = (AnimationDrawable) curView.getBackground();
        playingAnimation.start();
        playingPosition = position;
        playingView = curView;
    }

    /**
     * 播放完毕后，暂停语音动画
     *
     * @param curView       当前播放的对象
     * @param isLoginRecord 是否是自己发出的消息
     */
    void stopVoiceAnim(View curView, boolean isLoginRecord) {
        // Stops the saved animation and clears playingPosition, so a later bind shows the static
        // icon. Both the old playing view and curView are reset, since they may differ.
        playingAnimation.stop();
        playingPosition = -1;
        if (playingView != null) {
            playingView.setBackgroundResource(
                    (playingFromSelf ? R.mipmap.icon_voice_ripple : R.mipmap.icon_voice_ripple_receive));
        }
        curView.setBackgroundResource(
                (isLoginRecord ? R.mipmap.icon_voice_ripple : R.mipmap.icon_voice_ripple_receive));
        Logger.logDebug("播放结束。。。。");
        playingView = null;
        playingFromSelf = isLoginRecord;
    }

    /**
     * 停止播放
     */
    public void stopVoicePlayback() {
        // Stops the player and restores playingView's icon. playingPosition and playingView are
        // left as they are.
        MediaPlayerManager.stop();
        if (playingView != null) {
            playingView.setBackgroundResource(
                    (playingFromSelf ? R.mipmap.icon_voice_ripple : R.mipmap.icon_voice_ripple_receive));
        }
    }

    /**
     * 获取对方的头像地址，只查询一次
     *
     * @param toJid 当前对方的地址
     */
    private String getCachedNickname(String toJid) {
        // Queries only while the cache is empty. Once a non-empty path is stored, later calls
        // ignore toJid; an empty result is retried on the next call.
        if (TextUtils.isEmpty(cachedNickname)) {
            cachedNickname = AccountManager2.getInstance(context).getFriendAvatarPath(toJid);
        }
        return cachedNickname;
    }

    /**
     * 更新数据源，列表自动刷新
     */
    public void setRecords(List<ChatRecordDb> records) {
        // The given list becomes the backing list by reference, and the view refreshes at once.
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * 更新数据源和群成员是否显示名称，列表自动刷新，适用于群聊中切换显示/隐藏群成员昵称时
     *
     * @param records      聊天数据
     * @param showNickname 在群聊中是否显示群昵称
     */
    public void setRecordsAndNickname(List<ChatRecordDb> records, boolean showNickname) {
        // Used when the group nickname setting changes, so both the data and the nickname
        // visibility apply in one refresh.
        this.records = records;
        this.showNickname = showNickname;
        notifyDataSetChanged();
    }

    /**
     * 获取当前的消息记录
     */
    public List<ChatRecordDb> getRecords() {
        // Returns the live backing list, not a copy.
        return records;
    }

    /**
     * 获取群成员的头像，查询数据库或者服务器接口
     *
     * @param jid       群成员的JID
     * @param imageView 目标显示控件
     */
    private void loadMemberAvatar(String jid, final ImageView imageView) {
        // The member the view now shows, for a server reply that arrives after the row is reused.
        imageView.setTag(R.id.iv_avatar, jid);
        // The tag is set before this early return, so even a default-avatar row records which JID
        // it now shows. An empty JID or a missing service skips both the database and the network.
        if (TextUtils.isEmpty(jid) || MainActivity.xxService == null) {
            imageView.setImageResource(R.mipmap.app_avatar_usr_default);
            return;
        }
        // Uses the first local member row matching login, group and member JID.
        List<GroupMemberDb> members = DataSupport.where("loginJid = ? and gid = ? and jid = ?",
                loginJid, conversationJid, jid).find(GroupMemberDb.class);
        if (members != null && members.size() > 0) {
            String avatarPath = members.get(0).getAvatarPath();
            AvatarLoader.loadAvatar(imageLoader, avatarPath, imageView);
        } else {
            // With no local row, the server is asked using CommonUtils.getJidName of the JID. The
            // subscriber receives this adapter, the view and the JID.
            MainApiMethods.getInstance9999().getUserAvatarAndNickname(
                    CommonUtils.getJidName(jid), new AvatarLoadSubscriber(this, imageView, jid));
        }
    }

    /**
     * 从本地数据库获取群成员的头像地址
     *
     * @param jid 群成员的JID
     */
    public String getGroupAvatarPath(String jid) {
        // Database-only lookup that returns "" when conversationJid is empty or no member row
        // matches; it never goes to the network.
        String avatarPath = "";
        if (TextUtils.isEmpty(conversationJid)) {
            return avatarPath;
        }
        List<GroupMemberDb> members = DataSupport.where("loginJid = ? and gid = ? and jid = ?",
                loginJid, conversationJid, jid).find(GroupMemberDb.class);
        if (members != null && members.size() > 0) {
            avatarPath = members.get(0).getAvatarPath();
        } else {
            avatarPath = "";
        }
        return avatarPath;
    }

    /**
     * 下载文件
     */
    private void downloadFile(String url, final String suffix, final String sourcePath, final int messageId) {
        // The download is queued asynchronously; the callback gets the original sourcePath
        // (possibly empty), the URL, the "voc" suffix and the record id.
        Logger.logDebug("ChatAdapter 开始下载文件: " + url);
        UploadFileService api = ServiceGeneratorFile.createService(UploadFileService.class);
        api.downloadFileWithDynamicUrlSync(url).enqueue(new VoiceDownloadCallback(this, sourcePath, url, suffix, messageId));
    }

    /**
     * One holder is created per inflated row and stored as its tag. Fields whose ids are missing
     * from that row's layout stay null.
     */
    class MessageViewHolder {
        TextView timeText;
        ImageView avatar;
        TextView nickname;
        EmojiTextView msgText;
        ImageView image;
        LinearLayout voiceLayout;
        View voiceAnim;
        TextView voiceLength;
        RelativeLayout redEnvelope;
        TextView message;
        ImageView getRed;
        LinearLayout redPackTips;
        TextView name;
        EmojiTextView bigTextTips;
        AppCompatCheckBox selectBox;
        RelativeLayout transferLayout;
        ImageView traIcon;
        ImageView transferImage;
        TextView traMsg;
        TextView traMoney;
        RelativeLayout itemLayout;
        RelativeLayout imageLayout;
        TextView progress;
        ImageView gifImage;
        EmojiTextView redTips;
        ImageView sendFail;

        /**
         * Private, yet the enclosing adapter can still call it because this is a nested class; no
         * other code builds holders.
         */
        private MessageViewHolder() {
        }
    }

}
