/*
 * Lists recharge payment methods, picking each row's icon from its type code and marking one row
 * as selected. The selection lives in selectedPosition, which RechargePaymentClickListener updates
 * before redrawing and notifying the registered listener, and getSelectedPayment reads the same
 * index. Ids of the type "2" and type "3" entries are captured as rows are bound.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.RechargePaymentBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class RechargePaymentAdapter extends BaseListAdapter<RechargePaymentBean> {
    /**
     * Starts at 0, so the first row is selected before any tap, and getSelectedPayment needs a
     * non-empty list.
     */
    int selectedPosition = 0;
    OnPaymentSelectedListener selectionListener = null;
    private String alipayId;
    private String weixinId;

    public void setOnPaymentSelectedListener(OnPaymentSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public RechargePaymentAdapter(Context context, int layoutId, List<RechargePaymentBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, RechargePaymentBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getBanktype());
        if ("1".equals(bean.getType())) {
            //信用卡
            holder.setImageResource(R.id.iv_img, R.mipmap.mine_main_credit_card_payments);
        } else if ("2".equals(bean.getType())) {
            //支付宝
            holder.setImageResource(R.id.iv_img, R.mipmap.icon_alipay);
            // Set only once such a row has been bound, so getAlipayId returns null until then.
            alipayId = bean.getId();
        } else if ("3".equals(bean.getType())) {
            //微信
            holder.setImageResource(R.id.iv_img, R.mipmap.icon_weixin);
            // Type "5" uses the same icon but does not set weixinId.
            weixinId = bean.getId();
        } else if ("5".equals(bean.getType())) {
            //微信
            holder.setImageResource(R.id.iv_img, R.mipmap.icon_weixin);
        } else {
            holder.setImageResource(R.id.iv_img, R.mipmap.mine_main_credit_card_payments);
        }

        // Every bind re-evaluates this, so after notifyDataSetChanged only the row at
        // selectedPosition shows as selected.
        holder.setSelected(R.id.iv_select, selectedPosition == position);

        holder.setOnClickListener(R.id.ll_item, new RechargePaymentClickListener(this, position));

    }

    public RechargePaymentBean getSelectedPayment() {
        return data.get(selectedPosition);
    }

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(RechargePaymentBean bean);
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getWeixinId() {
        return weixinId;
    }
}
