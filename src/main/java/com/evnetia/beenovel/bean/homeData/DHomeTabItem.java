package com.evnetia.beenovel.bean.homeData;

import java.io.Serializable;

/**
 * A store tab: its title, whether it is selected first, and the code that loads it.
 */
public class DHomeTabItem implements Serializable {
    private static final long serialVersionUID = 5916497446257569881L;
    private String title;
    private boolean select;
    private String code;

    public String getTitle() {
        return title;
    }

    public boolean getSelect() {
        return select;
    }

    public String getCode() {
        return code;
    }
}
