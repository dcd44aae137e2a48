/*
 * Stand-in for the Facebook App Events logger: there is no attribution service, so each event is
 * kept in LOGGED, in order, as its name and parameters; a purchase as "fb_mobile_purchase" with
 * its amount (_valueToSum) and currency (fb_currency).
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {

    /** Every event logged in this process: its name and parameters. */
    public static final List<Map.Entry<String, Bundle>> LOGGED = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, new Bundle());
    }

    public void logEvent(String eventName, Bundle parameters) {
        LOGGED.add(new AbstractMap.SimpleImmutableEntry<>(eventName, parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Bundle parameters = new Bundle();
        parameters.putString("_valueToSum", purchaseAmount.toPlainString());
        parameters.putString("fb_currency", currency.getCurrencyCode());
        logEvent("fb_mobile_purchase", parameters);
    }
}
