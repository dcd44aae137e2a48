/*
 * Holds a list of strings from a search response on top of DBaseResult, and getData returns it
 * after a JSON round trip through GsonUtils.
 */
package com.evnetia.beenovel.bean.search;

import com.google.gson.reflect.TypeToken;
import com.evnetia.beenovel.bean.DBaseResult;
import com.evnetia.beenovel.utils.GsonUtils;

import java.util.List;

public class DHotWord extends DBaseResult {
    public List<String> data;

    @Override
    public List<String> getData() {
        return GsonUtils.gson.fromJson(GsonUtils.toJson(data), new TypeToken<List<String>>(){}.getType());
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
