/*
 * Loads the page given by the intent's url extra into a JS bridge web view and titles the toolbar
 * with the title extra; the back arrow finishes the activity. Page script calling clickBuyButton
 * opens the purchase screen with the data it sent, or the login screen for a guest.
 * MyWebViewClient keeps web links inside the same view.
 */
package com.evnetia.beenovel.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.model.UsersModel;

public class JsBridgeActivity extends AppCompatActivity {
    BridgeWebView bridgeWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_bridge);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bridgeWebView = findViewById(R.id.web_view);
        // The default handler receives bridge messages sent without a handler name.
        bridgeWebView.setDefaultHandler(new DefaultHandler());
        bridgeWebView.setWebChromeClient(new WebChromeClient());
        // The client wraps this same view, which BridgeWebViewClient uses to deliver bridge
        // messages.
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
        bridgeWebView.loadUrl(url);
        // The handler never calls function, so the page gets no reply.
        bridgeWebView.registerHandler("clickBuyButton", new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                // 点击购买
                if(UsersModel.getInstance().isLogin()){
                    MPurchaseActivity.startActivity(JsBridgeActivity.this, data);
                }else {
                    LoginActivity.startActivity(JsBridgeActivity.this);
                }

            }
        });
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    public static class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            // http and https links are loaded into the same view, once: the view is told it is
            // handled. Other schemes go only to the superclass.
            if (url!=null&&(url.startsWith("http://")||url.startsWith("https://"))) {
                view.loadUrl(url);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
