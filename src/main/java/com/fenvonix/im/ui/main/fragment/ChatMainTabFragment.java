/*
 * Shows the chat list tab, built from the ChatItemDb rows stored for the logged-in account.
 * loadChatList reads those rows, deletes duplicate rows for the same peer, and orders the list as
 * group chats first, then pinned chats, then the rest. It passes the list to ChatTabAdapter
 * together with the JIDs that have do-not-disturb set. On first creation it also asks the server
 * for each one-to-one peer's avatar and nickname through FriendInfoUpdater, and it schedules
 * ChatTabRefreshTask on a Handler. EventBus events reload the list or toggle the no-network bar.
 */
package com.fenvonix.im.ui.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseFragment;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.main.adapter.ChatTabAdapter;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class ChatMainTabFragment extends BaseFragment
{
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.rl_net_none)
    RelativeLayout mRlNetNone;
    @BindView(R.id.rl_connecting)
    RelativeLayout mRlConnecting;

    /**
     * Cached root view, so the layout is inflated, bound and loaded only once, even when the
     * fragment's view is created again.
     */
    private View rootView;

    /**
     * Rows the adapter displays. The list object is reused, and each reload clears it and refills
     * it.
     */
    private List<ChatItemDb> chatItems = new ArrayList<ChatItemDb>();
    private ChatTabAdapter adapter = null;
    /**
     * JIDs whose FriendSettingDb has disturb equal to "1". It is passed to the adapter and rebuilt
     * on every reload.
     */
    private List<String> disturbJids = new ArrayList<>();

    /**
     * Runs the delayed refresh task. It is cleared and set to null in onDestroy.
     */
    private Handler handler = new Handler();

    public static ChatMainTabFragment newInstance(String title)
    {
        Bundle args = new Bundle();

        //为Fragment填充数据
        args.putString("title", title);

        //实例化Fragment对象
        ChatMainTabFragment fragment = new ChatMainTabFragment();

        //将Bundle数据设置到Fragment中
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Only the first call inflates and loads data; later calls return the same cached view.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_chat_main_tab, container, false);

            ButterKnife.bind(this, rootView);

            isPrepared = true;

            loadChatList();
            updateFriendInfo();

            // ChatTabRefreshTask runs once, 8888 ms after the first inflation, unless onDestroy
            // removes it first.
            handler.postDelayed(new ChatTabRefreshTask(this), 8888);
        }

        // Android throws IllegalStateException when a view that still has a parent is added to
        // another one, so the cached view is detached from its old container before it is
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
        {
            parent.removeView(rootView);
        }

        return rootView;
    }

    final void loadChatList()
    {
        chatItems.clear();
        disturbJids.clear();
        // Newest first, so the first row seen for each peer is the most recent one.
        List<ChatItemDb> chatItemDbs = DataSupport.where("loginJid = ?", getLoginJid()).order("time desc").find(ChatItemDb.class);
        for (ChatItemDb chatItemDb : chatItemDbs)
        {
            // 解决重复显示问题
            boolean exist = false;
            // A later (older) row for a peer already in the list is deleted from the database, not
            // only skipped. For example, rows A(t=5), B(t=4), A(t=3) keep A(t=5) and B, and the
            // A(t=3) row is deleted. Each stored toJid is dereferenced, so it must be non-null.
            for (ChatItemDb item : chatItems)
            {
                if (item.getToJid().equals(chatItemDb.getToJid()))
                {
                    DataSupport.delete(ChatItemDb.class, chatItemDb.getId());
                    exist = true;
                    break;
                }
            }

            if (!exist)
            {
                chatItems.add(chatItemDb);
            }
        }

        List<ChatItemDb> topChatItems = new ArrayList<>();
        List<FriendSettingDb> findFriendSetting = DataSupport.where("loginJid = ?", getLoginJid()).find(FriendSettingDb.class);
        // A single setting row can both add its JID to the disturb list and pin the chat.
        for (FriendSettingDb FriendSetting : findFriendSetting)
        {
            if ("1".equals(FriendSetting.getDisturb()))
            {
                disturbJids.add(FriendSetting.getJid());
            }

            if ("1".equals(FriendSetting.getTopChat()))
            {
                ChatItemDb topChatItem = null;
                for (ChatItemDb item : chatItems)
                {
                    if (FriendSetting.getJid().equals(item.getToJid()))
                    {
                        topChatItem = item;
                        break;
                    }
                }

                // A pinned JID with no chat row is ignored. A found row is moved out of the main
                // list so it is not shown twice.
                if (topChatItem != null)
                {
                    chatItems.remove(topChatItem);
                    topChatItems.add(topChatItem);
                }
            }
        }

        // 排序置顶部分
        Collections.sort(topChatItems, new ChatItemTimeComparator(this));

        int size = topChatItems.size();
        // Inserting at i = 0, 1, 2… keeps the comparator's order at the head of the list.
        for (int i = 0; i < size; i++)
        {
            chatItems.add(i, topChatItems.get(i));
        }

        // 将群聊插置顶部
        List<ChatItemDb> allGroupChat = new ArrayList<>();
        // The loop iterates over a copy because removing from chatItems while iterating it
        // directly would throw ConcurrentModificationException.
        List<ChatItemDb> tempList = new ArrayList<>();
        tempList.addAll(chatItems);
        for (ChatItemDb chatItem : tempList)
        {
            // A chat counts as a group when groupType is non-empty and differs from
            // AppConstants.CODE_ZERO. This step runs after pinning, so a pinned group chat ends up
            // in the group section.
            if (!TextUtils.isEmpty(chatItem.getGroupType()) && !AppConstants.CODE_ZERO.equals(chatItem.getGroupType()))
            {
                chatItems.remove(chatItem);
                allGroupChat.add(chatItem);
            }
        }
        tempList.clear();

        // 群聊排序
        Collections.sort(allGroupChat, new ChatItemTimeComparatorAlt(this));
        size = allGroupChat.size();
        // Groups are inserted at the head after the pinned items, so the final order is groups,
        // then pinned chats, then the remaining chats by time.
        for (int i = 0; i < size; i++)
        {
            chatItems.add(i, allGroupChat.get(i));
        }

        // The adapter and its top listener are created once. Later reloads only hand over the
        // rebuilt list.
        if (adapter == null)
        {
            adapter = new ChatTabAdapter(this, R.layout.item_chat_tab_item, chatItems, disturbJids);
            mListView.setAdapter(adapter);
            adapter.setTopListener(new ChatMainTabListener(this));
        }
        else
        {
            adapter.updateData(chatItems);
        }
    }

    /**
     * Both counters are package-private so helper classes in this package, such as
     * FriendInfoUpdater, can read them. requestCount counts the requests started by the latest
     * updateFriendInfo call.
     */
    int requestCount = 0;// 申请加载数据次数
    int updateCount = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCommon event)
    {
        // Type 120 rebuilds the list. Type 170 shows the no-network bar only when NetworkUtils
        // reports NETWORK_NONE.
        if (120 == event.getType())
        {
            loadChatList();
            Logger.logDebug("ChatMainTabFragment 刷新列表。。。。");
        }
        else if (event.getType() == 170)
        {
            mRlNetNone.setVisibility(NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_NONE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新缓存与服务器相配的数据
     */
    final void updateFriendInfo()
    {
        // Nothing is requested once the fragment is marked destroyed. Otherwise both counters
        // restart at zero for this round of requests.
        if (!isDistroy)
        {
            requestCount = 0;
            updateCount = 0;

            // 获取聊天列表
            List<ChatItemDb> chatItems = DataSupport.where("loginJid = ?", getLoginJid()).find(ChatItemDb.class);
            int size = chatItems.size();
            for (int i = 0; i < size; i++)
            {
                ChatItemDb item = chatItems.get(i);
                // Only one-to-one chats (type "chat") that are not customer chats (isCustomer not
                // "1") get a request, one per row. The server is queried by the name part of the
                // peer JID.
                if ("chat".equals(item.getType()) && !"1".equals(item.getIsCustomer()))
                {
                    // 请求增加
                    requestCount++;
                    Logger.logDebug("ChatMainTabFragment updateFriendInfo 请求之前: " + requestCount);

                    MainApiMethods.getInstance9999().getUserAvatarAndNickname(CommonUtils.getJidName(item.getToJid()), new FriendInfoUpdater(this, item));
                }
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (handler != null)
        {
            // Drops the pending ChatTabRefreshTask so it cannot run after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
