/*
 * Stores an order id and a product id. The accessors are named getOrder_id, setOrder_id,
 * getProduct_id and setProduct_id, but they map onto the camelCase fields orderId and productId.
 */
package com.evnetia.beenovel.bean.bookOrder;

import java.io.Serializable;

public class DOrderBean implements Serializable {
    private static final long serialVersionUID = -7181162859215936252L;
    private long orderId;
    private String productId;

    public long getOrder_id() {
        return orderId;
    }

    public String getProduct_id() {
        return productId;
    }

    public void setOrder_id(long order_id) {
        this.orderId = order_id;
    }

    public void setProduct_id(String product_id) {
        this.productId = product_id;
    }
}
