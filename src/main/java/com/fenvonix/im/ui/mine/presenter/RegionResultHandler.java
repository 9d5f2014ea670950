/*
 * Acts on the server's answer to a region change. On code 0 the three parts are joined into one
 * area text, stored for the account and shown; any other code only toasts.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.AccountManager2;

import rx.functions.Action1;

/** The account's region (country, province, city) is changed. */
class RegionResultHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;
    final String country;
    final String province;
    final String city;

    RegionResultHandler(MinePresenter presenter, String country, String province, String city) {
        this.presenter = presenter;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.paymentView.showToast(response.toString());
            return;
        }
        // Joined with single spaces and trimmed, e.g. "China", "Guangdong", "Shenzhen" gives
        // "China Guangdong Shenzhen", which setArea splits back into its three parts.
        String area = (country + " " + province + " " + city).trim();
        AccountManager2.getInstance(presenter.context).setArea(area);
        presenter.paymentView.setArea(area);
    }
}
