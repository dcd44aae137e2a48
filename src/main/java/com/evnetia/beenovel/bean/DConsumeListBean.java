package com.evnetia.beenovel.bean;

/**
 * One spending entry of the order history, in the same shape as a recharge entry: count, resource
 * type (1 coins, 2 gift coins), what it was for and when (seconds).
 */
public class DConsumeListBean extends DRechargeListBean {
    private static final long serialVersionUID = 4483962101284513470L;
}
