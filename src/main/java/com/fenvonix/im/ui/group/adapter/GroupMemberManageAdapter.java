/*
 * List adapter for the group member management screen. Each row looks up its member's details
 * asynchronously through SmackImpl, and a GroupMemberManageLoader fills the row when they arrive;
 * the adapter keeps at most one live lookup per view holder. Rows can show a checkbox whose state
 * lives in the shared selectedJids list, which GroupMemberManageCheckListener toggles. The click
 * and select callbacks, keyword and multiSelect flag are read later by the loader and its item
 * click listener.
 */
package com.fenvonix.im.ui.group.adapter;

import android.app.Activity;

import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberManageAdapter extends BaseListAdapter<GroupMemberManageBean> {

    private String loginJid;
    private String groupId;
    GroupMemberManageClickListener clickListener;
    GroupMemberManageOnSelectListener selectListener;
    private boolean selectable;
    /**
     * Ids of checked members; the check listeners change this list in place and getSelectedJids
     * returns it.
     */
    List<String> selectedJids = new ArrayList<>();
    RequestManager glide;
    /**
     * Subscription of the lookup currently bound to each holder, so that a rebind can cancel it.
     */
    private final Map<ViewHolder, Subscription> pendingLoads = new HashMap<>();
    /**
     * Together with multiSelect, decides whether a row tap reaches clickListener; see
     * GroupMemberManageItemClickListener.
     */
    String keyword;
    boolean multiSelect;

    public GroupMemberManageAdapter(Activity activity, int layoutId, List<GroupMemberManageBean> data,
                                    String loginJid, String groupId, boolean selectable) {
        super(activity, layoutId, data);
        glide = Glide.with(activity);
        this.loginJid = loginJid;
        this.groupId = groupId;
        this.selectable = selectable;
    }

    public void setClickListener(GroupMemberManageClickListener listener) {
        clickListener = listener;
    }

    public void setSelectListener(GroupMemberManageOnSelectListener listener) {
        this.selectListener = listener;

    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder helper, GroupMemberManageBean item, int position) {
        // Cancel the holder's earlier lookup first, so a late result for the previous member
        // cannot overwrite this row.
        Subscription previous = pendingLoads.remove(helper);
        if (previous != null) {
            previous.unsubscribe();
        }
        // The query runs on the io scheduler and its result is delivered on the main thread, where
        // views may be changed.
        pendingLoads.put(helper, SmackImpl.getInstance().getGroupMembers(loginJid, groupId, item.getJid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupMemberManageLoader(this, helper, item)));

        // the logged-in user cannot select himself
        helper.setVisible(R.id.cb_select_delete, selectable && !loginJid.equals(item.getJid()))
                .setChecked(R.id.cb_select_delete, selectedJids.contains(item.getJid()))
                .setOnClickListener(R.id.cb_select_delete, new GroupMemberManageCheckListener(this, item, helper));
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

    public interface GroupMemberManageClickListener {
        void onMemberClick(String jid, String mNickname);
    }

    public interface GroupMemberManageOnSelectListener {
        void onMemberSelected(String jid, String remark, String nickName);
    }
}
