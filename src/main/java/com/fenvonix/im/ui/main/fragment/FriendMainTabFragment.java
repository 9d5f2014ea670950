/*
 * Shows the contact tab as a pinyin-sorted list of the account's FriendDb rows, headed by two
 * fixed rows for new friend requests and groups. The list loads lazily: onCreateView marks the
 * fragment prepared, and loadData calls loadFriends once the fragment is also visible. loadFriends
 * starts a background check through FriendDuplicateCleaner, re-queries the friends, sorts them,
 * prepends the fixed rows, and creates or updates FriendAdapter. FriendAdapter draws letter
 * headers and dividers by comparing each row with its neighbours in the shared friends list.
 * EventBus events reload the list, toggle the letter sidebar or show the new-request badge.
 * Delayed work is posted to FriendMainHandler.
 */
package com.fenvonix.im.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseFragment;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.model.event.EventRoster;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.FriendPinyinComparator;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;
import com.fenvonix.im.utils.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FriendMainTabFragment extends BaseFragment
{
    @BindView(R.id.tv_dialog)
    TextView mDialog;
    @BindView(R.id.slidebar)
    SlideBar mSidebar;
    @BindView(R.id.list_view)
    ListView mListView;

    private View rootView;
    /**
     * Whether the new-request badge is shown on row 0. It stays null until onResume reads the
     * preference, and event 114 sets it to true.
     */
    private Boolean showFriendRequestRemind;

    FriendAdapter adapter = null;
    /**
     * The fragment's list is also what FriendAdapter.convert indexes for neighbour rows, so it
     * must match the data passed to the adapter.
     */
    List<FriendDb> friends = new ArrayList<>();

    // 其他item的个数
    private int otherItemCount;
    private final int refreshDelay = 200;// 刷新列表延时

    private boolean loaded;

    /**
     * Reset to 0 when the view is first built and on event 144.
     */
    private int refreshCount = 0;

    /**
     * Receives the delayed message 111 from onMessageReceive and runs the delayed list tasks. It
     * is cleared and set to null in onDestroy.
     */
    private Handler handler = new FriendMainHandler(this);

    public static FriendMainTabFragment newInstance(String title)
    {
        Bundle args = new Bundle();

        //为Fragment填充数据
        args.putString("title", title);

        //实例化Fragment对象

        FriendMainTabFragment fragment = new FriendMainTabFragment();

        //将Bundle数据设置到Fragment中
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // As in the chat tab, the first call builds the view and asks SmackImpl to load the
        // roster. Later calls reuse the cached view.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_friend_main_tab, container, false);

            ButterKnife.bind(this, rootView);

            SmackImpl.getInstance().loadFriendList();

            // The sidebar is given the dialog TextView tied to it.
            mSidebar.setTextView(mDialog);

            isPrepared = true;
            refreshCount = 0;
            Logger.logError("加载测试 FriendMainTabFragment：" + CommonUtils.getTimeStamp());
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
        {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void loadData()
    {
        super.loadData();
        // isPrepared is reset after loading, so the list loads only on the first visible call
        // following view creation. Later reloads come from events.
        if (isPrepared && isVisable)
        {
            Logger.logError("加载测试 FriendMainTabFragment loadData：" + CommonUtils.getTimeStamp());
            Logger.logDebug("SmackImpl login FriendMainTabFragment loadData .......................");
            loadFriends();
            isPrepared = false;
        }
    }

    // 加载好友列表
    final void loadFriends()
    {
        if (!isDistroy)
        {
            loadFriendInfo();

            Logger.logDebug("FriendMainTabFragment initList .......................");
            friends.clear();
            // The field is replaced with a fresh query result. The earlier clear only empties the
            // previous list object.
            friends = DataSupport.where("loginjid = ?", getLoginJid()).find(FriendDb.class);
            try
            {
                // If sorting throws, the error is logged and the friends stay in query order.
                Collections.sort(friends, new FriendPinyinComparator());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger.logError("比较出错：" + e);
            }

            // 好友请求
            FriendDb requestUser = new FriendDb();
            requestUser.setName(getResources().getString(R.string.friend_new_friend));
            requestUser.setAvatarResId(R.mipmap.icon_friend_new_friend);
            requestUser.setOther(true);
            requestUser.setPinyinFirstLetter("");
            friends.add(0, requestUser);

            // 群列表
            FriendDb groupUser = new FriendDb();
            groupUser.setName(getResources().getString(R.string.friend_group));
            groupUser.setAvatarResId(R.mipmap.icon_group_chat_default);
            groupUser.setOther(true);
            groupUser.setPinyinFirstLetter("");
            friends.add(1, groupUser);

            otherItemCount = 2;

            // The adapter and the sidebar listener are created once. Later loads only hand the new
            // list to the adapter.
            if (adapter == null)
            {
                adapter = new FriendAdapter(getActivity(), R.layout.item_main_tab_friend_list, friends);
                mListView.setAdapter(adapter);

                // 设置右边导航栏
                mSidebar.setOnTouchingLetterChangedListener(new SidebarLetterListener(this));
            }
            else
            {
                adapter.updateData(friends);
            }
        }
    }

    private void loadFriendInfo()
    {
        // The FriendDuplicateCleaner work runs on an IO thread, and its result is delivered to
        // FriendCheckCallback on the main thread, separately from the synchronous reload that
        // follows.
        Observable.create(new FriendDuplicateCleaner(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FriendCheckCallback(this));
    }

    private void refreshAdapter()
    {
        // Events can arrive before loadFriends has created the adapter, so a null adapter is
        // skipped.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRoster event)
    {
        if (event.getType() == 1)
        {
            Logger.logDebug("FriendMainTabFragment 刷新列表。。。。。。。。。。。。。。。");
            loadFriends();
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventCommon event)
    {
        // Types: 110 hides the sidebar and its letter, 111 sends the handler message 111 after 200
        // ms, 114 shows the request badge, and 127, 144 and 158 reload the list.
        if (110 == event.getType())// 隐藏侧边导航栏
        {
            if (mSidebar != null)
            {
                // 隐藏slidebar
                mSidebar.setVisibility(View.GONE);
                mSidebar.dismissLetter();
            }
        }
        else if (111 == event.getType())
        {
            if (mSidebar != null)
            {
                handler.sendEmptyMessageDelayed(111, refreshDelay);// 显示slidebar
            }
        }
        else if (114 == event.getType())
        {
            showFriendRequestRemind = true;
            refreshAdapter();
        }
        else if (127 == event.getType())
        {
            Logger.logDebug("FriendMainTabFragment 更改备注 刷新列表 " + event.getMsg());
            loadFriends();
        }
        else if (144 == event.getType())
        {
            Logger.logError("FriendMainTabFragment 刷新列表 ------------------------");

            Logger.logError("加载测试 FriendMainTabFragment onMessage()：" + CommonUtils.getTimeStamp());

            loadFriends();

            refreshCount = 0;

            // After a 144 reload, FriendListRefreshTask runs at 3 s and FriendListUpdateTask at 8
            // s.
            handler.postDelayed(new FriendListRefreshTask(this), 3000);

            handler.postDelayed(new FriendListUpdateTask(this), 8000);
        }
        else if (event.getType() == 158)
        { // 好友列表
            loadFriends();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The badge flag is re-read from preferences on every resume and defaults to false.
        showFriendRequestRemind = PreferenceUtils.getBoolean(getActivity(), "is_show_friend_request_remind", false);
        if (adapter != null)
        {
            refreshAdapter();
        }
    }

    class FriendAdapter extends BaseListAdapter<FriendDb>
    {
        final FriendMainTabFragment fragment = FriendMainTabFragment.this;

        public FriendAdapter(Context context, int layoutId, List<FriendDb> datas)
        {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, FriendDb item, int position)
        {
            // The letter "}" is displayed as "#".
            holder.setText(R.id.tv_type, "}".equals(item.getPinyinFirstLetter()) ? "#" : item.getPinyinFirstLetter());

            if (item.isOther)
            {
                holder.setText(R.id.tv_name, item.getName());
                AvatarLoader.load(Glide.with(FriendMainTabFragment.this), item.getAvatarResId(), (ImageView) holder.getView(R.id.iv_avatar));
            }
            else
            {
                // 优先取本地的好友数据
                if (TextUtils.isEmpty(item.getNickName()) || TextUtils.isEmpty(item.getAvatarPath()))
                {
                    loadAvatarFromNetwork(holder, item);
                }
                else
                {
                    holder.setText(R.id.tv_name, item.getName());
                    AvatarLoader.loadAvatar(Glide.with(FriendMainTabFragment.this), item.getAvatarPath(), (ImageView) holder.getView(R.id.iv_avatar));
                }
            }

            try
            {
                // The catch also covers the case where showFriendRequestRemind is still null,
                // because unboxing null throws NullPointerException.
                holder.setVisible(R.id.tv_remind_new, position == 0 && showFriendRequestRemind);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // A header appears when the row's letter differs from the previous row's letter. For
            // rows ["", "", A, A, B], rows 2 and 4 show "A" and "B", row 3 hides its header, and
            // both fixed rows show none.
            if (TextUtils.isEmpty(item.getPinyinFirstLetter()))
            {
                holder.setVisible(R.id.tv_type, false);
            }
            else if (position == 0)
            {
                holder.setVisible(R.id.tv_type, true);
            }
            else
            {
                if (!TextUtils.isEmpty(item.getPinyinFirstLetter()))
                {
                    if (item.getPinyinFirstLetter().equals(friends.get(position - 1).getPinyinFirstLetter()))
                    {
                        holder.setVisible(R.id.tv_type, false);
                    }
                    else
                    {
                        holder.setVisible(R.id.tv_type, true);
                    }
                }
                else
                {
                    holder.setVisible(R.id.tv_type, false);
                }
            }

            // The divider is hidden on the last row. Elsewhere it is shown only when the next row
            // has the same letter, so each letter group ends without a divider. Row 0 always shows
            // one.
            if (position == 0)
            {
                holder.setVisible(R.id.divider_line, true);
            }
            else if (getCount() - 1 == position)
            {
                holder.setVisible(R.id.divider_line, false);
            }
            else
            {
                if (!TextUtils.isEmpty(item.getPinyinFirstLetter()))
                {
                    if (!item.getPinyinFirstLetter().equals(friends.get(position + 1).getPinyinFirstLetter()))
                    {
                        holder.setVisible(R.id.divider_line, false);
                    }
                    else
                    {
                        holder.setVisible(R.id.divider_line, true);
                    }
                }
                else
                {
                    holder.setVisible(R.id.divider_line, false);
                }
            }

            // The click listener gets both the position and the item, so fixed rows can be told
            // apart.
            holder.setOnClickListener(R.id.rl_item, new FriendItemClickListener(this, position, item));

            // 长按只针对好友，前两个条目除外
            if (position >= otherItemCount)
            {
                // Passing null clears any long-click listener left on a recycled row view.
                holder.setOnLongClickListener(R.id.rl_item, new FriendLongClickListener(this, item));
            }
            else
            {
                holder.setOnLongClickListener(R.id.rl_item, null);
            }
        }

        private void loadAvatarFromNetwork(ViewHolder holder, FriendDb item)
        {
            // The server is queried by the name part of the friend's JID, and the holder goes to
            // FriendInfoFetcher.
            MainApiMethods.getInstance9999().getUserAvatarAndNickname(CommonUtils.getJidName(item.getJid()), new FriendInfoFetcher(this, item, holder));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (handler != null)
        {
            // Drops the pending messages and tasks so none of them run after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }
}
