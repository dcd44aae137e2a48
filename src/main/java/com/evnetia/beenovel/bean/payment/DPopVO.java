package com.evnetia.beenovel.bean.payment;

import java.io.Serializable;
import java.util.List;

/**
 * The other ways to pay that the product list offers: firstV shows them before Google Play.
 */
public class DPopVO implements Serializable {
    private static final long serialVersionUID = -3160386383417045513L;
    public boolean firstV;
    public List<OtherItem> i;

    /**
     * One way to pay: its id ("GP" is Google Play), name, icon and payment page.
     */
    public static class OtherItem implements Serializable {
        private static final long serialVersionUID = 5094618129848372118L;
        private String id;
        private String name;
        public String iconUrl;
        public String url;

        public String getID() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
