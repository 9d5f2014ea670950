package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The coin shop: the products and the one on offer.
 */
public class DBProductBean {

    private ProductsBean product;
    private List<ProductsBean> products;

    public ProductsBean getProduct() {
        return product;
    }

    public void setProduct(ProductsBean product) {
        this.product = product;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * A coin product.
     */
    public static class ProductsBean {
    }
}
