/*
 * Pairs a list of DSubCategoryBean books with an expireTimestamp. Both are only stored and
 * returned. No comparison against the current time happens here, so deciding whether the data has
 * expired is left to callers.
 */
package com.evnetia.beenovel.bean.bookFetured;

import com.evnetia.beenovel.bean.DSubCategoryBean;

import java.io.Serializable;
import java.util.List;

public class DFeaturedBaseBean implements Serializable{
    private static final long serialVersionUID = -8003621441357403534L;
    private List<DSubCategoryBean> books;
    private long expireTimestamp;

    public List<DSubCategoryBean> getBooks() {
        return books;
    }

    public void setBooks(List<DSubCategoryBean> books) {
        this.books = books;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }
}
