package com.evnetia.beenovel.network;

/**
 * Wraps a request's failure with a code for the error events.
 */
public class ExceptionHandle {

    public static class ResponeThrowable extends Exception {
        public int code;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
