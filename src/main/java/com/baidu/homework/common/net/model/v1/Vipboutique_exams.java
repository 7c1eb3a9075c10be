/*
 * Models the vip boutique exams request and its reply. Input takes grade, subjectId, pn and rn as
 * ints and examProvince as a string, is built through buildInput, and renders these values as a
 * map in getParams and as a URL in toString. The values pass through unchanged, with no range
 * check, so zero or negative numbers reach the request as given. The reply carries a title, a list
 * of ExamItemsItem entries that starts empty, and a hasMore int.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Vipboutique_exams implements Serializable {

    public String title = "";
    /**
     * Each item pairs numeric fields with text fields, such as playCount with playCountText and
     * subjectId with subjectName. Each pair holds two separate values, and nothing here keeps them
     * in step.
     */
    public List<ExamItemsItem> examItems = new ArrayList<ExamItemsItem>();
    public int hasMore = 0;

    public static class ExamItemsItem implements Serializable {

        public String examId = "";
        public int subjectId = 0;
        public String thumb = "";
        public String province = "";
        public String title = "";
        public int datetime = 0;
        public String teacher = "";
        public String teacherAvatar = "";
        public int lableType = 0;
        public String tag = "";
        public int tidCount = 0;
        public int playCount = 0;
        public String playCountText = "";
        public List<String> tagName = new ArrayList<String>();
        public List<String> userAvatar = new ArrayList<String>();
        public String subjectName = "";
        public String url = "";
        public String videoUrl = "";
    }

    public static class Input extends InputBase {

        /**
         * These are primitive ints, so they can never be null. They print as decimal digits in
         * toString and are boxed to Integer in getParams.
         */
        public int grade;
        public int subjectId;
        public String examProvince;
        public int pn;
        public int rn;

        private Input(int grade, int subjectId, String examProvince, int pn, int rn) {
            __aClass = Vipboutique_exams.class;
            __url = "/vipols/boutique/exams";
            __pid = "vip";
            __method = 1;

            this.grade = grade;
            this.subjectId = subjectId;
            this.examProvince = examProvince;
            this.pn = pn;
            this.rn = rn;
        }

        public static Input buildInput(int grade, int subjectId, String examProvince, int pn, int rn) {
            return new Input(grade, subjectId, examProvince, pn, rn);
        }

        @Override
        public Map<String, Object> getParams() {
            // examProvince is the only value here that can be null; each int always yields an
            // entry holding a number.
            Map<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("grade", grade);
            kvs.put("subjectId", subjectId);
            kvs.put("examProvince", examProvince);
            kvs.put("pn", pn);
            kvs.put("rn", rn);
            return kvs;
        }

        @Override
        public String toString() {
            // Keys follow the constructor order. Example: grade 3, subjectId 2, examProvince "x",
            // pn 0 and rn 20 give
            // "<vip address>/vipols/boutique/exams?&grade=3&subjectId=2&examProvince=x&pn=0&rn=20".
            StringBuilder sb = new StringBuilder();

            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipols/boutique/exams?");

            sb.append("&grade=");
            sb.append(grade);

            sb.append("&subjectId=");
            sb.append(subjectId);

            sb.append("&examProvince=");
            sb.append(examProvince);

            sb.append("&pn=");
            sb.append(pn);

            sb.append("&rn=");
            sb.append(rn);

            return sb.toString();
        }
    }



}
