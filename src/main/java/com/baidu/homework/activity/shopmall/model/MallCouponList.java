/*
 * Holds a coupon count and a list of coupon records, plus the Input that describes the
 * /mall/coupon/list request that fills them. The request carries a single opaque string, data,
 * which buildInput stores and getParams sends under the key "data". toString shows the same value
 * appended to the base URL. The constructor records this class and the path in the InputBase
 * fields, which links the request to this model.
 */
package com.baidu.homework.activity.shopmall.model;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallCouponList implements Serializable {
    /**
     * Kept apart from couponList; nothing here derives one from the other, so the two can differ.
     */
    public int couponCount = 0;
    /**
     * Never null by default; an unfilled instance holds zero coupons.
     */
    public List<CouponListItem> couponList = new ArrayList<>();

    public static class CouponListItem implements Serializable {
        public long couponId = 0;
        public String couponCode = "";
        public String name = "";
        public String describe = "";
        public int type = 0;//　优惠券的类型 101601：现金券   101602：折扣券
        public int fullMoney = 0;
        public int freeMoney = 0;
        public long beginTime = 0;
        public long endTime = 0;
        public int status = 0;
        public int validType = 0;
        public long groupId = 0;
        /**
         * Defaults to false on each new item.
         */
        public boolean selected = false;
    }

    public static class Input extends InputBase {
        public static final String URL = "/mall/coupon/list";
        /**
         * Static redirect handle checked by each PatchProxy.proxy call below; when the call
         * reports isSupported, the proxy's result replaces the method body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public String data;

        /**
         * Private, so instances come only from buildInput.
         */
        private Input(String data) {
            __aClass = MallCouponList.class;
            __url = URL;
            __method = 1;
            this.data = data;
        }

        /**
         * The string is stored exactly as given, including null.
         */
        public static Input buildInput(String data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 9744, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(data);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9742, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            HashMap<String, Object> keyValues = new HashMap<String, Object>();
            // A null data is put into the map as a null value rather than left out.
            keyValues.put("data", data);
            return keyValues;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9743, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(AppEnvironment.getBaseUrl()).append(URL).append("?");
            // StringBuilder appends a null data as the text "null". For data "abc" this yields the
            // base URL plus "/mall/coupon/list?&data=abc".
            sb.append("&data=").append(data);

            return sb.toString();
        }
    }
}
