/*
 * Defines the "/support/pay/purecontract" request, whose reply carries two strings, contractCode
 * and payParam, both empty by default. Input takes items, payChannel and extInfo through
 * buildInput. getParams maps these under keys of the same names, and toString writes them into a
 * query in that same order after a pid-based prefix.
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

public class PlatPayPureContract implements Serializable {
    public String contractCode = "";

    public String payParam = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String items;

        public String payChannel;

        public String extInfo;

        /**
         * Sets pid "vip", as the cashier request does, but with a method code of 1; the three
         * values are stored as given, without checks.
         */
        private Input(String items, String payChannel, String extInfo) {

            this.__aClass = PlatPayPureContract.class;
            this.__url = "/support/pay/purecontract";
            this.__pid = "vip";
            this.__method = 1;
            this.items = items;
            this.payChannel = payChannel;
            this.extInfo = extInfo;
        }

        public static Input buildInput(String items, String payChannel, String extInfo) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items, payChannel, extInfo}, null, changeQuickRedirect, true, 18259, new Class[]{String.class, String.class, String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(items, payChannel, extInfo);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18257, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A fresh HashMap with exactly three entries, where nulls are kept as null values; its
            // iteration order is not defined.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("items", this.items);
            params.put("payChannel", this.payChannel);
            params.put("extInfo", this.extInfo);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18258, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each literal names the next key and the following call supplies its value: items is
            // paired with "&payChannel=", payChannel with "&extInfo=", and extInfo closes the
            // string through appendConverted, whose return value is the result.
            StringHelper.appendEncoded(this.__pid, "/support/pay/purecontract?&items=", sb);
            PreferenceHelper.appendEncodedPart(this.items, "&payChannel=", sb);
            PreferenceHelper.appendEncodedPart(this.payChannel, "&extInfo=", sb);
            return RatingBundleReader.appendConverted(this.extInfo, sb);
        }
    }
}
