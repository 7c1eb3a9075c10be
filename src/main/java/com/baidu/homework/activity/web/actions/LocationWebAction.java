/*
 * Answers a web page's request for the device location with a single JSON object. Province, city
 * and district come from LocationUtils, and latitude and longitude come from stored preference
 * strings. Unlike the other actions here, the class carries no @FeAction name.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14042, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String province = LocationUtils.getProvince();
        String city = LocationUtils.getCity();
        String district = LocationUtils.getDistrict();
        String latitude = PreferenceHelper.getString(IndexPreference.KEY_LOCATION_LAT);
        String longtitude = PreferenceHelper.getString(IndexPreference.KEY_LOCATION_LON);
        // Android's JSONObject.put removes a key when the value is null, so a field that is not
        // known is left out of the reply rather than sent as null.
        JSONObject output = new JSONObject();
        try {
            output.put("province",province);
            output.put("city",city);
            output.put("district",district);
            output.put("lat",latitude);
            output.put("lon",longtitude);
            // The callback sits inside the try, so if building the object throws, the page gets no
            // reply at all.
            returnCallback.call(output);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
