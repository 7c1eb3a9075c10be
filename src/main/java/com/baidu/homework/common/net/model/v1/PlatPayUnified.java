/*
 * Defines the "/support/pay/unified" request and its reply of an order id, a channel id, a pay
 * channel and a pay parameter. Input carries six values. buildInput creates it, getParams returns
 * the values under their field names, and toString renders them after the configured base URL in
 * the order items, payChannel, totalFee, coupons, isGray, extInfo. The two int fields go into the
 * query as plain decimals, while the four strings pass through helper calls.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ServerConfig;
import app.media.RatingBundleReader;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PlatPayUnified implements Serializable {
    public long orderId = 0;

    public int channelId = 0;

    public String payChannel = "";

    public String payParam = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String items;

        public String payChannel;

        public int totalFee;

        public String coupons;

        public int isGray;

        public String extInfo;

        /**
         * No __pid is set for this request. toString starts from ServerConfig.getBaseUrl()
         * instead of a pid-based prefix.
         */
        private Input(String items, String payChannel, int totalFee, String coupons, int isGray, String extInfo) {

            this.__aClass = PlatPayUnified.class;
            this.__url = "/support/pay/unified";
            this.__method = 1;
            this.items = items;
            this.payChannel = payChannel;
            this.totalFee = totalFee;
            this.coupons = coupons;
            this.isGray = isGray;
            this.extInfo = extInfo;
        }

        public static Input buildInput(String items, String payChannel, int totalFee, String coupons, int isGray, String extInfo) {
            // The int arguments are boxed for the proxy array, while Integer.TYPE marks them as
            // primitive in the signature array; a supported proxy result is returned instead of a
            // new Input.
            Object[] proxyParamList = new Object[]{items, payChannel, new Integer(totalFee), coupons, new Integer(isGray), extInfo};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyParamList, null, changeQuickRedirect, true, 18262, new Class[]{String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(items, payChannel, totalFee, coupons, isGray, extInfo);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18260, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Six entries, with the ints autoboxed and null strings kept as null values; a new map
            // is built on every call.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("items", this.items);
            params.put("payChannel", this.payChannel);
            params.put("totalFee", this.totalFee);
            params.put("coupons", this.coupons);
            params.put("isGray", this.isGray);
            params.put("extInfo", this.extInfo);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18261, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(ServerConfig.getBaseUrl());
            // The path literal is appended raw and ends with "items=", so the value passed to the
            // next call fills that key.
            sb.append("/support/pay/unified?&items=");
            PreferenceHelper.appendEncodedPart(this.items, "&payChannel=", sb);
            PreferenceHelper.appendEncodedPart(this.payChannel, "&totalFee=", sb);
            // totalFee is written as a decimal, so 990 gives "&totalFee=990&coupons=", and the
            // coupons value then follows that literal.
            sb.append(this.totalFee);
            sb.append("&coupons=");
            PreferenceHelper.appendEncodedPart(this.coupons, "&isGray=", sb);
            // StringBuilder.append returns the same builder, so tail is sb itself; an isGray of 1
            // adds "1&extInfo=" before extInfo is appended last.
            StringBuilder tail = sb.append(this.isGray).append("&extInfo=");
            return RatingBundleReader.appendConverted(this.extInfo, tail);
        }
    }
}
