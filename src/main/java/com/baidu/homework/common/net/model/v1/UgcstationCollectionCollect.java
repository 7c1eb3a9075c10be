/*
 * Describes a request to /ugcstation/collection/collect that sends a collection id and an action
 * string, plus a response object holding a data part and an error message. The response's Data
 * class declares no fields, so only errMsg carries readable content, and both fields start
 * non-null. Input follows the usual build, map and string steps, and a loaded Robust patch may
 * replace any of its three methods.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UgcstationCollectionCollect implements Serializable {
    /**
     * Initialized here, so data and errMsg are non-null on a newly built object; errMsg starts
     * empty.
     */
    public Data data = new Data();
    public String errMsg = "";

    public static class Data implements Serializable {

        public Data() {
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String action;
        public String collectionId;

        private Input(String collectionId, String action) {
            this.__aClass = UgcstationCollectionCollect.class;
            this.__url = "/ugcstation/collection/collect";
            this.__pid = "ugc";
            this.__method = 1;
            this.collectionId = collectionId;
            this.action = action;
        }

        /**
         * The argument order is collectionId then action, and both are Strings, so arguments
         * swapped at a call site compile without complaint.
         */
        public static Input buildInput(String collectionId, String action) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collectionId, action}, null, changeQuickRedirect, true, 18595, new Class[]{String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(collectionId, action);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18593, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // HashMap keeps no key order, so only toString fixes the order collectionId, action.
            HashMap hashMap = new HashMap();
            hashMap.put("collectionId", this.collectionId);
            hashMap.put("action", this.action);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18594, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // collectionId comes first in the query, followed by the action key and its value.
            StringHelper.appendEncoded(this.__pid, "/ugcstation/collection/collect?&collectionId=", sb);
            PreferenceHelper.appendEncodedPart(this.collectionId, "&action=", sb);
            return RatingBundleReader.appendConverted(this.action, sb);
        }
    }

    public UgcstationCollectionCollect() {
    }
}
