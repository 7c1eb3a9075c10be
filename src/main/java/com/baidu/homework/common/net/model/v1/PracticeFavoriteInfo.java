/*
 * Models a favorite-info request under pid "apiprac" that sends no parameters, and its reply of
 * title, subTitle, seqNo, tagName and showFavoriteUrl. The reply fields default to empty strings
 * and 0. Input has no fields, so getParams returns an empty map and toString ends the path at '?'.
 * PatchProxy may supply the result of buildInput, getParams or toString instead.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PracticeFavoriteInfo implements Serializable {
    public String title = "";
    public String subTitle = "";
    public int seqNo = 0;
    public String tagName = "";
    public String showFavoriteUrl = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so Input instances come only from buildInput.
         */
        private Input() {
            __aClass = PracticeFavoriteInfo.class;
            this.__url = "/practice/api/favoriteinfo";
            this.__pid = "apiprac";
            this.__method = 1;
        }

        public static Input buildInput() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18300, new Class[0], Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input();
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18298, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new empty map on each call; this request carries no values.
            return new HashMap();
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18299, new Class[0], String.class);
            // UrlIntentHelper.b gets the pid, the path ending in '?' and a new builder, and its
            // result is returned.
            return proxy.isSupported ? (String) proxy.result : UrlIntentHelper.b(this.__pid, "/practice/api/favoriteinfo?", new StringBuilder());
        }
    }
}
