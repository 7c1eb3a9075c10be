/*
 * Carries the reply of the /vipols/ask/ask request, whose only content is an int status defaulting
 * to 0, and builds that request. Input takes the ten question fields through buildInput and stores
 * them with the "vip" pid and __method 1. It then emits them either as a map in getParams or as a
 * query string in toString, in the same key order.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.media.RatingBundleReader;

import java.util.HashMap;
import java.util.Map;

public class Ask implements java.io.Serializable {
    public int status = 0;


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tid;
        public String question;
        public String questionImg;
        public int courseId;
        public int gradeId;
        public int askType;
        public int questionType;
        public int freeAsk;
        public int source;
        public String extData;


        public static Input buildInput(String tid, String question, String questionImg, int courseId, int gradeId, int askType, int questionType, int freeAsk, int source, String extData) {
            // Robust hotfix hook: a loaded patch may supply the result instead
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tid, question, questionImg, courseId, gradeId, askType, questionType, freeAsk, source, extData},
                    null, changeQuickRedirect, true, 17820,
                    new Class[]{String.class, String.class, String.class, int.class, int.class, int.class, int.class, int.class, int.class, String.class},
                    Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            // The factory passes all ten arguments straight to the private constructor with no
            // checks, so null strings or negative ids are kept.
            return new Input(tid, question, questionImg, courseId, gradeId, askType, questionType, freeAsk, source, extData);
        }

        private Input(String tid, String question, String questionImg, int courseId, int gradeId, int askType, int questionType, int freeAsk, int source, String extData) {
            __aClass = Ask.class;
            __url = "/vipols/ask/ask";
            __pid = "vip";
            __method = 1;
            this.tid = tid;
            this.question = question;
            this.questionImg = questionImg;
            this.courseId = courseId;
            this.gradeId = gradeId;
            this.askType = askType;
            this.questionType = questionType;
            this.freeAsk = freeAsk;
            this.source = source;
            this.extData = extData;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17818,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Each call returns a fresh HashMap; a null tid, question, questionImg or extData
            // becomes a null value, and the six int fields are boxed to Integer.
            HashMap<String, Object> map = new HashMap<>();
            map.put("tid", tid);
            map.put("question", question);
            map.put("questionImg", questionImg);
            map.put("courseId", courseId);
            map.put("gradeId", gradeId);
            map.put("askType", askType);
            map.put("questionType", questionType);
            map.put("freeAsk", freeAsk);
            map.put("source", source);
            map.put("extData", extData);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17819,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/vipols/ask/ask?&tid=", builder);
            // tid, question and questionImg each go through appendEncodedPart together with the
            // label of the key after them, ending at the courseId label, so the int chain below
            // starts with courseId's value.
            PreferenceHelper.appendEncodedPart(tid, "&question=", builder);
            PreferenceHelper.appendEncodedPart(question, "&questionImg=", builder);
            PreferenceHelper.appendEncodedPart(questionImg, "&courseId=", builder);
            // The six ints are appended raw; with courseId 2, gradeId 7, askType 0, questionType
            // 1, freeAsk 0 and source 4, this adds
            // 2&gradeId=7&askType=0&questionType=1&freeAsk=0&source=4&extData= to the text.
            StringBuilder tail = builder.append(courseId).append("&gradeId=").append(gradeId).append("&askType=")
                    .append(askType).append("&questionType=").append(questionType).append("&freeAsk=").append(freeAsk)
                    .append("&source=").append(source).append("&extData=");
            // The builder, now ending in the extData label, is handed with extData to
            // RatingBundleReader.appendConverted, and whatever that returns is the final string.
            return RatingBundleReader.appendConverted(extData, tail);
        }
    }
}
