/*
 * Shows the About screen. It styles the status bar and toolbar, appends the version name and build
 * number to labels from the layout, and opens the terms or privacy page in MWebViewActivity,
 * passing a title and url as extras. The two static helpers read the app's own PackageInfo and
 * return null if the package lookup fails.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.utils.MStatusBarUtil;

public class AboutActivity extends AppCompatActivity {
    Toolbar toolbar;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        MStatusBarUtil.setLightMode(this);
        MStatusBarUtil.setColorNoTranslucent(AboutActivity.this, getResources().getColor(R.color.colorPrimaryDark));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        TextView versionTextView = findViewById(R.id.version);
        TextView buildNoTextView = findViewById(R.id.buildNoTextView);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        // The version is appended to the text already in the layout. A label of "Version" with
        // versionName "1.2.0" gives "Version V1.2.0", and a null name gives "Version Vnull".
        String version = versionTextView.getText().toString() + " V" + getVersionName(this);
        String buildCode = getBuildNumberText(this);

        buildNoTextView.setText(buildCode);
        versionTextView.setText(version);

        RelativeLayout terms = findViewById(R.id.terms_layout);
        TextView termsTitle = findViewById(R.id.terms_title);
        // The title extra is read from the row's label at click time, while the url is fixed.
        terms.setOnClickListener(view -> {
            Intent webViewIntent = new Intent(AboutActivity.this, MWebViewActivity.class);
            webViewIntent.putExtra("title", termsTitle.getText().toString());
            webViewIntent.putExtra("url", "https://site.example/terms-of-service");
            startActivity(webViewIntent);
        });

        RelativeLayout privacy = findViewById(R.id.privacy_layout);
        TextView privacyTitle = findViewById(R.id.privacy_title);
        privacy.setOnClickListener(view -> {
            Intent webViewIntent = new Intent(AboutActivity.this, MWebViewActivity.class);
            webViewIntent.putExtra("title", privacyTitle.getText().toString());
            webViewIntent.putExtra("url", "https://site.example/privacy-policy");
            startActivity(webViewIntent);
        });

        // The toolbar's home arrow uses the same path as the system back action.
        toolbar.setNavigationOnClickListener(view -> AboutActivity.this.onBackPressed());
    }

    /**
     * 获取当前应用程序的版本名
     *
     * @param context 上下文
     * @return String 版本名
     */

    public static String getVersionName(Context context) {
        // The result stays null when NameNotFoundException is caught.
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取当前应用程序的版本码文本
     *
     * @param context 上下文
     * @return String "Build No:" 加版本码
     */

    public static String getBuildNumberText(Context context) {
        PackageManager manager = context.getPackageManager();
        String code = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // No space follows the colon, so versionCode 42 gives "Build No:42". The result stays
            // null if the lookup fails.
            code = "Build No:" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }
}
