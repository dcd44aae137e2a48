/*
 * Static helpers around an application Context: reading an asset file into a string, package
 * install time and version name, network availability, and the SIM operator code. init must run
 * before getAppContext, getAssets or getStringFromAsset, since they use the stored context; the
 * package helpers use MainApplication instead. The carrier string is cached in a static field
 * after the first call.
 */
package com.evnetia.beenovel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.hutool.core.util.StrUtil;

import com.evnetia.beenovel.MainApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;

public class ReaderUtils {

    private static Context mContext;

    private static String carrier;

    public static void init(Context context) {
        mContext = context;
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static AssetManager getAssets() {
        return mContext.getAssets();
    }


    /**
     * Reads in 4 KB chunks into an in-memory buffer and decodes with the platform default charset.
     * On any error, including init not yet having run, it returns whatever was read so far, which
     * is an empty string if the open itself failed.
     */
    public static String getStringFromAsset(final String path) {
        BufferedInputStream buf = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            buf = new BufferedInputStream(ReaderUtils.getAssets().open(path));

            final int size = 1024 * 4;
            byte[] buffer = new byte[size];
            int readLen = 0;
            while ((readLen = buf.read(buffer)) > 0) {
                baos.write(buffer, 0, readLen);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != buf)
                try {
                    buf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return baos.toString();
    }

    /**
     * firstInstallTime is in milliseconds since the epoch, as PackageInfo defines it.
     */
    public static long getInstallTime() {
        PackageInfo info = getPackageInfo(MainApplication.getInstance());
        return info.firstInstallTime;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(MainApplication.getInstance());
        return info.versionName;
    }

    /**
     * Looks up this app's own package by its package name; any exception is printed and null is
     * returned.
     */
    private static PackageInfo getPackageInfo(final Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 网络是否连接 true 连接 false 未连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context gives false; otherwise the result is the active network's isAvailable
        // flag, and no active network gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();

            }
        }
        return false;
    }


    /**
     * The cache check means the first call fixes the value for the process; a missing SIM caches
     * "unknown" too, so a SIM inserted later is not seen.
     */
    public static String getCarrier(Context context) {
        if (StrUtil.isNotEmpty(carrier)) {
            return carrier;
        }

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        if (StrUtil.isNotEmpty(operator)) {
            // Splits the operator code after its three-digit country part: "12345" becomes
            // "123_45".
            carrier = operator.substring(0, 3) + "_" + operator.substring(3);
        } else {
            carrier = "unknown";
        }
        return carrier;
    }


}
