package com.evnetia.beenovel.bean.homeData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One module of a store tab: its layout, title, code, whether it has more, and its items as maps.
 */
public class DHomeLayoutBean implements Serializable {
    private static final long serialVersionUID = 5477197318101497525L;
    private String layout;
    private String title;
    private String code;
    private boolean more;
    private List<Map<String, Object>> data;

    public String getLayout() {
        return layout;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean isMore() {
        return more;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }
}
