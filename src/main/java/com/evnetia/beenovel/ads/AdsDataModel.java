/*
 * Lazily created singleton that rebuilds the ads config on every read. It parses the JSON that
 * FirebaseConfigManager caches in shared preferences, and it falls back to a bundled asset when
 * that cache is blank. getCMake derives a string from a stored preference or from the config's
 * subVersions.
 */
package com.evnetia.beenovel.ads;

import com.google.gson.Gson;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.utils.ReaderUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;

public class AdsDataModel {
    private static volatile AdsDataModel instance;

    public static AdsDataModel instance() {
        if (instance == null) {
            synchronized (AdsDataModel.class) {
                if (instance == null) {
                    instance = new AdsDataModel();
                }
            }
        }
        return instance;
    }

    private AdsDataModel() {
    }

    private MAdsConfig mAdsConfig;


    /**
     * The config is parsed again on each call instead of reusing mAdsConfig, so a config cached by
     * a later fetch is picked up on the next read. A cache holding only whitespace counts as
     * absent.
     */
    public MAdsConfig getMAdsConfig() {
        String sp_cache= SharedPrefUtil.getInstance().getString(AppConstant.ADS_CONFIG_SP, "");
        if (sp_cache == null || sp_cache.trim().length()==0) {
            sp_cache = ReaderUtils.getStringFromAsset(AppConstant.ADS_LOCAL_CONFIG);
        }

        mAdsConfig = new Gson().fromJson(sp_cache, MAdsConfig.class);
        return mAdsConfig;
    }

    public String getCMake(){
        try {
            // A stored APPLINK_BOOKID always wins. Otherwise subVersions 99 gives "-2". Any other
            // value, or any exception, gives an empty string.
            String cMakeStr = SharedPrefUtil.getInstance().getString("APPLINK_BOOKID", null);
            if(cMakeStr != null)
                return cMakeStr;
            else if(getMAdsConfig().subVersions == 99)
                return "-2";
        } catch (Exception e) {

            e.printStackTrace();
        }
        return "";
    }

}
