/*
 * Describes a request for a section's practice questions and the three lists that come back.
 * Question, ShushiListItem and knowledge items share tid, question, answer and type fields, and
 * each adds its own extras. ShushiListItem nests rows of columns of text cells. The nested Input
 * carries five strings: section id, amount, a clear flag, and start and end times, all passed
 * through unparsed. toString emits them in constructor order after the resolved address, and
 * getParams uses the same keys. Each method lets PatchProxy answer first.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentarithPracticeQuestions implements Serializable {

    public List<QuestionListItem> questionList = new ArrayList<QuestionListItem>();
    public List<ShushiListItem> shushiList = new ArrayList<ShushiListItem>();
    public List<KnowledgeListItem> knowledgeList = new ArrayList<KnowledgeListItem>();

    public static class QuestionListItem implements Serializable {

        public String tid = "";

        public String question = "";

        public String answer = "";

        /**
         * A list of integers per question, kept apart from answer; no code here ties its length to
         * the answer text.
         */
        public List<Integer> strokesNum = new ArrayList<Integer>();

        public String multiAnswer = "";

        public int type = 0;

        public String voiceUrl = "";

    }

    public static class ShushiListItem implements Serializable {

        public String tid = "";

        public String question = "";

        public String answer = "";

        public int type = 0;

        public List<RowsItem> rows = new ArrayList<RowsItem>();

        /**
         * rowType is a plain int, and no code in this class interprets it.
         */
        public static class RowsItem implements Serializable {

            public int rowType = 0;

            /**
             * Each row holds a list of ColsItem, each with one content string, so a grid of r rows
             * and c columns is r lists of c strings.
             */
            public List<ColsItem> cols = new ArrayList<ColsItem>();

            public static class ColsItem implements Serializable {

                public String content = "";

            }

        }

    }

    public static class KnowledgeListItem implements Serializable {

        public String tid = "";

        public String question = "";

        public String answer = "";

        public int type = 0;

        public String voiceUrl = "";

        public String options = "";

        public String parsing = "";

        public int latexType = 0;

        public int arrangeType = 0;

        public int contentType = 0;

    }

    public static class Input extends InputBase {

        public static final String URL = "/parentarith/practice/questions";
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Amount, flag and times are all strings, so the caller must format numbers and flags. No
         * range or order check is made, and a start later than the end is passed on as is.
         */
        private Input(String sectionId, String questionAmount, String isClear, String startTime, String endTime) {

            __aClass = ParentarithPracticeQuestions.class;
            __url = "/parentarith/practice/questions";
            __pid = "zybksfxx";
            __method = 1;

            this.sectionId = sectionId;
            this.questionAmount = questionAmount;
            this.isClear = isClear;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public static Input buildInput(String sectionId, String questionAmount, String isClear, String startTime, String endTime) {
            // Five arguments are placed in the Object array alongside a Class array of five String
            // entries, and both arrays follow the parameter order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionId, questionAmount, isClear, startTime, endTime}, null, changeQuickRedirect, true, 50487, new Class[]{String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sectionId, questionAmount, isClear, startTime, endTime);

        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50485, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            Map<String, Object> params = new HashMap<>();

            // Every key is put even when its value is null or empty, so the map always has five
            // entries.
            params.put("sectionId", sectionId);
            params.put("questionAmount", questionAmount);
            params.put("isClear", isClear);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50486, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // For sectionId "7", questionAmount "20", isClear "0" and empty times, the tail is
            // "?&sectionId=7&questionAmount=20&isClear=0&startTime=&endTime=", so an empty string
            // yields a key with no value.
            sb.append(NetworkConfig.resolveAddress(__pid)).append("/parentarith/practice/questions?").append("&sectionId=").append(sectionId)
            .append("&questionAmount=").append(questionAmount)
            .append("&isClear=").append(isClear)
            .append("&startTime=").append(startTime)
            .append("&endTime=").append(endTime);

            return sb.toString();
        }
        public String sectionId;
        public String questionAmount;
        public String isClear;
        public String startTime;
        public String endTime;
    }

}
