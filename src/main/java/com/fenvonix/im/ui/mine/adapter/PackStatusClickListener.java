/*
 * Starts PackRecordDetailActivity for a tapped status row, combining the displayed amount and time
 * with the bean's name, remark and account balance.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.ui.mine.activity.PackRecordDetailActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.ViewHolder;

class PackStatusClickListener implements View.OnClickListener {
    final PackStatusAdapter adapter;
    final ViewHolder viewHolder;
    final PackListBean.ResultBean bean;

    PackStatusClickListener(PackStatusAdapter adapter, ViewHolder viewHolder, PackListBean.ResultBean bean) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // No launch happens when CommonUtils flags the tap as a fast repeat.
        if (!CommonUtils.isFastClick()) {
            // The text includes any sign PackStatusAdapter added, so a PAY record passes e.g.
            // "-8.00".
            TextView tvMoney = viewHolder.getView(R.id.tv_money);
            String amount = tvMoney.getText().toString();

            TextView tvTime = viewHolder.getView(R.id.tv_time);
            // Time is passed as the already formatted yyyy-MM-dd HH:mm:ss string.
            String time = tvTime.getText().toString();
            PackRecordDetailActivity.start(adapter.context, amount, bean.getName(), bean.getRemark(), time, bean.getAccountBalance());
        }
    }
}
