/*
 * Holds a payment screen's data. It has the regular products, the recommended products, one
 * ProductGift offer, and a DPopVO pop-up stored under the serialized key p. Every accessor stores
 * or returns the reference it is given, and nothing is derived or checked. Fields missing from the
 * source data stay null.
 */
package com.evnetia.beenovel.bean.payment;

import java.io.Serializable;
import java.util.List;

public class DProductsBean implements Serializable {
    private static final long serialVersionUID = -6726840776870669959L;

    /**
     * Reached through getDProduct and setDProduct, whose names differ from the field name.
     */
    private List<DProduct> product;
    private List<DRecProduct> recProduct;
    private ProductGift productGift;
    // Field name is the serialized key
    private DPopVO p;

    public List<DRecProduct> getRecProduct() {
        return recProduct;
    }

    public void setRecProduct(List<DRecProduct> recProduct) {
        this.recProduct = recProduct;
    }

    public List<DProduct> getDProduct() {
        return product;
    }

    public void setDProduct(List<DProduct> product) {
        this.product = product;
    }

    public ProductGift getProductGift() {
        return productGift;
    }

    public void setProductGift(ProductGift productGift) {
        this.productGift = productGift;
    }

    /**
     * p is the server's key for the pop-up offer.
     */
    public DPopVO getPopVO() {
        return p;
    }

    public void setPopVO(DPopVO popVo) {
        p = popVo;
    }

    /**
     * ProductGift is an inner class, not a static nested one. Each instance therefore holds a
     * reference to its enclosing DProductsBean, and building one needs an outer instance
     * (outer.new ProductGift()).
     */
    public class ProductGift implements Serializable {
        private int totalBidCount;
        private int totalCouponCount;
        private int durationDay;
        /**
         * durationDay, couponCountPerDay and totalCouponCount are stored separately, and no code
         * here derives one from the others.
         */
        private int couponCountPerDay;
        private String price;
        private String id;

        public int getTotalBidCount() {
            return totalBidCount;
        }

        public void setTotalBidCount(int totalBidCount) {
            this.totalBidCount = totalBidCount;
        }

        public int getTotalCouponCount() {
            return totalCouponCount;
        }

        public void setTotalCouponCount(int totalCouponCount) {
            this.totalCouponCount = totalCouponCount;
        }

        public int getDurationDay() {
            return durationDay;
        }

        public void setDurationDay(int durationDay) {
            this.durationDay = durationDay;
        }

        public int getCouponCountPerDay() {
            return couponCountPerDay;
        }

        public void setCouponCountPerDay(int couponCountPerDay) {
            this.couponCountPerDay = couponCountPerDay;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
