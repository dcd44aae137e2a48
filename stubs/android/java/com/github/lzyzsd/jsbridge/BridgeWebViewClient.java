// Replacement for the jsbridge BridgeWebViewClient: a plain WebViewClient for a BridgeWebView.
// The bridge needs no URL handling, since the page calls in through a JavaScript interface.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
