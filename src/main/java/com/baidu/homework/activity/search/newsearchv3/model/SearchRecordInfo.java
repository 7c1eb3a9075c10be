/*
 * Holds the same record fields as SearchRecord and reuses its nested answer, picture, subject and
 * statistics types, all preset so that a freshly constructed instance has no null members; unlike
 * SearchRecord it has no isComposition field. RecordCorrectRequest carries seven parameters for
 * the record correct call: getParams maps them to keys, and toString prints them after the address
 * resolved from __pid. Both methods return PatchProxy's result instead when it reports
 * isSupported.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchRecordInfo implements Serializable {
    /**
     * These members are created with the record, so answers, picture, searchInfo and staticInfo
     * can be read without a null check.
     */
    public SearchRecord.AnswerInfo answers = new SearchRecord.AnswerInfo();
    public int delay = 0;
    public int encode = 0;
    public int hasHandWrite = 0;
    public int haveHw = 0;
    public int isOralOrMulti = 0;
    public String logExt = "";
    public int maxSeqNo = 0;
    public SearchRecord.PictureInfo picture = new SearchRecord.PictureInfo();
    public String pageId = "";
    public String pageIds = "";
    public int queryType = 0;
    public int rotateAngle = 0;
    public SearchRecord.SearchSubject searchInfo = new SearchRecord.SearchSubject();
    public String sid = "";
    public SearchRecord.StaticInfo staticInfo = new SearchRecord.StaticInfo();
    public int targetTidIndex = 0;
    public String validatedInfo = "";
    public int videoTag = 0;

    /**
     * Request for /search/record/correct. There is no builder, and nothing in this class sets
     * __pid or __url, so toString starts from the address of whatever __pid holds when it is called.
     */
    public static final class RecordCorrectRequest extends InputBase {
        /**
         * Passed to both PatchProxy.proxy calls below; when a call reports isSupported, its result
         * replaces the method body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * abTest, upSpeed and dwSpeed go out under the lowercase keys abtest, upspeed and dwspeed
         * in both getParams and toString.
         */
        public String abTest;
        public String dwSpeed;
        public long firstActTime;
        public int gradeId;
        public String sid;
        public String targetTid;
        public String upSpeed;

        /**
         * Returns a new HashMap of all seven fields on each call; null strings are kept as null
         * values, and the key order is not fixed.
         */
        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public final Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7901, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("sid", this.sid);
            hashMap.put("gradeId", Integer.valueOf(this.gradeId));
            hashMap.put("abtest", this.abTest);
            hashMap.put("upspeed", this.upSpeed);
            hashMap.put("dwspeed", this.dwSpeed);
            hashMap.put("targetTid", this.targetTid);
            hashMap.put("firstActTime", Long.valueOf(this.firstActTime));
            return hashMap;
        }

        @Override
        public final String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7902, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The path ends in ? and the first key is written as &sid=, so with sid s1 and gradeId
            // 5 the text continues /search/record/correct?&sid=s1&gradeId=5&abtest=..., and null
            // strings print as null.
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(this.__pid));
            sb.append("/search/record/correct?");
            sb.append("&sid=");
            sb.append(this.sid);
            sb.append("&gradeId=");
            sb.append(this.gradeId);
            sb.append("&abtest=");
            sb.append(this.abTest);
            sb.append("&upspeed=");
            sb.append(this.upSpeed);
            sb.append("&dwspeed=");
            sb.append(this.dwSpeed);
            sb.append("&targetTid=");
            sb.append(this.targetTid);
            sb.append("&firstActTime=");
            sb.append(this.firstActTime);
            return sb.toString();
        }
    }
}
