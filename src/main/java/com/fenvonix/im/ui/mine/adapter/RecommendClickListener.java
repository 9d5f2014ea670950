/*
 * On a tap, unless CommonUtils reports a fast repeat, starts RecommendFriendActivity with the
 * bean's nickname, creation date and both balance values, using the adapter's context.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.view.View;

import com.fenvonix.im.model.bean.RecommendListBean;
import com.fenvonix.im.ui.mine.activity.RecommendFriendActivity;
import com.fenvonix.im.utils.CommonUtils;

class RecommendClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final RecommendListBean.ResultBean bean;

    RecommendClickListener(RecommendAdapter adapter, RecommendListBean.ResultBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            // All values come from the bean captured at bind time, not from the row's views.
            RecommendFriendActivity.start(
                    adapter.context,
                    bean.getNickName(),
                    bean.getCreationDate(),
                    bean.getAccountBalance(),
                    bean.getDbBalance());
        }
    }
}
