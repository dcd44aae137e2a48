/*
 * Forwards each HTTP log line to LogUtils at info level, prefixed with "http : ".
 */
package com.evnetia.beenovel.network.support;

import com.evnetia.beenovel.utils.LogUtils;

public class MLogger implements MLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtils.i("http : " + message);
    }
}
