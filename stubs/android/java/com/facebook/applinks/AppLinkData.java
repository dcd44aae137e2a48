/*
 * Stand-in for Facebook deferred app links: there is no attribution service, so the app-link
 * data is none. The handler gets null, off the main thread as the app expects.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        new Thread(() -> completionHandler.onDeferredAppLinkDataFetched(null), "AppLinkData").start();
    }

    /**
     * No instance is ever handed out; there would be no target either.
     */
    public Uri getTargetUri() {
        return null;
    }
}
