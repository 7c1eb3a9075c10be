/*
 * Stores CDN backup-host rules: a version string, an update timestamp, and a map from each host to
 * its list of backup hosts. fromJson and toJson convert these rules to and from JSON. fromJson
 * rejects input that has an empty version or no rulesMap object. isValidate and isDiskRuleOutDate
 * let a caller decide whether parsed rules are usable and still fresh. The justUpdateTime flag is
 * only stored and read here.
 */
package com.dradenor.net.cdn.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.constraintlayout.core.motion.key.PrefixText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CDNBackHostRules {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean justUpdateTime;
    private Map<String, List<String>> rulesMap;
    private long updateTime;
    private String version;

    public CDNBackHostRules() {
        // The defaults are an empty version, time 0 and a null map, so isValidate stays false
        // until a map is set.
        this("", 0L, null);
    }

    public static CDNBackHostRules fromJson(String json) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 46210, new Class[]{String.class}, CDNBackHostRules.class);
        if (proxy.isSupported) {
            return (CDNBackHostRules) proxy.result;
        }
        JSONObject jsonObject = new JSONObject(json);
        CDNBackHostRules rules = new CDNBackHostRules();
        // getString and getLong throw JSONException when the key is missing or cannot be coerced,
        // so both fields are required.
        String version = jsonObject.getString("version");
        long updateTime = jsonObject.getLong("updateTime");
        rules.setVersion(version);
        rules.setUpdateTime(updateTime);
        // An empty version rejects the whole document, even though version and updateTime were
        // already set on the discarded object.
        if (TextUtils.isEmpty(version)) {
            throw new JSONException(PrefixText.b("cdnswitch: version is invalid, version = ", version));
        }
        HashMap hashMap = new HashMap();
        JSONObject optJSONObject = jsonObject.optJSONObject("rulesMap");
        // A missing rulesMap, or one that is not an object, fails parsing instead of yielding
        // empty rules.
        if (optJSONObject == null) {
            throw new JSONException("cdnswitch: rulesMap is invalid, rulesJson = null");
        }
        Iterator<String> keys = optJSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            // Keys whose value is not an array are skipped silently. For example,
            // {"a.com":["b.com"],"x":1} yields a map holding only a.com.
            if (optJSONObject.get(next) instanceof JSONArray) {
                JSONArray hostArray = optJSONObject.getJSONArray(next);
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < hostArray.length(); i++) {
                    // Hosts are kept in array order, which is the order the interceptor tries
                    // them.
                    arrayList.add(hostArray.getString(i));
                }
                hashMap.put(next, arrayList);
            }
        }
        // An empty rulesMap object still parses. It gives an empty map that isValidate reports as
        // invalid.
        rules.setRulesMap(hashMap);
        return rules;
    }

    public Map<String, List<String>> getRulesMap() {
        return this.rulesMap;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isDiskRuleOutDate(long expireTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(expireTime)}, this, changeQuickRedirect, false, 46213, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A non-positive expiry makes the rules count as out of date whatever their age.
        if (expireTime <= 0) {
            return true;
        }
        // Example: updateTime 1000, expireTime 500 and now 1600 give 600 > 500, so the rules are
        // out of date. Exactly 500 elapsed still counts as fresh, because the comparison is
        // strict.
        return System.currentTimeMillis() - this.updateTime > expireTime;
    }

    public boolean isJustUpdateTime() {
        return this.justUpdateTime;
    }

    public boolean isValidate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46211, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Map<String, List<String>> map = this.rulesMap;
        // Valid only when the map holds at least one host entry.
        return (map == null || map.isEmpty()) ? false : true;
    }

    public void setJustUpdateTime(boolean justUpdateTime) {
        this.justUpdateTime = justUpdateTime;
    }

    public void setRulesMap(Map<String, List<String>> rulesMap) {
        this.rulesMap = rulesMap;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String toJson() throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46212, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("version", this.version);
        jsonObject.put("updateTime", this.updateTime);
        JSONObject rulesJson = new JSONObject();
        // Requires rulesMap to be set; objects from fromJson always have one, but a
        // default-constructed object does not.
        for (Map.Entry<String, List<String>> entry : getRulesMap().entrySet()) {
            // Each host list becomes a JSON array in the same order, matching the arrays that
            // fromJson reads back.
            rulesJson.put(entry.getKey(), new JSONArray(entry.getValue()));
        }
        jsonObject.put("rulesMap", rulesJson);
        return jsonObject.toString();
    }

    public CDNBackHostRules(String version, long updateTime, Map<String, List<String>> rulesMap) {
        this.version = version;
        this.updateTime = updateTime;
        this.rulesMap = rulesMap;
        // justUpdateTime always starts false; only setJustUpdateTime changes it.
        this.justUpdateTime = false;
    }
}
