/*
 * Logs request and answer traffic at the chosen level. Nothing is logged until setLevel(BODY) is
 * called; with no level set, each request passes straight through. The logger is fixed at
 * construction; the level can be changed later through the returned instance.
 */
package com.evnetia.beenovel.network.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its answer through the logger: at BODY the request line and body, then
 * the answer's code, time and body.
 */
public final class MLoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    public enum Level {
        BODY
    }

    private final Logger logger;
    private Level level;

    public MLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public MLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Also covers the null level of a new instance, so logging is off by default.
        if (level != Level.BODY) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // Writes the body into a separate buffer, so the body sent on is not consumed.
            request.body().writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Elapsed time covers the whole rest of the chain, network included, truncated to whole
        // milliseconds.
        long ms = (System.nanoTime() - start) / 1000000;
        logger.log("<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
        // peekBody copies at most 1 MiB and leaves the answer's own body unread, so the caller can
        // still consume it.
        logger.log(response.peekBody(1024 * 1024).string());
        return response;
    }
}
