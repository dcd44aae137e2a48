/*
 * Shows a web page under a flat white toolbar whose back arrow acts like the system back. The
 * title and the address come only from the launching intent's "title" and "url" extras.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.utils.MStatusBarUtil;

public class MWebViewActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_web_view);


        MStatusBarUtil.setLightMode(this);
        MStatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorWhite));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setElevation(0);
        // A View's setElevation exists only from API 21, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.m_nav_ic_arrow_back_black);
        //show toolbar back button
        getSupportActionBar().setHomeButtonEnabled(true);
        // Back-arrow taps go through onBackPressed, so they leave the screen the same way as the
        // system back key.
        toolbar.setNavigationOnClickListener((v) -> {
            onBackPressed();
        });


        Intent intent = getIntent();
        //this function sets the title of the activity
        getSupportActionBar().setTitle(intent.getStringExtra("title"));


        //find the web view
        WebView webView = findViewById(R.id.web_view);

        //load url in webview
        webView.loadUrl(intent.getStringExtra("url"));

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
