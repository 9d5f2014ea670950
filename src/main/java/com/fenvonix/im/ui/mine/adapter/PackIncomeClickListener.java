/*
 * Opens the record detail screen for an income row, passing the amount and time exactly as shown
 * in the row, with name, remark and account balance taken from the bean.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.ui.mine.activity.PackRecordDetailActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.ViewHolder;

class PackIncomeClickListener implements View.OnClickListener {
    final PackIncomeAdapter adapter;
    final ViewHolder viewHolder;
    final PackListBean.ResultBean bean;

    PackIncomeClickListener(PackIncomeAdapter adapter, ViewHolder viewHolder, PackListBean.ResultBean bean) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Skips the launch when CommonUtils reports a fast repeat click.
        if (!CommonUtils.isFastClick()) {
            // Reading the view gives the signed text, e.g. "+5.00", rather than the raw bean
            // amount.
            TextView tvMoney = viewHolder.getView(R.id.tv_money);
            String amount = tvMoney.getText().toString();

            TextView tvTime = viewHolder.getView(R.id.tv_time);
            String time = tvTime.getText().toString();
            PackRecordDetailActivity.start(adapter.context, amount, bean.getName(), bean.getRemark(), time, bean.getAccountBalance());
        }
    }
}
