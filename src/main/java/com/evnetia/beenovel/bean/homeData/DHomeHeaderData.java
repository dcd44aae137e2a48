/*
 * Wraps the server's tab list and returns it as is, with no copy and no reordering.
 */
package com.evnetia.beenovel.bean.homeData;

import java.io.Serializable;
import java.util.List;

/**
 * The store's tabs.
 */
public class DHomeHeaderData implements Serializable {
    private static final long serialVersionUID = 8838681121152269347L;
    private List<DHomeTabItem> tabs;

    public List<DHomeTabItem> getTabs() {
        return tabs;
    }
}
