/*
 * Wraps a list of recommended books so it can be serialized as one object. The list is null until
 * setRecommendBooks runs, and the setter keeps the caller's list reference.
 */
package com.evnetia.beenovel.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

public class DRebookList implements Serializable {
    private static final long serialVersionUID = 3880653457500305066L;
    private List<DReBookBean> recommendBooks;

    public List<DReBookBean> getRecommendBooks() {
        return recommendBooks;
    }

    public void setRecommendBooks(List<DReBookBean> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

}
