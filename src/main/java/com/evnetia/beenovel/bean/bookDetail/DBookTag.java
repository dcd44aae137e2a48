package com.evnetia.beenovel.bean.bookDetail;

import java.io.Serializable;

/**
 * A tag shown on a book page.
 */
public class DBookTag implements Serializable {
    private static final long serialVersionUID = 2080241222855773941L;
    private String title;

    public String getTitle() {
        return title;
    }
}
