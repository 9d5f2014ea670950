/*
 * List adapter over bare member ids for group member lists. Each row's details are fetched through
 * SmackImpl and a GroupMemberNameLoader fills the row, while the selection checkbox state lives in
 * the selectedJids list that GroupMemberNameCheckListener edits. The click and select callbacks,
 * keyword and multiSelect flag set here are read later by the loader and
 * GroupMemberNameItemClickListener. Rows whose result arrives before a click callback is set get
 * no tap handler.
 */
package com.fenvonix.im.ui.group.adapter;

import android.app.Activity;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class GroupMemberNameAdapter extends BaseListAdapter<String> {

    private String loginJid;
    private String groupId;
    GroupMemberNameClickListener clickListener;
    GroupMemberNameSelectListener selectListener;
    private boolean selectable;
    /**
     * Live selection state, shared with the check listeners and handed out by getSelectedJids.
     */
    List<String> selectedJids = new ArrayList<>();
    RequestManager glide;
    String keyword;
    boolean multiSelect;
    /**
     * Holds at most one lookup subscription per holder.
     */
    private final Map<ViewHolder, Subscription> pendingLoads = new HashMap<>();

    public GroupMemberNameAdapter(Activity activity, int layoutId, List<String> data,
                                  String loginJid, String groupId, boolean selectable) {
        super(activity, layoutId, data);
        glide = Glide.with(activity);
        this.loginJid = loginJid;
        this.groupId = groupId;
        this.selectable = selectable;
    }

    public void setClickListener(GroupMemberNameClickListener listener) {
        clickListener = listener;
    }

    public void setSelectListener(GroupMemberNameSelectListener listener) {
        this.selectListener = listener;

    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Binds one id: it cancels the holder's earlier lookup, starts a new one, and restores the
     * checkbox from selectedJids so a reused holder shows this id's state.
     */
    @Override
    protected void convert(ViewHolder helper, String jid, int position) {
        // Member details load asynchronously; the row text, avatar and click handler are set only
        // when the result arrives. A rebind drops the row's earlier lookup.
        Subscription previous = pendingLoads.remove(helper);
        if (previous != null) {
            previous.unsubscribe();
        }
        // The query runs on io and its result arrives on the main thread; the loader is tied to
        // this holder and id.
        pendingLoads.put(helper, SmackImpl.getInstance().getGroupMembers(loginJid, groupId, jid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupMemberNameLoader(this, helper, jid)));

        // the logged-in user cannot select himself
        helper.setVisible(R.id.cb_select_delete, selectable && !loginJid.equals(jid))
                .setChecked(R.id.cb_select_delete, selectedJids.contains(jid))
                .setOnClickListener(R.id.cb_select_delete, new GroupMemberNameCheckListener(this, jid, helper));
    }

    /**
     * Returns the live list, not a copy, so callers see later checks; an empty list means nothing
     * is selected.
     */
    public List<String> getSelectedJids() {
        if (selectedJids == null) {
            selectedJids = new ArrayList<>();
        }
        return selectedJids;
    }

    public interface GroupMemberNameClickListener {
        void onMemberClick(String jid, String mNickname);
    }

    public interface GroupMemberNameSelectListener {
        void onMemberSelected(String jid, String remark, String nickName);
    }
}
