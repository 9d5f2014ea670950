/*
 * Rx callback that forwards a list of PhoneAddressBean to the presenter's phoneAddressView
 * unchanged.
 */
package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.PhoneAddressBean;

import java.util.List;
import rx.functions.Action1;

class PhoneAddressCallback implements Action1 {
    final ChatPresenter presenter;

    PhoneAddressCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void call(Object result) {
        // Unchecked cast: only the List type is checked here, so wrong element types fail later,
        // where the elements are read.
        onPhoneAddresses((List<PhoneAddressBean>) result);
    }

    public void onPhoneAddresses(List<PhoneAddressBean> result) {
        presenter.phoneAddressView.showPhoneAddresses(result);
    }
}
