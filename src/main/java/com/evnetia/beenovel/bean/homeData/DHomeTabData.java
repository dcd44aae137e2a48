/*
 * Serializable wrapper for a home tab's DHomeLayoutBean module list, which is held by reference.
 */
package com.evnetia.beenovel.bean.homeData;

import java.io.Serializable;
import java.util.List;

public class DHomeTabData implements Serializable {

    private List<DHomeLayoutBean> modules;

    public List<DHomeLayoutBean> getModules() {
        return modules;
    }

    public void setModules(List<DHomeLayoutBean> modules) {
        this.modules = modules;
    }
}
