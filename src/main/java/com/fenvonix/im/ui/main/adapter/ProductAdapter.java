/*
 * List adapter for products that binds only items whose productstatus is 1. Those rows show a
 * description and formatted unit price, except the last row, which shows only tv_other. Clicks go
 * to ProductClickListener, which reports through the ProductActionListener set here.
 */
package com.fenvonix.im.ui.main.adapter;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.DBProductBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class ProductAdapter extends BaseListAdapter<DBProductBean.ProductsBean> {


    /**
     * Null until setListener is called; ProductClickListener checks it before each call.
     */
    ProductActionListener listener = null;

    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    public ProductAdapter(Context context, int layoutId, List<DBProductBean.ProductsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, DBProductBean.ProductsBean productsBean, int position) {
        if ("1".equals(productsBean.getProductstatus())) {
            // The last position is special whatever its data; with 5 items, position 4 shows only
            // tv_other.
            if (position == getCount()-1) {
                viewHolder.setVisible(R.id.tv_db, false)
                        .setVisible(R.id.tv_price, false)
                        .setVisible(R.id.tv_other, true);
            } else {
                // db_price is a format string filled with the item's single price.
                viewHolder.setVisible(R.id.tv_db, true)
                        .setVisible(R.id.tv_price, true)
                        .setVisible(R.id.tv_other, false)
                        .setText(R.id.tv_db, productsBean.getDepict())
                        .setText(R.id.tv_price, String.format(context.getString(R.string.db_price), productsBean.getSingleprice()));
            }
            viewHolder.setOnClickListener(R.id.ll_item, new ProductClickListener(this,position,productsBean));

        }

    }



    public interface ProductActionListener {
        void onProductSelected(int productId);

        void onProductPurchase(int product_id,String total_fee,int buyNumber);
    }
}
