/*
 * Carries the largest request here. Eighteen values, ints and strings, are passed to buildInput,
 * stored by the private constructor, emitted by getParams as a map, and written by toString as a
 * query on the host from AppConfig. The outer class holds reply fields, with medal a list of
 * MedalItem entries. When a value is added or removed, the constructor call in buildInput, the map
 * and the query must stay in step, and the PatchProxy Object and Class arrays must match the
 * parameter list entry for entry. getParams, toString and buildInput each return a Robust patch
 * result first when one is supported.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportsJumpReport implements Serializable {
    public long pxScore = 0;
    public long rank = 0;
    public int id = 0;
    public int isNewRecord = 0;
    /**
     * Starts as an empty list, so code looping over medals on a fresh instance sees zero items
     * rather than null.
     */
    public List<MedalItem> medal = new ArrayList();

    public static class Input extends InputBase {
        /**
         * Static and shared by every Input. While it holds no patch that supports a method,
         * PatchProxy reports no support and the normal body runs.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String URL = "/sports/jump/report";
        public String detail;
        public int duration;
        public int grade;
        public int gtType;
        public String gtBehaviorId;
        public String gtTaskId;
        public String gtActivityId;
        public int highLightCoin;
        public String jumpfrom;
        public String localId;
        public int interruptTimes;
        public int isPx;
        public int num;
        public String pkInfo;
        public int score;
        public int sex;
        public int totalCoin;
        public int type;

        /**
         * Seven of the parameters are strings and eleven are ints. Because neighbours often share
         * a type, a misordered argument compiles without warning and shifts values between keys.
         */
        private Input(int type, int duration, int num, int interruptTimes, String detail, String localId, String jumpfrom, int isPx, int score, int grade, int sex, int totalCoin, int highLightCoin, int gtType, String gtBehaviorId, String gtTaskId, String gtActivityId, String pkInfo) {
            this.__aClass = SportsJumpReport.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.type = type;
            this.duration = duration;
            this.num = num;
            this.interruptTimes = interruptTimes;
            this.detail = detail;
            this.localId = localId;
            this.jumpfrom = jumpfrom;
            this.isPx = isPx;
            this.score = score;
            this.grade = grade;
            this.sex = sex;
            this.totalCoin = totalCoin;
            this.highLightCoin = highLightCoin;
            this.gtType = gtType;
            this.gtBehaviorId = gtBehaviorId;
            this.gtTaskId = gtTaskId;
            this.gtActivityId = gtActivityId;
            this.pkInfo = pkInfo;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33508, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            // Ints are boxed with Integer.valueOf, and strings go in as they are, nulls included.
            // The map is rebuilt on each call.
            HashMap hashMap = new HashMap();
            hashMap.put("type", Integer.valueOf(this.type));
            hashMap.put("duration", Integer.valueOf(this.duration));
            hashMap.put("num", Integer.valueOf(this.num));
            hashMap.put("interruptTimes", Integer.valueOf(this.interruptTimes));
            hashMap.put("detail", this.detail);
            hashMap.put("localId", this.localId);
            hashMap.put("jumpfrom", this.jumpfrom);
            hashMap.put("isPx", Integer.valueOf(this.isPx));
            hashMap.put("score", Integer.valueOf(this.score));
            hashMap.put("grade", Integer.valueOf(this.grade));
            hashMap.put("sex", Integer.valueOf(this.sex));
            hashMap.put("totalCoin", Integer.valueOf(this.totalCoin));
            hashMap.put("highLightCoin", Integer.valueOf(this.highLightCoin));
            hashMap.put("gtType", Integer.valueOf(this.gtType));
            hashMap.put("gtBehaviorId", this.gtBehaviorId);
            hashMap.put("gtTaskId", this.gtTaskId);
            hashMap.put("gtActivityId", this.gtActivityId);
            hashMap.put("pkInfo", this.pkInfo);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33509, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // Numbers are appended in decimal, while every string field passes through
            // StringUtils.urlEncode. Characters such as & or = inside detail or pkInfo are
            // therefore escaped rather than splitting the query.
            StringBuilder sb = new StringBuilder();
            sb.append(AppConfig.getHost(this.__pid));
            sb.append(URL);
            // The query opens with ?& and every later pair begins with &. For example, type 2 and
            // duration 30 start the query as ?&type=2&duration=30.
            sb.append("?&type=");
            sb.append(this.type);
            sb.append("&duration=");
            sb.append(this.duration);
            sb.append("&num=");
            sb.append(this.num);
            sb.append("&interruptTimes=");
            sb.append(this.interruptTimes);
            sb.append("&detail=");
            sb.append(StringUtils.urlEncode(this.detail));
            sb.append("&localId=");
            sb.append(StringUtils.urlEncode(this.localId));
            sb.append("&jumpfrom=");
            sb.append(StringUtils.urlEncode(this.jumpfrom));
            sb.append("&isPx=");
            sb.append(this.isPx);
            sb.append("&score=");
            sb.append(this.score);
            sb.append("&grade=");
            sb.append(this.grade);
            sb.append("&sex=");
            sb.append(this.sex);
            sb.append("&totalCoin=");
            sb.append(this.totalCoin);
            sb.append("&highLightCoin=");
            sb.append(this.highLightCoin);
            sb.append("&gtType=");
            sb.append(this.gtType);
            sb.append("&gtBehaviorId=");
            sb.append(StringUtils.urlEncode(this.gtBehaviorId));
            sb.append("&gtTaskId=");
            sb.append(StringUtils.urlEncode(this.gtTaskId));
            sb.append("&gtActivityId=");
            sb.append(StringUtils.urlEncode(this.gtActivityId));
            sb.append("&pkInfo=");
            sb.append(StringUtils.urlEncode(this.pkInfo));
            return sb.toString();
        }

        public static Input buildInput(int type, int duration, int num, int interruptTimes, String detail, String localId, String jumpfrom, int isPx, int score, int grade, int sex, int totalCoin, int highLightCoin, int gtType, String gtBehaviorId, String gtTaskId, String gtActivityId, String pkInfo) {
            // The Object array boxes each int with new Integer and passes strings directly. Its 18
            // entries line up with the 18 Class entries: Integer.TYPE for ints and String.class
            // for strings.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(duration), new Integer(num), new Integer(interruptTimes), detail, localId, jumpfrom, new Integer(isPx), new Integer(score), new Integer(grade), new Integer(sex), new Integer(totalCoin), new Integer(highLightCoin), new Integer(gtType), gtBehaviorId, gtTaskId, gtActivityId, pkInfo}, null, changeQuickRedirect, true, 33510, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class}, Input.class);
            // Without a patch, the ternary falls through to the private constructor with the same
            // arguments in the same order.
            return patchProxyResult.isSupported ? (Input) patchProxyResult.result : new Input(type, duration, num, interruptTimes, detail, localId, jumpfrom, isPx, score, grade, sex, totalCoin, highLightCoin, gtType, gtBehaviorId, gtTaskId, gtActivityId, pkInfo);
        }
    }

    /**
     * One entry of the medal list, with an image string, an int id and a title, all defaulting to
     * empty or zero.
     */
    public static class MedalItem implements Serializable {
        public String img = "";
        public int id = 0;
        public String title = "";
    }
}
