/*
 * Serializable holder for a topic list: one cover string plus the DSubCategoryBean entries shown
 * under it. The list is stored and returned by reference, and it stays null until setBooks is
 * called.
 */
package com.evnetia.beenovel.bean.bookTopic;

import com.evnetia.beenovel.bean.DSubCategoryBean;

import java.io.Serializable;
import java.util.List;

public class DTopicList implements Serializable {
    private static final long serialVersionUID = -8455555371533450186L;
    private String listCover;
    private List<DSubCategoryBean> books;

    public String getListCover() {
        return listCover;
    }

    public void setListCover(String listCover) {
        this.listCover = listCover;
    }

    public List<DSubCategoryBean> getBooks() {
        return books;
    }

    public void setBooks(List<DSubCategoryBean> books) {
        this.books = books;
    }
}
