/*
 * Static helpers for the search camera flow that read and update stored preferences and build
 * small JSON strings. getFirstCameraState feeds both camera JSON builders. shouldShowPicGoToMany
 * keeps a per-day counter in preferences, and getQueryType pulls a query type out of a result's
 * searchInfo JSON. The static counters and searchDelay are plain fields that callers read and
 * write directly.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.text.TextUtils;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchCameraHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing in this class reads or changes these counters.
     */
    public static int cameraRetryCount = 0;
    public static int cameraOpenCount = 0;
    public static int cameraSwitchCount = 0;
    /** The delay the server asked for in its last correct-search answer; kept until a positive one replaces it. */
    public static int searchDelay = 0;

    public static String getFirstCameraState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8652, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns "2" once any last-take-picture time is stored. Otherwise it returns "0" while
        // IS_FIRST_OPEN_CAMERA is true and "1" after it turns false.
        if (TextUtils.isEmpty(PreferenceHelper.getString(SearchPreference.LAST_TAKE_PICTURE_TIME))) {
            return ((Boolean) SearchPreference.IS_FIRST_OPEN_CAMERA.get()).booleanValue() ? "0" : "1";
        }
        return "2";
    }

    public static String getFirstCameraJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8653, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A JSONException is only logged, and the keys already put are still returned.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("newFirstCamera", getFirstCameraState());
            jSONObject.put("searchTag", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    public static int shouldShowPicGoToMany() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8657, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A stored day other than today resets the count to 0 and answers 1 without counting this
        // call.
        if (!DateUtils2.isToday(((Long) SearchPreference.PIC_GO_TO_MANY_DAY.get()).longValue())) {
            PreferenceHelper.setLong(SearchPreference.PIC_GO_TO_MANY_DAY, System.currentTimeMillis());
            PreferenceHelper.setInt(SearchPreference.PIC_GO_TO_MANY_COUNT, 0);
            return 1;
        }
        int i2 = PreferenceHelper.getInt(SearchPreference.PIC_GO_TO_MANY_COUNT);
        // Trace for one day: call 1 resets and returns 1, call 2 sees 0, stores 1 and returns 1,
        // and call 3 onward sees 1 and returns 0. So 1 comes back twice a day.
        if (i2 >= 1) {
            return 0;
        }
        PreferenceHelper.setInt(SearchPreference.PIC_GO_TO_MANY_COUNT, i2 + 1);
        return 1;
    }

    public static String getFirstCameraInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8650, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Produces the same JSON as getFirstCameraJson.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("newFirstCamera", getFirstCameraState());
            jSONObject.put("searchTag", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    public static String getUgcQuestionJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8649, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("ugcQuestion", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    public static String getQueryType(SearchResultV2 searchResultV2, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchResultV2, new Integer(i2)}, null, changeQuickRedirect, true, 8659, new Class[]{SearchResultV2.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null result or empty searchInfo yields an empty string, which the JSONObject
        // constructor rejects, so the caller's i2 is returned.
        String str = (searchResultV2 == null || TextUtils.isEmpty(searchResultV2.searchInfo)) ? "" : searchResultV2.searchInfo;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The lowercase key is tried first, then the camel-case one, then i2. For example,
            // {"queryType":5} gives "5", and {} with i2 3 gives "3".
            i2 = jSONObject.optInt("querytype", jSONObject.optInt("queryType", i2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.valueOf(i2);
    }
}
