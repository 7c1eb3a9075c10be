/*
 * Defines the request that reports plan progress, whose reply keeps a single long id. Fourteen
 * values (longs, ints and strings) enter through buildInput and are stored by the private
 * constructor. getParams reads them back as a map, and toString writes them as a query on the host
 * from AppConfig, with strings url-encoded. Any change to the list must touch the constructor,
 * buildInput's arguments and its PatchProxy arrays, the map and the query together. getParams,
 * toString and buildInput each first return a Robust patch result when PatchProxy reports one.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SportsPlanReport implements Serializable {
    /**
     * Zero on a fresh instance until the reply fills it.
     */
    public long id = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String URL = "/sports/plan/report";
        public String detail;
        public int grade;
        public int gtType;
        public String gtBehaviorId;
        public String gtTaskId;
        public String gtActivityId;
        public String localId;
        /**
         * Unlike the int num of the jump report, num, planId, rid, time and type are longs here,
         * so their map values are Long, not Integer.
         */
        public long num;
        public int isEnd;
        public long planId;
        public long rid;
        public int sex;
        public long time;
        public long type;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33517, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            // Longs are boxed with Long.valueOf and ints with Integer.valueOf, so a reader of the
            // map must cast by field type. String fields, nulls included, go in as they are.
            HashMap hashMap = new HashMap();
            hashMap.put("rid", Long.valueOf(this.rid));
            hashMap.put("type", Long.valueOf(this.type));
            hashMap.put("planId", Long.valueOf(this.planId));
            hashMap.put("time", Long.valueOf(this.time));
            hashMap.put("num", Long.valueOf(this.num));
            hashMap.put("isEnd", Integer.valueOf(this.isEnd));
            hashMap.put("sex", Integer.valueOf(this.sex));
            hashMap.put("grade", Integer.valueOf(this.grade));
            hashMap.put("localId", this.localId);
            hashMap.put("detail", this.detail);
            hashMap.put("gtType", Integer.valueOf(this.gtType));
            hashMap.put("gtBehaviorId", this.gtBehaviorId);
            hashMap.put("gtTaskId", this.gtTaskId);
            hashMap.put("gtActivityId", this.gtActivityId);
            return hashMap;
        }

        /**
         * Five longs come first, then three ints, two strings, one int and three strings. An int
         * passed where a long is expected widens silently, so a shifted argument still compiles.
         */
        private Input(long rid, long type, long planId, long time, long num, int isEnd, int sex, int grade, String localId, String detail, int gtType, String gtBehaviorId, String gtTaskId, String gtActivityId) {
            this.__aClass = SportsPlanReport.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.rid = rid;
            this.type = type;
            this.planId = planId;
            this.time = time;
            this.num = num;
            this.isEnd = isEnd;
            this.sex = sex;
            this.grade = grade;
            this.localId = localId;
            this.detail = detail;
            this.gtType = gtType;
            this.gtBehaviorId = gtBehaviorId;
            this.gtTaskId = gtTaskId;
            this.gtActivityId = gtActivityId;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33518, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // For example, rid 1, type 2, planId 3, time 60, num 20 and isEnd 1 begin the query as
            // ?&rid=1&type=2&planId=3&time=60&num=20&isEnd=1, followed by sex, grade and the
            // encoded strings.
            StringBuilder sb = new StringBuilder();
            sb.append(AppConfig.getHost(this.__pid));
            sb.append(URL);
            sb.append("?&rid=");
            sb.append(this.rid);
            sb.append("&type=");
            sb.append(this.type);
            sb.append("&planId=");
            sb.append(this.planId);
            sb.append("&time=");
            sb.append(this.time);
            sb.append("&num=");
            sb.append(this.num);
            sb.append("&isEnd=");
            sb.append(this.isEnd);
            sb.append("&sex=");
            sb.append(this.sex);
            sb.append("&grade=");
            sb.append(this.grade);
            sb.append("&localId=");
            // Only the five string fields are encoded; numbers need no escaping.
            sb.append(StringUtils.urlEncode(this.localId));
            sb.append("&detail=");
            sb.append(StringUtils.urlEncode(this.detail));
            sb.append("&gtType=");
            sb.append(this.gtType);
            sb.append("&gtBehaviorId=");
            sb.append(StringUtils.urlEncode(this.gtBehaviorId));
            sb.append("&gtTaskId=");
            sb.append(StringUtils.urlEncode(this.gtTaskId));
            sb.append("&gtActivityId=");
            sb.append(StringUtils.urlEncode(this.gtActivityId));
            return sb.toString();
        }

        public static Input buildInput(long rid, long type, long planId, long time, long num, int isEnd, int sex, int grade, String localId, String detail, int gtType, String gtBehaviorId, String gtTaskId, String gtActivityId) {
            // Each long is boxed with new Long and each int with new Integer, and Long.TYPE or
            // Integer.TYPE marks the matching slot. The two arrays must keep the same 14-entry
            // order.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(rid), new Long(type), new Long(planId), new Long(time), new Long(num), new Integer(isEnd), new Integer(sex), new Integer(grade), localId, detail, new Integer(gtType), gtBehaviorId, gtTaskId, gtActivityId}, null, changeQuickRedirect, true, 33519, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Input.class);
            return patchProxyResult.isSupported ? (Input) patchProxyResult.result : new Input(rid, type, planId, time, num, isEnd, sex, grade, localId, detail, gtType, gtBehaviorId, gtTaskId, gtActivityId);
        }
    }
}
