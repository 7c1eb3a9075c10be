/*
 * Defines the request for the "/support/pay/cashier" path and the reply it maps to: a product,
 * lists of coupons and payment channels, and integer totals. Input holds one string, items.
 * buildInput creates it, getParams returns it under the key "items", and toString renders it into
 * a query after a pid-based prefix. Every reply field starts at a non-null default, so the lists
 * are empty and the nested objects are already allocated.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatPayCashier implements Serializable {
    public Product product = new Product();

    public List<CouponsItem> coupons = new ArrayList<CouponsItem>();

    public List<PayChannelsItem> payChannels = new ArrayList<PayChannelsItem>();

    public int quantity = 0;

    public int totalFee = 0;

    public int reduceFee = 0;

    public int coin = 0;

    public String cashier = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String items;

        /**
         * Private constructor that sets the reply class, the path, the pid "vip" and a method code
         * of 0; every other request in these files uses 1.
         */
        private Input(String items) {

            this.__aClass = PlatPayCashier.class;
            this.__url = "/support/pay/cashier";
            this.__pid = "vip";
            this.__method = 0;
            this.items = items;
        }

        public static Input buildInput(String items) {
            // A supported proxy result replaces the new Input; otherwise items is passed through
            // as given, null included.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 18256, new Class[]{String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(items);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18254, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Built fresh on each call; its single entry holds items unchanged, so a null items
            // gives a null value under that key.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("items", this.items);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18255, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            // The literal ends with "items=", so the value appended next by appendConverted
            // becomes that key's value, and the string that call returns is the result.
            StringHelper.appendEncoded(this.__pid, "/support/pay/cashier?&items=", sb);
            return RatingBundleReader.appendConverted(this.items, sb);
        }
    }

    public static class PayChannelsItem implements Serializable {
        public int channelId = 0;

        public String payChannel = "";

        public String name = "";

        public int selected = 0;
    }

    public static class CouponsItem implements Serializable {
        public String code = "";
    }

    public static class Product implements Serializable {
        public int serviceId = 0;

        public int itemId = 0;

        public String iapId = "";

        public String name = "";

        public List<DescItem> desc = new ArrayList<DescItem>();

        public String priceString = "";

        public int price = 0;

        public int fee = 0;

        public static class DescItem implements Serializable {
            public String key = "";

            public String value = "";
        }
    }
}
