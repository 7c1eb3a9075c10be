/*
 * Holds both a request and the shape of its reply. Input carries six int settings: buildInput
 * makes one, getParams boxes the six into a map, and toString renders them after the host from
 * AppConfig. The outer fields, plus the nested TempKeys and PkInfo, start as empty strings, zeros
 * and empty lists, so a fresh instance has no null member to guard against. getParams, toString
 * and buildInput each yield to a Robust patch when PatchProxy reports one as supported.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportsJumpPre implements Serializable {
    public long canEnterHighLight = 0;
    public int record = 0;
    public int recordId = 0;
    /**
     * Created eagerly, so tempKeys is non-null on a new object even before any values are set.
     */
    public TempKeys tempKeys = new TempKeys();
    public String uname = "";
    public String avatar = "";
    public PkInfo pkInfo = new PkInfo();

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String URL = "/sports/jump/pre";
        public int duration;
        public int isPk;
        public int isPx;
        public int num;
        public int planId;
        public int type;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33505, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            // Keys match the parameter names, and the map is new on each call. HashMap keeps no
            // key order, unlike the fixed order toString writes.
            HashMap hashMap = new HashMap();
            hashMap.put("type", Integer.valueOf(this.type));
            hashMap.put("duration", Integer.valueOf(this.duration));
            hashMap.put("num", Integer.valueOf(this.num));
            hashMap.put("planId", Integer.valueOf(this.planId));
            hashMap.put("isPx", Integer.valueOf(this.isPx));
            hashMap.put("isPk", Integer.valueOf(this.isPk));
            return hashMap;
        }

        /**
         * All six parameters are ints, so swapping two of them still compiles. Keep the order used
         * by buildInput and by its PatchProxy Class array.
         */
        private Input(int type, int duration, int num, int planId, int isPx, int isPk) {
            this.__aClass = SportsJumpPre.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.type = type;
            this.duration = duration;
            this.num = num;
            this.planId = planId;
            this.isPx = isPx;
            this.isPk = isPk;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33506, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // For example, type 1, duration 60, num 0, planId 3, isPx 0 and isPk 1 yield the host
            // followed by /sports/jump/pre?&type=1&duration=60&num=0&planId=3&isPx=0&isPk=1.
            StringBuilder sb = new StringBuilder();
            sb.append(AppConfig.getHost(this.__pid));
            sb.append(URL);
            sb.append("?&type=");
            sb.append(this.type);
            sb.append("&duration=");
            sb.append(this.duration);
            sb.append("&num=");
            sb.append(this.num);
            sb.append("&planId=");
            sb.append(this.planId);
            sb.append("&isPx=");
            sb.append(this.isPx);
            sb.append("&isPk=");
            sb.append(this.isPk);
            return sb.toString();
        }

        public static Input buildInput(int type, int duration, int num, int planId, int isPx, int isPk) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(duration), new Integer(num), new Integer(planId), new Integer(isPx), new Integer(isPk)}, null, changeQuickRedirect, true, 33507, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Input.class);
            return patchProxyResult.isSupported ? (Input) patchProxyResult.result : new Input(type, duration, num, planId, isPx, isPk);
        }
    }

    /**
     * A plain holder of three strings and two int time values. Nothing in this class reads or
     * checks them.
     */
    public static class TempKeys implements Serializable {
        public String sessionToken = "";
        public String tmpSecretId = "";
        public String tmpSecretKey = "";
        public int startTime = 0;
        public int expiredTime = 0;
    }

    public static class PkInfo implements Serializable {
        public long rivalUid = 0;
        public long rivalNum = 0;
        public String rivalAvatar = "";
        public String rivalName = "";
        /**
         * A raw ArrayList assigned to a List<Integer>. It starts empty, never null.
         */
        public List<Integer> rivalDetail = new ArrayList();
        public long rivalRid = 0;
    }
}
