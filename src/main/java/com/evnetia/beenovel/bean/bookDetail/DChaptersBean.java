package com.evnetia.beenovel.bean.bookDetail;

import java.io.Serializable;

/**
 * One chapter of the table of contents. payState: -1 locked, 0 free, 1 bought. isDownload is set on the device only.
 */
public class DChaptersBean implements Serializable {
    private static final long serialVersionUID = 3956957380441106266L;
    private long id;
    private String title;
    private int payState;
    public boolean isDownload;

    public String getTitle() {
        return title;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    /**
     * Chapter id as a decimal string, e.g. 98765 gives "98765".
     */
    public String getStringId() {
        return id + "";
    }
}
