/*
 * Sends analytics events to both Facebook App Events and Firebase Analytics. Each public logEvent
 * overload turns its input into a string-keyed map, adds five app and device fields (version,
 * system_version, device_model, device_brand, system_language), then passes it to logAll. logAll
 * resolves an enum to its tag and calls the two senders in turn. Both senders copy the map into a
 * Bundle of string values, and exceptions raised inside logAll are caught and printed, not
 * rethrown.
 */
package com.evnetia.beenovel.utils;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.evnetia.beenovel.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 事件
 * </p>
 */
public class MEventUtils {

    public static void logEvent(MEventEnums event) {
        logEvent(event, null);

    }

    /**
     * Wraps the single pair in a fresh HashMap, so the shared fields can be added without touching
     * any caller-owned map.
     */
    public static void logEvent(MEventEnums event, String param, String paramValue) {
        Map<String, String> m_map = new HashMap<>();
        m_map.put(param, paramValue);
        logEvent(event, m_map);
    }

    /**
     * A caller's map is changed in place: the five fields are written into it, overwriting entries
     * with the same keys, and stay there if the map is reused. The map must also be mutable, since
     * a failing put throws before logAll's catch is reached.
     */
    public static void logEvent(MEventEnums event, Map<String, String> m_map) {

        Map<String, String> map = m_map;

        if (map == null) {
            map = new HashMap<>();
        }

        map.put("version", MSystemUtil.getAppVerNum(MainApplication.getInstance().getApplicationContext()));
        map.put("system_version", MSystemUtil.getSystemVersion());
        map.put("device_model", MSystemUtil.getSystemModel());
        map.put("device_brand", MSystemUtil.getDeviceBrand());
        map.put("system_language", MSystemUtil.getSystemLanguage());
        logAll(event, map, MEventType.NORMAL);
    }

    /**
     * The string overloads mirror the enum ones for names that have no constant; the string goes
     * straight through as the event name with no lookup.
     */
    public static void logEvent(String event) {
        logEvent(event, null);
    }

    public static void logEvent(String event, Map<String, String> m_map) {
        Map<String, String> map = m_map;
        if (map == null) {
            map = new HashMap<>();
        }

        map.put("version", MSystemUtil.getAppVerNum(MainApplication.getInstance().getApplicationContext()));
        map.put("system_version", MSystemUtil.getSystemVersion());
        map.put("device_model", MSystemUtil.getSystemModel());
        map.put("device_brand", MSystemUtil.getDeviceBrand());
        map.put("system_language", MSystemUtil.getSystemLanguage());
        logAll(event, map, MEventType.NORMAL);

    }

    /**
     * A null event is dropped silently here, after the device fields have already been added to
     * the map.
     */
    private static void logAll(MEventEnums event, Map<String, String> map, MEventType eventType) {
        if (null != event) {
            logAll(event.getTag(), map, eventType);

        }
    }

    /**
     * Facebook is called before Firebase inside one try, so an exception from the Facebook send
     * skips the Firebase send for that event.
     */
    private static void logAll(String eventTag, Map<String, String> map, MEventType eventType) {
        try {
            FBLogEvent(eventTag, map);
            FirebaseLogEvent(eventTag, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A new logger is built per event from the application context. On the paths through logAll
     * the map is never null, so the bare logEvent(tag) branch is not reached from this class.
     */
    private static void FBLogEvent(String tag, Map<String, String> map) {
        AppEventsLogger logger = AppEventsLogger.newLogger(MainApplication.getInstance().getApplicationContext());
        if (map != null) {
            Bundle fbBundle = new Bundle();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                fbBundle.putString(entry.getKey(), entry.getValue());
            }
            logger.logEvent(tag, fbBundle);
        } else {
            logger.logEvent(tag);
        }
    }

    /**
     * Firebase always receives a Bundle, empty when map is null; mFirebaseAnalytics must already
     * be set on the application instance.
     */
    private static void FirebaseLogEvent(String tag, Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        MainApplication.getInstance().mFirebaseAnalytics.logEvent(tag, bundle);
    }
}
