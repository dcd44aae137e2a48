/*
 * Stand-in for the Facebook App Events logger: events and purchases are dropped, there is no
 * attribution service.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
    }
}
