/*
 * Click handler for a product row. After filtering fast clicks, it calls onProductSelected for the
 * last row, or onProductPurchase with the unit price as text and quantity 1 for any other row.
 * Nothing happens when no listener is set.
 */
package com.fenvonix.im.ui.main.adapter;

import android.view.View;

import com.fenvonix.im.model.bean.DBProductBean;
import com.fenvonix.im.utils.CommonUtils;

class ProductClickListener implements  View.OnClickListener {
  final ProductAdapter adapter;
  final int position;
  final DBProductBean.ProductsBean product;

  ProductClickListener(ProductAdapter adapter, int position,DBProductBean.ProductsBean product) {
    this.adapter = adapter;
    this.position = position;
      this.product = product;
  }

  @Override
  public void onClick(View p0) {
    if (CommonUtils.isFastClick()) {
      return;
    }

    if (adapter.listener != null) {
        // The count is read at click time, so if rows were added after binding, a row that was
        // once last is treated as an ordinary purchase.
        if(position == adapter.getCount()-1){
            adapter.listener.onProductSelected(product.getId());
        }else{
               adapter.listener.onProductPurchase(
                product.getId(), String.valueOf(product.getSingleprice()), 1);
        }
    }
}
}
