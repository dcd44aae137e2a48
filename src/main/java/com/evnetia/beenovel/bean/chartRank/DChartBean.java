package com.evnetia.beenovel.bean.chartRank;

import java.io.Serializable;

/**
 * A chart: its title and the type that names it on the server.
 */
public class DChartBean implements Serializable {
    private static final long serialVersionUID = 645198181100374566L;
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
