/*
 * Models the request that adds a new favorite tag. Input carries one tagName for the apiprac pid.
 * AddNewFavortiteTag, named as __aClass, holds an int tagId that starts at 0. buildInput creates
 * the Input. getParams exposes tagName as a one-entry map, and toString renders the path followed
 * by that single key.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 新建标签
 *
 */
public class AddNewFavortiteTag implements Serializable {

    /**
     * 标签id
     */
    public int tagId = 0;


    public static class Input extends InputBase {

        /**
         * Only tagName is set on this class. pid "apiprac", method 1 and the path are set on
         * InputBase.
         */
        private Input(String tagName) {
            __aClass = AddNewFavortiteTag.class;
            __url = "/practice/favorite/addnewtag";
            __pid = "apiprac";
            __method = 1;
            this.tagName = tagName;
        }
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A supported proxy result is returned as is. Otherwise a new Input wraps the given
         * tagName, null included.
         */
        public static Input buildInput(String tagName) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tagName}, null, changeQuickRedirect, true, 17788, new Class[]{String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(tagName);
        }

        /**
         * 标签名称
         */
        public String tagName;


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17786, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new one-entry map is built on each call. A null tagName is kept as a null value
            // under its key.
            Map<String, Object> map = new HashMap<>();
            map.put("tagName", tagName);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17787, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
			// The path and key are passed together, and tagName is appended last through appendConverted,
			// which returns the finished string.
			StringHelper.appendEncoded(__pid, "/practice/favorite/addnewtag?&tagName=", sb);
            return RatingBundleReader.appendConverted(tagName, sb);
        }
    }
}
