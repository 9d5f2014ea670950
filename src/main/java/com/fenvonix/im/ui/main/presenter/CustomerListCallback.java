/*
 * Saves the customer list fetched by loadCustomerList through the model's saveCustomerList; the
 * raw RxJava value is cast unchecked to List<CustomerBean>, and no view or event is notified.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.CustomerBean;

import java.util.List;

import rx.functions.Action1;

class CustomerListCallback implements Action1 {
    final WalletPresenterImpl presenter;

    CustomerListCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleCustomerList((List<CustomerBean>) t);
    }

    public void handleCustomerList(List<CustomerBean> list) {
        presenter.model.saveCustomerList(list);
    }
}
