/*
 * Holds one page of coupon records with an int hasMore flag, plus the Input that describes the
 * /mall/coupon/invalid/list request for it. Callers get an Input only through buildInput, which
 * stores status, page number and page size. getParams turns those three values into the request's
 * parameter map, and toString renders the same values as a readable URL. The constructor also
 * writes this model class and the path into the InputBase fields, which ties the request to the
 * response type.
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

public class MallCouponInvalidList implements Serializable {
    /**
     * Starts as an empty list rather than null, so a default instance iterates over zero items.
     */
    public List<CouponListItem> couponList = new ArrayList<>();
    public int hasMore = 0;

    /**
     * One entry per coupon; every field defaults to an empty string or zero until filled.
     */
    public static class CouponListItem implements Serializable {
        public String name = "";
        public String describe = "";
        public long beginTime = 0;
        public long endTime = 0;
        public int freeMoney = 0;//优惠券面额
        public int status = 0;
    }

    public static class Input extends InputBase {
        public static final String URL = "/mall/coupon/invalid/list";
        /**
         * Static redirect handle given to each PatchProxy.proxy call in Input; a method returns
         * the proxy's result and skips its own body whenever that result reports isSupported.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public int pageNo;	//第几页
        public int pageSize;	//一页条数
        public int status;


        /**
         * Private, so buildInput is the single way to create an Input.
         */
        private Input(int status, int pageNo, int pageSize) {
            __aClass = MallCouponInvalidList.class;
            __url = URL;
            __method = 1;
            this.status = status;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        /**
         * Values pass through unchecked, so a zero or negative page number or size is kept as
         * given.
         */
        public static Input buildInput(int status, int pageNo, int pageSize) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{status, pageNo, pageSize}, null, changeQuickRedirect, true, 9741, new Class[]{int.class, int.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(status, pageNo, pageSize);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9739, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // Builds a new map on each call; the keys repeat the field names and the ints are
            // boxed to Integer.
            HashMap<String, Object> keyValues = new HashMap<String, Object>();
            keyValues.put("status", status);
            keyValues.put("pageNo", pageNo);
            keyValues.put("pageSize", pageSize);
            return keyValues;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9740, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each parameter is prefixed with "&", so the query starts "?&". For status 1, pageNo
            // 2 and pageSize 20 the result is the base URL followed by
            // "/mall/coupon/invalid/list?&status=1&pageNo=2&pageSize=20".
            sb.append(AppEnvironment.getBaseUrl()).append(URL).append("?");
            sb.append("&status=").append(status);
            sb.append("&pageNo=").append(pageNo);
            sb.append("&pageSize=").append(pageSize);

            return sb.toString();
        }
    }
}
