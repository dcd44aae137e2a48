package com.evnetia.beenovel.bean.payment;

import java.io.Serializable;

/**
 * A VIP plan from the ad configuration: product id, name and price.
 */
public class DVipBuyBean implements Serializable {
    private static final long serialVersionUID = 5500666402170143951L;
    private String productId;
    private String name;
    private String price;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
