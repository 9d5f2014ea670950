/*
 * Holds the shop list and a separately stored single product of the same nested type; nothing
 * keeps the two in step, so the single product need not be one of the list entries or share its
 * status.
 */
package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The coin shop: the products and the one on offer.
 */
public class DBProductBean {

    private ProductsBean product;
    /**
     * The getter returns the stored list reference itself; it is null until set.
     */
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
     * A coin product; productstatus "1" marks the one on offer.
     */
    public static class ProductsBean {

        /**
         * An int, so it reads 0 when unset.
         */
        private int id;
        private String depict;
        /**
         * Price kept as text, so a caller parses it before arithmetic; a null or non-numeric value
         * is not caught here.
         */
        private String singleprice;
        private String productstatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getSingleprice() {
            return singleprice;
        }

        public void setSingleprice(String singleprice) {
            this.singleprice = singleprice;
        }

        public String getProductstatus() {
            return productstatus;
        }

        public void setProductstatus(String productstatus) {
            this.productstatus = productstatus;
        }
    }
}
