// Replacement for the jsbridge DefaultHandler: takes calls to unknown handler names and answers
// with an empty reply, so the page's callback still runs.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
