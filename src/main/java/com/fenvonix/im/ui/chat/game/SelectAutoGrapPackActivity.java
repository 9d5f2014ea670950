/*
 * Lets the user pick exactly six group members from a letter-indexed list and returns the chosen
 * JIDs over EventBus. The caller passes a group id, the JIDs already added (these start out
 * selected) and the member JIDs through start(). initView seeds selectedJids and then issues one
 * getGroupMembers request per member JID; each request runs on the IO scheduler and reports on the
 * main thread to a subscriber built with this activity. refreshList sorts friends and creates or
 * updates the adapter, and convert derives each row's checkbox from selectedJids. refreshList and
 * updateEnsureButton are package-private, so the listener and subscriber classes in this package
 * can call them.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.FriendPinyinComparator;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;
import com.fenvonix.im.utils.widget.SlideBar;
import com.fenvonix.im.net.SmackImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

public class SelectAutoGrapPackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_dialog)
    TextView mTvDialog;
    @BindView(R.id.slidebar)
    SlideBar mSlidebar;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    /**
     * Backs the adapter. The same list object is handed to FriendAdapter on first creation,
     * cleared in loadFriends and sorted in place by refreshList.
     */
    List<FriendDb> friends = new ArrayList<>();
    FriendAdapter adapter = null;
    /**
     * JIDs that are currently ticked. Its size drives the ensure label and its enabled state,
     * convert reads it for each checkbox, and onClickEnsure posts this list object itself.
     */
    List<String> selectedJids = new ArrayList<>();
    String loginJid;
    private String gid;
    List<String> memberList = new ArrayList<>();
    /**
     * Replaced from the intent extras in initView. start() must supply both lists, because
     * initView calls addAll on this one and loadFriends iterates the other.
     */
    private ArrayList<String> addedJids = new ArrayList<>();
    private ArrayList<String> memberJids = new ArrayList<>();

    /**
     * Puts gid and both JID lists into one Bundle. addedJids becomes the initial selection, and
     * memberJids names the members whose data is requested.
     */
    public static void start(Context context, String gid, ArrayList<String> addedJids, ArrayList<String> memberJids) {
        Intent intent = new Intent(context, SelectAutoGrapPackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putStringArrayList("addedJids", addedJids);
        bundle.putStringArrayList("memberJids", memberJids);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_auto_grap_pack);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbar.setTitle("选择秒抢用户");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new SelectAutoGrapPackBackListener(this));

        mSlidebar.setTextView(mTvDialog);
        loginJid = getLoginJid();
        // Reads the extras bundle written by start(), so this screen expects to be launched
        // through that method.
        gid = getIntent().getExtras().getString("gid");
        addedJids = getIntent().getExtras().getStringArrayList("addedJids");
        memberJids = getIntent().getExtras().getStringArrayList("memberJids");
        // Selection is seeded before updateEnsureButton runs so the label counts it. For example,
        // four added JIDs give "确定(4/6)" with the button disabled.
        selectedJids.addAll(addedJids);
        updateEnsureButton();
        loadFriends();
    }

    /**
     * The button is enabled only at exactly six selections, so both 5 and 7 leave it disabled.
     */
    final void updateEnsureButton() {
        mTvEnsure.setText(String.format("确定(%s/6)", selectedJids.size()));
        mTvEnsure.setEnabled(selectedJids.size() == 6);
    }

    @OnClick(R.id.tv_ensure)
    void onClickEnsure() {
        // Drops rapid repeat taps so the event is not posted twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Repeats the size rule from updateEnsureButton. Any count other than six shows a toast
        // and keeps the screen open.
        if (selectedJids.size() != 6) {
            showToast("只能选择6名秒抢用户！");
            return;
        }
        // Posts event type 179 carrying selectedJids and then closes the screen.
        EventBus.getDefault().post(new EventCommon(179, selectedJids));
        finish();
    }

    /**
     * Clears the list, then starts one independent request per member JID. Nothing here orders the
     * replies, which is why refreshList sorts. An empty memberJids sends no request, so no adapter
     * is created.
     */
    private void loadFriends() {
        friends.clear();
        for (String user : memberJids) {
            SmackImpl.getInstance().getGroupMembers(loginJid, gid, user)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SelectAutoGrapPackMemberSubscriber(this));
        }
    }

    /**
     * Sorting with FriendPinyinComparator keeps entries with the same letter next to each other,
     * and convert's header and divider logic depends on that. The first call creates the adapter
     * and attaches the SlideBar listener; later calls pass the list to updateData.
     */
    final void refreshList() {
        Collections.sort(friends, new FriendPinyinComparator());
        if (adapter == null) {
            adapter = new FriendAdapter(this, R.layout.item_select_member_list, friends);
            mListView.setAdapter(adapter);
            mSlidebar.setOnTouchingLetterChangedListener(new SelectAutoGrapPackLetterListener(this));
        } else {
            adapter.updateData(friends);
        }
    }

    class FriendAdapter extends BaseListAdapter<FriendDb> {
        final SelectAutoGrapPackActivity activity = SelectAutoGrapPackActivity.this;

        public FriendAdapter(Context context, int layoutId, List<FriendDb> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(ViewHolder viewHolder, FriendDb item, int position) {
            // The checkbox state is recomputed from selectedJids each time a row is bound, so
            // recycled rows show the current selection.
            viewHolder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_type, item.getPinyinFirstLetter())
                    .setChecked(R.id.cb_select_delete, selectedJids.contains(item.getJid()));
            AvatarLoader.loadAvatarNoCache(Glide.with(SelectAutoGrapPackActivity.this), item.getAvatarPath(), (ImageView) viewHolder.getView(R.id.iv_avatar));
            // An empty letter hides the header. Row 0 always shows a non-empty letter. Any other
            // row shows its letter only when it differs from the previous row's; with letters A,
            // A, B, headers appear on rows 0 and 2.
            if (TextUtils.isEmpty(item.getPinyinFirstLetter())) {
                viewHolder.setVisible(R.id.tv_type, false);
            } else {
                if (position == 0) {
                    viewHolder.setVisible(R.id.tv_type, true);
                } else {
                    if (!TextUtils.isEmpty(item.getPinyinFirstLetter())) {
                        if (item.getPinyinFirstLetter().equals(
                                data.get(
                                        position - 1)
                                        .getPinyinFirstLetter())) {
                            viewHolder.setVisible(R.id.tv_type, false);
                        } else {
                            viewHolder.setVisible(R.id.tv_type, true);
                        }
                    } else {
                        viewHolder.setVisible(R.id.tv_type, false);
                    }
                }
            }
            // The last row never shows a divider. Any other row shows one only when the next row
            // has the same non-empty letter; with A, A, B the dividers are shown, hidden, hidden.
            if ((getCount() - 1) == position) {
                viewHolder.setVisible(R.id.divider_line, false);
            } else {
                if (!TextUtils.isEmpty(item.getPinyinFirstLetter())) {
                    if (item.getPinyinFirstLetter().equals(
                            data.get(
                                    position + 1)
                                    .getPinyinFirstLetter())) {
                        viewHolder.setVisible(R.id.divider_line, true);
                    } else {
                        viewHolder.setVisible(R.id.divider_line, false);
                    }
                } else {
                    viewHolder.setVisible(R.id.divider_line, false);
                }
            }
            // The row click handler receives this adapter, the bound item and its holder.
            viewHolder.setOnClickListener(R.id.rl_item, new SelectAutoGrapPackItemClickListener(this, item, viewHolder));
        }
    }
}
