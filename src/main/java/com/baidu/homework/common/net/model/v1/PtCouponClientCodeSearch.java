/*
 * Describes a coupon code search request sent under pid vip, and a response holding a list of
 * coupon entries with total, pn, rn and hasMore. buildInput stores serviceId, keywords, pn and rn
 * on a new Input, whose constructor fixes the path and a __method of 1. getParams returns the four
 * values by key, and toString writes them after the path in the order serviceId, keywords, pn, rn.
 * Each Input method first lets PatchProxy return a patched result.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

public class PtCouponClientCodeSearch implements Serializable {
    public static class Input extends InputBase {
        /**
         * Passed to PatchProxy.proxy with ids 18337 to 18339, one per method. A result with
         * isSupported set is returned as is.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * All four values go to PatchProxy in an Object array, with the three ints boxed and typed
         * as Integer.TYPE.
         */
        public static Input buildInput(int serviceId, String keywords, int pn, int rn) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(serviceId), keywords, new Integer(pn), new Integer(rn)}, null, changeQuickRedirect, true, 18339, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(serviceId, keywords, pn, rn);
        }

        private Input(int serviceId,String keywords,int pn,int rn) {
            this.__aClass = PtCouponClientCodeSearch.class;
            this.__url = "/support/coupon/clientcodesearch";
            this.__pid = "vip";
            this.__method = 1;
            this.serviceId = serviceId;
            this.keywords = keywords;
            this.pn = pn;
            this.rn = rn;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18337, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Ints are autoboxed into the map, and keywords is stored as given, null included. The
            // map reflects the field values at call time.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("serviceId", serviceId);
            params.put("keywords", keywords);
            params.put("pn", pn);
            params.put("rn", rn);
            return params;
        }
    
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18338, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Mixes two styles. The ints serviceId, pn and rn are added with StringBuilder.append,
            // with their labels written by hand. keywords goes through the helper together with
            // the "&pn=" label. With serviceId 5, pn 0 and rn 20, those parts read "serviceId=5",
            // "&pn=0" and "&rn=20".
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/support/coupon/clientcodesearch?&serviceId=", sb);
            sb.append(serviceId);
            sb.append("&keywords=");
            PreferenceHelper.appendEncodedPart(keywords, "&pn=", sb);
            sb.append(pn);
            sb.append("&rn=");
            sb.append(rn);
            return sb.toString();
        }
        
        public int serviceId;
        public String keywords;
        public int pn;
        public int rn;
    }
    
    public List<ListItem> list = new ArrayList<ListItem>();
    public int total = 0;
    public int pn = 0;
    /**
     * rn starts at 20, unlike the other numbers here, which start at 0 or false.
     */
    public int rn = 20;
    public boolean hasMore = false;
    
    public static class ListItem implements Serializable {
        public int couponId = 0;
        public String code = "";
        public String useBeginDate = "";
        public String useEndDate = "";
        public String title = "";
        public String label = "";
        /**
         * amount is a double, so fractional values are kept; unit is held as a separate string.
         */
        public double amount = 0;
        public String unit = "";
        public String desc = "";
        public String redirectUrl = "";
    }
}
