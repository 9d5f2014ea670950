/*
 * Lists the logged-in user's group chats from the local LitePal table. A boolean extra passed to
 * start picks which groups: ordinary groups (groupType "0"), or every other group type when the
 * flag is true. initView reads the flag during onCreate, and each onResume re-runs loadGroups, so
 * the list is rebuilt whenever the screen comes back to the front. When the presenter reports an
 * exit through onGroupExited, the list is reloaded and an EventCommon of type 120 is posted on the
 * default EventBus.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.group.manage.GroupContract;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class GroupChatActivity extends BaseActivity implements GroupContract.ExitGroupView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_no_groups)
    TextView mTvNoGroups;
    @BindView(R.id.list_view)
    ListView mListView;

    private GroupContract.GroupPresenter presenter;
    private List<GroupChatsDb> groupChats = new ArrayList<>();
    private boolean isGame;

    /**
     * The "isGame" key must match the one read in initView; a caller that leaves it out gets false
     * there, which means the ordinary-group list.
     */
    public static void start(Context context,boolean isGame){
        Intent intent = new Intent(context,GroupChatActivity.class);
        intent.putExtra("isGame",isGame);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        // Binding must come before initView, which dereferences the toolbar and the other injected
        // views.
        ButterKnife.bind(this);
        presenter = new GroupPresenterImpl(this, this);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.group_chat_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GroupChatFinishListener(this));
        isGame = getIntent().getBooleanExtra("isGame",false);
        if (isGame){
            mToolbar.setTitle(R.string.friend_pack_group);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadGroups();
    }

    private void loadGroups() {
        groupChats.clear();
        if (!isGame){//不是游戏
            // Rows are filtered on the current login jid and sorted by createtime descending, so
            // the newest group comes first; the game branch uses != "0", so every non-zero type
            // lands there.
            groupChats = DataSupport.where("loginJid = ? and groupType = ?", getLoginJid(), "0").order("createtime desc").find(GroupChatsDb.class);
        }else if(isGame){
            groupChats = DataSupport.where("loginJid = ? and groupType != ?", getLoginJid(), "0").order("createtime desc").find(GroupChatsDb.class);
        }else{
            groupChats = DataSupport.where("loginJid = ?", getLoginJid()).order("createtime desc").find(GroupChatsDb.class);
        }
        // A null or empty result shows the no-groups text and hides the list; otherwise a fresh
        // adapter is built over the new list on every load.
        if (groupChats != null && groupChats.size() > 0) {
            mTvNoGroups.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            GroupChatListAdapter adapter = new GroupChatListAdapter(this, this, R.layout.item_chat_group, groupChats);
            mListView.setAdapter(adapter);
        } else {
            mTvNoGroups.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGroupExited() {
        loadGroups();
        EventBus.getDefault().post(new EventCommon(120));
    }
}
