/*
 * Binds sent red-pack records to rows: amount with a fixed suffix, date, a tap that opens the
 * pack's detail, and a claimed-over-total count. It also shows a display name fetched on an IO
 * thread and written on the main thread by RedPackSendNameSubscriber.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackSendRecordBean;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PackSendRecordAdapter extends BaseListAdapter<PackSendRecordBean.RedPacksBean> {

    public PackSendRecordAdapter(Context context, int itemLayoutId, List<PackSendRecordBean.RedPacksBean> data) {
        super(context, itemLayoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, PackSendRecordBean.RedPacksBean bean, int position) {
        holder.setText(R.id.tv_money, bean.getMoney() + "元")
                .setText(R.id.tv_date, CommonUtils.formatDate("MM-dd", bean.getCreatedate()))
        ;
        holder.setOnClickListener(R.id.rl_item, new RedPackSendClickListener(this, bean));
        // The lookup takes the login JID and the record's username; the subscriber falls back to
        // the username on error or on an empty result.
        SmackImpl.getInstance().fetchUserProfile(AccountManager2.getInstance(context).getLoginJid(), bean.getUsername())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RedPackSendNameSubscriber(this, holder, bean));

        try {
            // The count is getTotle minus getAllowance, over getTotle. For example, total 10 with
            // allowance 3 shows "7/10". When getIsexpire is exactly "1", the pack_have_guoqi
            // string comes before it.
            holder.setText(R.id.tv_shuliang, (("1".equals(bean.getIsexpire()))? context.getString(R.string.pack_have_guoqi) : "") + (bean.getTotle() - bean.getAllowance()) + "/" + bean.getTotle());
        } catch (Exception e) {
            e.printStackTrace();
            // If building the text above throws, the row shows getAllowance over getTotle with no
            // prefix.
            holder.setText(R.id.tv_shuliang, bean.getAllowance() + "/" + bean.getTotle());
        }
    }

}
