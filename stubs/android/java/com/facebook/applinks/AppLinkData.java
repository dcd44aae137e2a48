/*
 * Stand-in for Facebook deferred app links: there is no attribution service, so the app-link
 * data is none unless a test hands one in (handIn), which the next fetch then delivers once, as
 * a deferred link is. The handler gets it off the main thread as the app expects.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private static Uri handedIn;

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /**
     * For tests: the link the next fetch delivers.
     */
    public static synchronized void handIn(Uri targetUri) {
        handedIn = targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        Uri target;
        synchronized (AppLinkData.class) {
            target = handedIn;
            handedIn = null;
        }
        AppLinkData data = target == null ? null : new AppLinkData(target);
        new Thread(() -> completionHandler.onDeferredAppLinkDataFetched(data), "AppLinkData").start();
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
