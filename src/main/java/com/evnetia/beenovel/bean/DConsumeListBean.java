package com.evnetia.beenovel.bean;

import java.io.Serializable;

/**
 * One spending entry of the order history: count, resource type (1 coins, 2 gift coins), what it was for and when (seconds).
 */
public class DConsumeListBean implements Serializable {
    private static final long serialVersionUID = 545363681616962640L;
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
