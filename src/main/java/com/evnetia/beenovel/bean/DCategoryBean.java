/*
 * Read-only value with getters only; the fields hold whatever the parser gave them.
 */
package com.evnetia.beenovel.bean;

import java.io.Serializable;

/**
 * A book category: its id, title and icon.
 */
public class DCategoryBean implements Serializable {
    private static final long serialVersionUID = 3741603982383516983L;
    /**
     * A long, so ids beyond int range keep their value.
     */
    private long id;
    private String title;
    private String icon;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
