package com.evnetia.beenovel.bean;

import java.io.Serializable;

/**
 * One recharge or expiry entry of the order history: count, resource type (1 coins, 2 gift coins), where it came from and when (seconds).
 */
public class DRechargeListBean implements Serializable {
    private static final long serialVersionUID = 7674918311415852851L;
    private int count;
    private int resourceType;
    private String from;
    private long createTs;

    public int getCount() {
        return count;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getFrom() {
        return from;
    }

    public long getCreateTs() {
        return createTs;
    }
}
