/*
 * List adapter for the message tab that binds each ChatItemDb row: name, last message or draft
 * with a colored prefix, avatar, unread badge or mute marker, pin background, and click and
 * long-click handlers. The long-click menus call back into setTopChat and removeChatItem. Group
 * rows with no cached group type look it up in GroupChatsDb and store it on the item.
 */
package com.fenvonix.im.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 消息Tab适配器 处理列表显示项。
 */
public class ChatTabAdapter extends BaseListAdapter<ChatItemDb> {

    /**
     * 聊天项
     */
    private List<ChatItemDb> chatItems;

    private ChatTabTopListener listener;

    public void setTopListener(ChatTabTopListener listener) {
        this.listener = listener;
    }

    /**
     * Jids whose rows show the mute marker instead of a count; the constructor replaces this empty
     * list with the caller's list.
     */
    private List<String> friendJids = new ArrayList<>();

    /**
     * 图片库 加载器
     */
    private RequestManager requestManager;

    /**
     * Read once at construction; scopes the GroupChatsDb lookup to the current account.
     */
    private String loginJid;


    /**
     * The fragment's activity, package-private so the listener classes can use it for dialogs and
     * starting activities.
     */
    Context context;

    /**
     * The fragment must be attached because getActivity() supplies the context. Glide is bound to
     * the fragment, so image loads follow its lifecycle.
     */
    public ChatTabAdapter(Fragment context, int layoutId, List<ChatItemDb> chatItems, List<String> friendJids) {
        super(context.getActivity(), layoutId, chatItems);
        this.chatItems = chatItems;
        this.context = context.getActivity();
        this.friendJids = friendJids;
        this.requestManager = Glide.with(context);
        loginJid = AccountManager2.getInstance(this.context).getLoginJid();
    }

    @Override
    protected void convert(ViewHolder viewHolder, ChatItemDb item, int position) {
        try {

            // Falls back to the backing list when the base adapter passes a null item.
            if (item == null) item = chatItems.get(position);


            // 显示内容
            String chatName = item.getNickName();
            // This fallback name is also the name the click listener passes to ChatActivity.
            if (TextUtils.isEmpty(chatName)) {
                chatName = context.getString(R.string.group_chat_create_default_name);
            }
            bindNameAndMessage(viewHolder, item, chatName);


            // 未读 消息数量 显示
            bindRemindState(viewHolder, item);


            // 点击动作
            bindItemClick(viewHolder, item, chatName);

            // 长按动作
           bindLongClick(viewHolder, item, position);
        } catch (Exception e) {
            // An exception while binding one row is logged and swallowed, so that row may stay
            // partly bound while the list keeps drawing.
            e.printStackTrace();
            Logger.logError("ChatTabAdapter 出错：" + e);
        }
    }

