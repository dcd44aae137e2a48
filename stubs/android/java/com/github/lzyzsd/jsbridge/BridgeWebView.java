// Replacement for the jsbridge BridgeWebView: a WebView whose page can call native handlers by
// name. The view adds a JavaScript object named "WebViewJavascriptBridge"; the page calls
//     WebViewJavascriptBridge.callHandler(handlerName, data, callbackId)
// and the handler's answer comes back as a call to the page's global function named callbackId,
// with the answer string as its one argument (no answer is sent when callbackId is empty).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final String BRIDGE_NAME = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    // The object the page sees. Its calls come on a WebView thread and are handed to the main one.
    public class JsBridge {

        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackId) {
            runOnMain(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler != null) {
                    handler.handler(data, answer -> reply(callbackId, answer));
                }
            });
        }
    }

    private void reply(String callbackId, String answer) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        String name = JSONObject.quote(callbackId);
        String script = "if (typeof window[" + name + "] === 'function') window[" + name + "]("
                + JSONObject.quote(answer == null ? "" : answer) + ");";
        runOnMain(() -> evaluateJavascript(script, null));
    }
}
