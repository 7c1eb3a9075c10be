/*
 * Models the ad configuration request and its reply. Input sends twelve device and client values
 * (seven ints, five strings) to the adx pid. AdxSdkbl, named as __aClass, holds the returned
 * settings: a blacklist string, several long timeouts and intervals, an int priority order and
 * show time, lists of ids, rotation periods and templates, an xml url, and FrequencycontrolItem
 * entries. As elsewhere, buildInput creates the Input, and getParams and toString read its current
 * public fields.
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

/**
 * 广告sdk黑名单
 */
public class AdxSdkbl implements Serializable {

    /**
     * 频控信息item
     */
    public static class FrequencycontrolItem implements Serializable {

        /**
         * A new item starts with times 0 and psid empty. Only these two fields are kept per entry.
         */
        public long times = 0L;
        /**
         * 频控id
         */
        public String psid = "";
    }

    /**
     * Every field here starts at 0, 0L, the empty string or an empty ArrayList, so a fresh
     * instance never has a null field.
     */
    public String sdkblacklist = "";

    /**
     * The timeouts and intervals are longs without stated units. Read them only as the values that
     * were received.
     */
    public long starttimeout = 0L;
    /**
     * 广告请求超时时间
     */
    public long loadtimeout = 0L;
    /**
     * 广告播放时间间隔
     */
    public long showinterval = 0L;

    public long apiinterval = 0L;

    public long videotimeout = 0L;
    /**
     * 投放sdk id
     *
     */
    public List<Object> sdkidlist = new ArrayList<>();
    /**
     * 第三方sdk投放优先级
     *
     */
    public int priorityorder = 0;
    /**
     * 第三方轮播时段列表
     *
     */
    public List<Object> rotationtimelist = new ArrayList<>();
    /**
     * 拉取的第三方sdk xml地址
     *
     */
    public String xmlurl = "";
    /**
     * 第三方sdk模板列表
     *
     */
    public List<Object> sdktemplatelist = new ArrayList<>();
    /**
     * 频控信息
     *
     */
    public List<FrequencycontrolItem> frequencycontrol = new ArrayList<>();

    public int showtime = 0;


    public static class Input extends InputBase {

        /**
         * All twelve fields are assigned from the arguments, replacing every initializer value,
         * including cuid's and v's empty strings.
         */
        private Input(int a, String devicebrand, String devicemodel, String os_version, int pm, int platform, int conn, int networkid, String cuid, String v, int avc, int group_supply) {
            __aClass = AdxSdkbl.class;
            __url = "/com/adx/sdkbl";
            __pid = "adx";
            __method = 1;
            this.a = a;
            this.devicebrand = devicebrand;
            this.devicemodel = devicemodel;
            this.os_version = os_version;
            this.pm = pm;
            this.platform = platform;
            this.conn = conn;
            this.networkid = networkid;
            this.cuid = cuid;
            this.v = v;
            this.avc = avc;
            this.group_supply = group_supply;
        }
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The seven ints are boxed with new Integer and the five strings are passed as they are.
         * The Class array mirrors the exact parameter order, so any signature change must update
         * the Object array, the Class array and the constructor call together.
         */
        public static Input buildInput(int a, String devicebrand, String devicemodel, String os_version, int pm, int platform, int conn, int networkid, String cuid, String v, int avc, int group_supply) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(a), devicebrand, devicemodel, os_version, new Integer(pm), new Integer(platform), new Integer(conn), new Integer(networkid), cuid, v, new Integer(avc), new Integer(group_supply)}, null, changeQuickRedirect, true, 17800, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(a, devicebrand, devicemodel, os_version, pm, platform, conn, networkid, cuid, v, avc, group_supply);
        }

        public int a = 0;
        /**
         * 品牌
         */
        public String devicebrand;
        /**
         * 型号
         */
        public String devicemodel;
        /**
         * 系统版本
         */
        public String os_version;

        public int pm = 0;
        /**
         * 客户端平台
         */
        public int platform = 0;

        public int conn = 0;
        /**
         * 运营商
         */
        public int networkid = 0;
        /**
         * 用户身份
         */
        public String cuid = "";
        /**
         * 客户端版本
         */
        public String v = "";
        /**
         * 版本号
         */
        public int avc = 0;

        public int group_supply = 0;


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17798, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Twelve entries keyed by the field names, including the underscores in os_version and
            // group_supply. Ints are boxed.
            Map<String, Object> map = new HashMap<>();
            map.put("a", a);
            map.put("devicebrand", devicebrand);
            map.put("devicemodel", devicemodel);
            map.put("os_version", os_version);
            map.put("pm", pm);
            map.put("platform", platform);
            map.put("conn", conn);
            map.put("networkid", networkid);
            map.put("cuid", cuid);
            map.put("v", v);
            map.put("avc", avc);
            map.put("group_supply", group_supply);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17799, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
			// The order matches the constructor. Ints are appended right after their key, and each
			// string goes through appendEncodedPart together with the key that follows it. For
			// example, pm 1, platform 2, conn 3 and networkid 4 give
			// &pm=1&platform=2&conn=3&networkid=4&cuid=.
			StringHelper.appendEncoded(__pid, "/com/adx/sdkbl?&a=", sb);
			sb.append(a);
			sb.append("&devicebrand=");
			PreferenceHelper.appendEncodedPart(devicebrand, "&devicemodel=", sb);
			PreferenceHelper.appendEncodedPart(devicemodel, "&os_version=", sb);
			PreferenceHelper.appendEncodedPart(os_version, "&pm=", sb);
			sb.append(pm);
			sb.append("&platform=");
			sb.append(platform);
			sb.append("&conn=");
			sb.append(conn);
			sb.append("&networkid=");
			sb.append(networkid);
			sb.append("&cuid=");
			PreferenceHelper.appendEncodedPart(cuid, "&v=", sb);
			PreferenceHelper.appendEncodedPart(v, "&avc=", sb);
			sb.append(avc);
			sb.append("&group_supply=");
			sb.append(group_supply);
            // group_supply is an int and comes last, so the builder is turned into the result
            // string directly.
            return sb.toString();
        }
    }
}
