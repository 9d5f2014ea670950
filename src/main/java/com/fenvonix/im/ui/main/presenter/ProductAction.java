package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.DBProductBean;

class ProductAction implements e.d.c_2 {
    final WalletPresenterImpl presenter;

    ProductAction(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        DBProductBean productBean = (DBProductBean) o;
        onProduct(productBean);
    }

    public void onProduct(DBProductBean productBean) {
        if (productBean != null) {
            presenter.productView.onProductList(productBean);
        }
    }
}
