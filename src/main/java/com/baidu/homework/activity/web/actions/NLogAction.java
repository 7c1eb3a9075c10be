/*
 * Forwards a statistics event from the web page: "name" is the event name, and the optional "data"
 * object supplies parameters. An empty name logs nothing. Without a data object, the event is
 * logged by name alone. Otherwise the object's entries are flattened into alternating keys and
 * values.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;

public class NLogAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;

	String INPUT_NAME = "name";
	String INPUT_DATA = "data";

	@Override
	public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback returnCallback) throws JSONException {
		if(PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 14072, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		String name = data.optString(INPUT_NAME);
		if (TextUtils.isEmpty(name)) {
			return;
		}
		// A "data" value that is not a JSON object counts as absent.
		JSONObject logData = data.optJSONObject(INPUT_DATA);
		if (logData == null) {
			StatisticsLogger.logEvent(name);
		} else {
			// For example, {"a":1,"b":"x"} becomes ["a","1","b","x"], in the order keys() yields
			// them, with optString turning each value into a string.
			ArrayList<String> keyValues = new ArrayList<String>();
			Iterator<String> iterator = logData.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = logData.optString(key);
				// optString never returns null, so in practice this guards only against a null
				// key.
				if (key != null && value != null) {
					keyValues.add(key);
					keyValues.add(value);
				}
			}
			StatisticsLogger.logEvent(name, keyValues.toArray(new String[keyValues.size()]));
		}
	}
}
