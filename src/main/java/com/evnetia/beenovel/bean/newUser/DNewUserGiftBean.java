/*
 * Serializable wrapper for a list of DNewUserBean entries. The list is held by reference and stays
 * null until setGiftList is called.
 */
package com.evnetia.beenovel.bean.newUser;

import java.io.Serializable;
import java.util.List;

public class DNewUserGiftBean implements Serializable {
    private static final long serialVersionUID = -849192778982662932L;
    private List<DNewUserBean> giftList;

    public List<DNewUserBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<DNewUserBean> giftList) {
        this.giftList = giftList;
    }
}
