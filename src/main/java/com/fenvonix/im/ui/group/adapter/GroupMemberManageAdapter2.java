/*
 * Binds the rows of a group-member management list. Each bind asks SmackImpl for the member's
 * GroupMemberDb on the io scheduler and delivers the result on the main thread to a
 * MemberAvatarSubscriber. That subscriber fills in the avatar and name, then calls back into
 * bindMemberActions to attach the row's two click listeners. The adapter keeps the group jid,
 * login jid, presenter and Glide RequestManager in package-private fields, which those helper
 * classes read directly. Pending lookups are tracked per ViewHolder so that a rebound row drops
 * its older request.
 */
package com.fenvonix.im.ui.group.adapter;

import android.app.Activity;
import android.content.Context;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.group.manage.GroupPresenterImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Subscription;

public class GroupMemberManageAdapter2 extends BaseListAdapter<GroupMemberManageBean> {
    RequestManager glide;
    Context context;
    String groupJid;
    GroupPresenterImpl presenter;
    String loginJid;
    /**
     * Holds at most one pending lookup per ViewHolder. The keys are weak, so entries for holders
     * that are no longer referenced can be cleared without an explicit remove.
     */
    private final Map<ViewHolder, Subscription> lookups = new WeakHashMap<>();

    public GroupMemberManageAdapter2(Activity context, int layoutId, List<GroupMemberManageBean> members,
                                     String groupJid, GroupPresenterImpl presenter) {
        super(context, layoutId, members);
        glide = Glide.with(context);
        this.context = context;
        this.groupJid = groupJid;
        this.presenter = presenter;
        // Read once when the adapter is built, then shared by every lookup and by the click
        // listeners created for its rows.
        loginJid = AccountManager2.getInstance(this.context).getLoginJid();
    }

    @Override
    protected void convert(ViewHolder holder, GroupMemberManageBean item, int position) {
        // Every bind starts a new lookup and drops the row's earlier one. Views stay as previously
        // bound until it delivers; taps do nothing until then.
        Subscription previous = lookups.remove(holder);
        if (previous != null) {
            previous.unsubscribe();
        }
        // Clearing both listeners before the new lookup stops a recycled row from acting on the
        // member it showed before.
        holder.setOnClickListener(R.id.rl_item, null);
        holder.setOnClickListener(R.id.btn_cancel_manager, null);
        lookups.put(holder, SmackImpl.getInstance().getGroupMembers(loginJid, groupJid, item.getJid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MemberAvatarSubscriber(this, holder)));
    }

    /**
     * Called from MemberAvatarSubscriber once the member record has arrived. The listeners capture
     * that record, not the list bean, so taps act on the looked-up member's jid and remark.
     */
    void bindMemberActions(ViewHolder holder, GroupMemberDb member) {
        holder.setOnClickListener(R.id.rl_item, new MemberItemClickListener(this, member));
        holder.setOnClickListener(R.id.btn_cancel_manager, new ManagerCancelClickListener(this, member));
    }
}
