/*
 * Binds received red-pack records to rows: date, amount with a fixed suffix, a marker for type
 * "1", and a tap that opens the pack's detail. It also shows a display name fetched
 * asynchronously. Each binding starts a profile lookup for the record's username on an IO thread
 * and delivers the result on the main thread to a RedPackReceiveNameSubscriber, which writes the
 * name. A weak map keyed by view holder keeps the latest lookup for each row.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.ReceiveRecordBean;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PackReceiveRecordAdapter extends BaseListAdapter<ReceiveRecordBean.RedPackRecordBean> {

    /**
     * Weak keys let a holder's entry go once nothing else refers to that holder.
     */
    private final Map<ViewHolder, Subscription> mNameLookups = new WeakHashMap<ViewHolder, Subscription>();

    public PackReceiveRecordAdapter(Context context, int itemLayoutId, List<ReceiveRecordBean.RedPackRecordBean> data) {
        super(context, itemLayoutId, data);
    }


    @Override
    protected void convert(ViewHolder holder, ReceiveRecordBean.RedPackRecordBean bean, int position) {
        holder.setText(R.id.tv_date, CommonUtils.formatDate("MM-dd", bean.getCreatedate()))
                .setText(R.id.tv_money, bean.getMoney() + "元")
                .setVisible(R.id.tv_pin, "1".equals(bean.getType()))
        ;
        holder.setOnClickListener(R.id.rl_item, new RedPackReceiveClickListener(this, bean));
        // Unsubscribing the holder's earlier lookup first stops a slower result, fetched for the
        // record the holder showed before, from overwriting the name of the current record.
        Subscription previous = mNameLookups.remove(holder);
        if (previous != null) {
            previous.unsubscribe();
        }
        mNameLookups.put(holder, SmackImpl.getInstance().fetchUserProfile(AccountManager2.getInstance(context).getLoginJid(), bean.getUsername())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RedPackReceiveNameSubscriber(this, holder, bean)));
    }

}
