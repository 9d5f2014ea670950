/*
 * Rx callback that casts each emitted item to DBProductBean and hands it to the presenter's
 * product view.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.DBProductBean;
import rx.functions.Action1;

class ProductAction implements Action1 {
    final WalletPresenterImpl presenter;

    ProductAction(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onProduct((DBProductBean) o);
    }

    public void onProduct(DBProductBean productBean) {
        // A null bean is dropped here, so onProductList never receives null from this path.
        if (productBean != null) {
            presenter.productView.onProductList(productBean);
        }
    }
}
