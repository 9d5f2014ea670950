/*
 * Binds wallet records and chooses the amount's sign and color from two fields, trade type and the
 * income/pay flag. Outgoing records get "-" in grey, incoming ones "+" in green, and anything else
 * the bare amount in grey.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class PackRecordAdapter extends BaseListAdapter<PackListBean.ResultBean>{
    public PackRecordAdapter(Context context, int layoutId, List<PackListBean.ResultBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, PackListBean.ResultBean bean, int position) {
        holder.setText(R.id.tv_title,bean.getName())
                .setText(R.id.tv_time,CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss",bean.getCreateDate()));
        // The outgoing test runs first, so a record with trade type RECRED but flag PAY still
        // shows "-", e.g. amount "3.00" becomes "-3.00".
        if("SENDRED".equals(bean.getTradeType())||"PAY".equals(bean.getIncomePay())){
            holder.setText(R.id.tv_amount,"-"+bean.getAmount())
                    .setTextColor(R.id.tv_amount,Color.parseColor("#666666"));
        }
        else if("RECRED".equals(bean.getTradeType())||"INCOME".equals(bean.getIncomePay())){
            holder.setText(R.id.tv_amount,"+"+bean.getAmount())
                    .setTextColor(R.id.tv_amount, Color.parseColor("#417e28"));
        }
        else {
            // Neither field matched, so no sign is added.
            holder.setText(R.id.tv_amount,bean.getAmount())
                    .setTextColor(R.id.tv_amount,Color.parseColor("#666666"));
        }
        holder.setOnClickListener(R.id.rl_item, new PackRecordClickListener(this, holder, bean));
    }
}
