package com.fenvonix.im.ui.chat.presenter;

import com.fenvonix.im.model.bean.PhoneAddressBean;

import java.util.List;

class PhoneAddressCallback implements e.d.c_2 {
    final ChatPresenter presenter;

    PhoneAddressCallback(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void call(Object result) {
        // Unchecked cast: the element types are not checked until the view reads them.
        onPhoneAddresses((List<PhoneAddressBean>) result);
    }

    public void onPhoneAddresses(List<PhoneAddressBean> result) {
        presenter.phoneAddressView.showPhoneAddresses(result);
    }
}
