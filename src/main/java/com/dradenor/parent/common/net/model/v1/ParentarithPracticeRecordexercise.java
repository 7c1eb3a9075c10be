/*
 * Describes a request that submits one exercise's results, and the summary that comes back. The
 * reply holds a correct rate, a score, an exercise id, a numeric title type and a last speed,
 * mostly as strings. The nested Input takes seven strings and three longs and stores them in
 * public fields. getParams and toString read those fields under matching names. Each method lets
 * PatchProxy return a patched result first.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ParentarithPracticeRecordexercise implements Serializable {

    public String correctRate = "";
    public String score = "";
    public String exerciseId = "";
    /**
     * Unlike the other reply fields this one is numeric, so it defaults to 0 rather than an empty
     * string.
     */
    public long mainTitleType = 0;
    public String lastSpeed = "";

    public static class Input extends InputBase {

        public static final String URL = "/parentarith/practice/recordexercise";
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The result strings, such as exerciseResult, shushiResult and knowledgeResult, are taken
         * as ready-made text, and nothing here parses or checks them. timeCost (a string) and
         * timeCostMs (a long) are both kept and sent, and neither is derived from the other.
         */
        private Input(String sectionId, String exerciseResult, String exerciseType, String timeCost, String isHandWrite, String shushiResult, String knowledgeResult, long typeArithBookReport, long typeArithBookReportId, long timeCostMs) {

            __aClass = ParentarithPracticeRecordexercise.class;
            __url = "/parentarith/practice/recordexercise";
            __pid = "zybksfxx";
            __method = 1;

            this.sectionId = sectionId;
            this.exerciseResult = exerciseResult;
            this.exerciseType = exerciseType;
            this.timeCost = timeCost;
            this.isHandWrite = isHandWrite;
            this.shushiResult = shushiResult;
            this.knowledgeResult = knowledgeResult;
            this.typeArithBookReport = typeArithBookReport;
            this.typeArithBookReportId = typeArithBookReportId;
            this.timeCostMs = timeCostMs;
        }

        public static Input buildInput(String sectionId, String exerciseResult, String exerciseType, String timeCost, String isHandWrite, String shushiResult, String knowledgeResult, long typeArithBookReport, long typeArithBookReportId, long timeCostMs) {
            // The three longs are boxed with new Long to fit the Object array, while the Class
            // array lists long.class for them. Both arrays must follow the parameter order
            // exactly, seven Strings then three longs.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionId, exerciseResult, exerciseType, timeCost, isHandWrite, shushiResult, knowledgeResult, new Long(typeArithBookReport), new Long(typeArithBookReportId), new Long(timeCostMs)}, null, changeQuickRedirect, true, 50490, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, long.class, long.class, long.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sectionId, exerciseResult, exerciseType, timeCost, isHandWrite, shushiResult, knowledgeResult, typeArithBookReport, typeArithBookReportId, timeCostMs);

        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50488, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            Map<String, Object> params = new HashMap<>();

            // Ten keys are always put, and string fields that are null go in as null values.
            params.put("sectionId", sectionId);
            params.put("exerciseResult", exerciseResult);
            params.put("exerciseType", exerciseType);
            params.put("timeCost", timeCost);
            params.put("isHandWrite", isHandWrite);
            params.put("shushiResult", shushiResult);
            params.put("knowledgeResult", knowledgeResult);
            // The long fields are autoboxed, so readers of this map get Long objects for these
            // three keys, not strings.
            params.put("typeArithBookReport", typeArithBookReport);
            params.put("typeArithBookReportId", typeArithBookReportId);
            params.put("timeCostMs", timeCostMs);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50489, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Longs are written in decimal, so typeArithBookReport 2, typeArithBookReportId 105
            // and timeCostMs 4500 end the string with
            // "&typeArithBookReport=2&typeArithBookReportId=105&timeCostMs=4500".
            sb.append(NetworkConfig.resolveAddress(__pid)).append("/parentarith/practice/recordexercise?").append("&sectionId=").append(sectionId)
            .append("&exerciseResult=").append(exerciseResult)
            .append("&exerciseType=").append(exerciseType)
            .append("&timeCost=").append(timeCost)
            .append("&isHandWrite=").append(isHandWrite)
            .append("&shushiResult=").append(shushiResult)
            .append("&knowledgeResult=").append(knowledgeResult)
            .append("&typeArithBookReport=").append(typeArithBookReport)
            .append("&typeArithBookReportId=").append(typeArithBookReportId)
            .append("&timeCostMs=").append(timeCostMs);

            return sb.toString();
        }
        public String sectionId;
        public String exerciseResult;
        public String exerciseType;
        public String timeCost;
        public String isHandWrite;
        public String shushiResult;
        public String knowledgeResult;
        /**
         * As primitives these can never be null, unlike the string fields, which may be null and
         * then print as "null" in toString.
         */
        public long typeArithBookReport;
        public long typeArithBookReportId;
        public long timeCostMs;
    }

}