    private void bindNameAndMessage(ViewHolder holder, ChatItemDb chatItemDb, String chatName) {
        // An empty last message becomes a single space in both the message and time views. The
        // time shows only the text before the first space of CommonUtils.formatTime's result.
        holder.setText(R.id.tv_name, chatName)
                .setText(R.id.tv_msg, TextUtils.isEmpty(chatItemDb.getLastMsg()) ? " " : chatItemDb.getLastMsg())
                .setText(R.id.tv_time, TextUtils.isEmpty(chatItemDb.getLastMsg()) ? " " : CommonUtils.formatTime(chatItemDb.getTime()).split(" ")[0]);
        // The two mention markers take precedence over a draft, and only the marker characters are
        // colored. For example, [@全体成员] is 7 characters, so the span covers indices 0 to 7
        // exclusive; [有人@你] covers 0 to 6.
        if (!TextUtils.isEmpty(chatItemDb.getLastMsg()) && chatItemDb.getLastMsg().startsWith("[@全体成员]")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(chatItemDb.getLastMsg());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ab0404"));
            builder.setSpan(redSpan, 0, "[@全体成员]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_msg, builder);
        } else if (!TextUtils.isEmpty(chatItemDb.getLastMsg()) && chatItemDb.getLastMsg().startsWith("[有人@你]")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(chatItemDb.getLastMsg());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ab0404"));
            builder.setSpan(redSpan, 0, "[有人@你]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_msg, builder);
        } else if (!TextUtils.isEmpty(chatItemDb.getDraft())) {
            SpannableStringBuilder builder = new SpannableStringBuilder("[草稿]" + chatItemDb.getDraft());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ab0404"));
            builder.setSpan(redSpan, 0, "[草稿]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_msg, builder);
        }else {
            holder.setTextColor(R.id.tv_msg, Color.parseColor("#999999"));
        }

        if ("chat".equals(chatItemDb.getType())) { // 单聊 直接显示头像
            holder.loadAvatar(requestManager, R.id.iv_avatar, chatItemDb.getAvatarPath());
        } else {
            // A group row with no cached type is looked up by login jid and peer jid. If a match
            // is found, its type is saved to the row so later binds skip the query. If none is
            // found, no avatar is set.
            if (TextUtils.isEmpty(chatItemDb.getGroupType())) {
                // 查看 是否已经建立群。
                List<GroupChatsDb> groupChatsDbs = DataSupport.where("loginJid = ? and jid = ?", loginJid, chatItemDb.getToJid())

                        .find(GroupChatsDb.class);
                if (groupChatsDbs != null && groupChatsDbs.size() > 0) {
                    GroupChatsDb groupChatsDb = groupChatsDbs.get(0);
                    chatItemDb.setGroupType(groupChatsDb.getGroupType());
                    chatItemDb.update(chatItemDb.getId());
                    holder.setGroupAvatar(requestManager, chatItemDb.getAvatarPath(), R.id.iv_avatar, chatItemDb.getGroupType());
                }else {
                    Logger.logDebug("ChatTabAdapter 没有群。。。。。。");
                }

            } else {
                // 群聊，显示群头像
                holder.setGroupAvatar(requestManager, chatItemDb.getAvatarPath(), R.id.iv_avatar, chatItemDb.getGroupType());
                Logger.logDebug("ChatTabAdapter 群类型："+chatItemDb.getGroupType());
            }
        }
        // This is set on every bind because rows are recycled and must not keep another row's
        // background.
        holder.getView(R.id.rl_item)
                .setBackgroundResource(chatItemDb.isTop() ? R.drawable.selector_top_chat_item_background : R.drawable.selector_white_to_gray_background);
    }

    private void bindRemindState(ViewHolder holder, ChatItemDb chatItemDb) {
        if (friendJids.contains(chatItemDb.getToJid())) { // 免打扰
            holder.setVisible(R.id.iv_remind_count, false)
                    .setVisible(R.id.iv_remind, "0".equals(chatItemDb.getIsRead()));
            holder.setVisible(R.id.iv_not_disturb, true);
        } else { // 非免打扰 显示未读消息数量
            holder.setVisible(R.id.iv_remind_count, chatItemDb.getNoReadCount() > 0)
                    .setVisible(R.id.iv_remind, false)
                    .setVisible(R.id.iv_not_disturb, false)
                    .setText(R.id.iv_remind_count, CommonUtils.toDisplayText(chatItemDb.getNoReadCount() < 99 ? String.valueOf(chatItemDb.getNoReadCount()) : "..."));
        }
    }

    private void bindItemClick(ViewHolder holder, ChatItemDb chatItemDb, String friendName) {
        // 设置 点击监听器
        holder.setOnClickListener(R.id.rl_item, new ChatItemClickListener(this,chatItemDb,friendName));
    }

    private void bindLongClick(ViewHolder holder, ChatItemDb chatItemDb, int position) {
        // Rows with no group type or with CODE_ZERO get the pin menu; any other group type gets
        // the delete-only game group menu. The menu array follows the pin state at bind time.
        if (TextUtils.isEmpty(chatItemDb.getGroupType()) || AppConstants.CODE_ZERO.equals(chatItemDb.getGroupType())) {
            // 设置 置顶取消置顶 点击监听器
            boolean top = chatItemDb.isTop();
            int menuRes = top ? R.array.chat_tab_long_click_item_top_cancel : R.array.chat_tab_long_click_item_top;
            holder.setOnLongClickListener(R.id.rl_item, new ChatItemLongClickListener(this, menuRes, top, chatItemDb, position));
        } else {
            holder.setOnLongClickListener(R.id.rl_item, new GameGroupLongClickListener(this, chatItemDb, position));
        }
    }

    /**
     * 置顶/取消置顶
     *
     * @param isTop
     * @param jid
     */
    public void setTopChat(boolean isTop, String jid) {
        // isTop is the state before the change, so true cancels pinning and false pins.
        if (isTop) {
            ModelImpl.getInstance(context).topChatCancel(jid);
        } else {
            ModelImpl.getInstance(context).topChat(jid);
        }

        // This method does not reorder or redraw rows itself; the listener lets the host reload.
        if (listener != null) {
            listener.onTopChanged();
        }
    }

    /**
     * 删除聊天项
     *
     * @param chatItemDb
     * @param position
     */
    void removeChatItem(ChatItemDb chatItemDb, int position) {
        // An out-of-range position does nothing, on screen or in storage. Removing from the
        // inherited data list and notifying updates the view before the stored history is deleted.
        if(position >= 0 && position < getCount()) {
            data.remove(position);
            notifyDataSetChanged();
            ModelImpl.getInstance(context).deleteChatHistory(chatItemDb.getToJid());
            EventBus.getDefault().post(new EventCommon(112)); // the tab badge is counted again
        }
    }

    public interface ChatTabTopListener {
        void onTopChanged();
    }
}
