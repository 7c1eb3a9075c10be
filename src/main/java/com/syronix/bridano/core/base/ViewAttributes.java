/*
 * Holds a view's string attributes in a mutable map, together with an optional JSON data object.
 * getAttributes returns the live map itself, so callers see, and can make, changes to it.
 */
package com.syronix.bridano.core.base;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 视图属性
 */
public class ViewAttributes {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Map<String, String> attributes = new HashMap<>();

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void addAttributes(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 26053, new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        // A null or empty map is ignored; otherwise its entries overwrite values stored under the
        // same keys.
        if (null != map && !map.isEmpty()) {
            attributes.putAll(map);
        }
    }

    private JsonObject jsonData;

    public JsonObject getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonObject jsonData) {
        this.jsonData = jsonData;
    }
}
