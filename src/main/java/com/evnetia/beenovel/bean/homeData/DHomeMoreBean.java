/*
 * Pairs a title with one page of book rows; the list is returned as parsed, without a copy.
 */
package com.evnetia.beenovel.bean.homeData;

import com.evnetia.beenovel.bean.DSubCategoryBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of a module's or list's books.
 */
public class DHomeMoreBean implements Serializable {
    private static final long serialVersionUID = 670576685538020777L;
    private String title;
    /**
     * Rows keep the order of the reply; paging is up to the caller.
     */
    private List<DSubCategoryBean> books;

    public String getTitle() {
        return title;
    }

    public List<DSubCategoryBean> getBooks() {
        return books;
    }
}
