/*
 * Passes the whole RecommendListBean, not an extracted list, straight to the presenter's
 * recommendView; no result code is checked before it is shown.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.RecommendListBean;
import rx.functions.Action1;

/** The people this account recommended. */
class RecommendListHandler implements Action1<RecommendListBean> {
    final MinePresenter presenter;

    RecommendListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(RecommendListBean result) {
        presenter.recommendView.showRecommendList(result);
    }
}
