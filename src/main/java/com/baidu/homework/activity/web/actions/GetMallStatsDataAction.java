/*
 * Hands the web page a stored pvid string that stays valid for at most 12 hours. getPvid reads the
 * pvid and its saved time from the MallStatsData preferences and clears both once that time is too
 * old; onAction then sends back {"pvid": value}. This class only clears the entry and never stores
 * a new pvid, so the reply is empty whenever the entry is missing or stale.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "getMallStatsData")
public class GetMallStatsDataAction extends WebAction {

    /**
     * Preference file name and the two keys inside it; the file is opened in MODE_PRIVATE.
     */
    private final static String MALL_STATS_DATA = "MallStatsData";
    private final static String PVID_KEY = "pvid";
    private final static String LAST_PVID_TIME_KEY = "lastPvidTime";

    //12小时
    private final static long OVER_TIME = 12 * 60 * 60 * 1000L;

    public static ChangeQuickRedirect changeQuickRedirect;

    private String getPvid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13928, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SharedPreferences sp = context.getSharedPreferences(MALL_STATS_DATA, Context.MODE_PRIVATE);
        String pvid = sp.getString(PVID_KEY, "");
        long lastPvidTime = sp.getLong(LAST_PVID_TIME_KEY, 0);
        // The comparison is strict. Twelve hours is 43,200,000 ms, so a pvid saved exactly that
        // long ago is still returned, while one saved 13 h ago is wiped. When no time was ever
        // stored, the default 0 makes the gap huge, so the entry is reset.
        if (System.currentTimeMillis() - lastPvidTime > OVER_TIME) {
            // apply() writes in the background, so the method returns the empty value without
            // waiting for the write to finish.
            sp.edit().putString(PVID_KEY, "").putLong(LAST_PVID_TIME_KEY, 0).apply();
            return "";
        }
        return pvid;
    }

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.JsCallback cb) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, cb}, this, changeQuickRedirect, false, 13927, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String pvid = getPvid(activity);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(PVID_KEY, pvid);
        cb.call(jsonObject);
    }

}
