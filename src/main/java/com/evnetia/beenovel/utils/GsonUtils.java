package com.evnetia.beenovel.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

/**
 * The Gson that reads cached answers back into beans. It binds public fields only: a bean such as
 * DHotWord keeps its data in a public field that hides the envelope's private one.
 */
public class GsonUtils {

    public static Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.PRIVATE)
            .create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
