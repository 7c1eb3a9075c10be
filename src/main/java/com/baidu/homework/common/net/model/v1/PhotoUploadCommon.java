/*
 * Describes an upload reply (pid, width, height, url) and an Input whose path is supplied by the
 * caller. buildInput stores that path as __url along with an empty pid. getParams returns an empty
 * map, so no parameter travels through it. toString joins the address resolved from the pid with
 * the path and a question mark. buildInput, getParams and toString each check for a Robust patch
 * before running their own body.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import android.support.v4.media.StringConcat;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求地址:/napi/ajax/picture
 */
public class PhotoUploadCommon implements Serializable {
    public String pid = "";
    public long width = 0;
    public long height = 0;
    public String url = "";

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        private Input(String url) {
            this.__aClass = PhotoUploadCommon.class;
            this.__method = 1;
            // toString reads __url, so each Input prints its own url.
            this.__url = url;
            // toString passes this empty pid to NetworkConfig.resolveAddress.
            this.__pid = "";
        }

        public static Input buildInput(String url) {
            // The caller's url is both the argument offered to the patch and the value the
            // constructor stores.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 18237,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(url);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18235,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // A new empty map is made on each call, so a caller that fills it does not change the
            // next result.
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18236,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The address is resolved anew on every call, so the prefix follows the current
            // network config.
            sb.append(NetworkConfig.resolveAddress(__pid));
            return StringConcat.d(this.__url, "?", sb);
        }
    }
}
