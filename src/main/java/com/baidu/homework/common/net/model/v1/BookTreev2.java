/*
 * Requests a textbook's tree at /practice/textbook/booktreev2 under the pid apiprac. The reply it
 * models has a profile, describing the book and its statistics, and a flat list of nodes. Input
 * takes six strings: bookId, subjectId, gradeId, from, showNode and comeFrom. buildInput passes
 * them unchanged through the private constructor, and they feed both getParams' map and toString's
 * query. In toString each value goes to a helper together with a key literal, so reordering those
 * calls reorders the query. Each Input method first tries the Robust PatchProxy and returns the
 * patched result when supported.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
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

public class BookTreev2 implements Serializable {

    /**
     * Created eagerly, so profile and its nested book and stat objects are non-null by default.
     */
    public Profile profile = new Profile();

    /**
     * Nodes are held in one flat list rather than nested; each item has a nodePid field next to
     * its nodeId.
     */
    public List<NodeListItem> nodeList = new ArrayList<NodeListItem>();


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 教材信息v2
        private Input(String bookId, String subjectId, String gradeId, String from, String showNode, String comeFrom) {
            this.__aClass = BookTreev2.class;
            this.__url = "/practice/textbook/booktreev2";
            this.__pid = "apiprac";
            this.__method = 1;
            // All six parameters are stored as Strings, ids included, with no validation or null
            // check.
            this.bookId = bookId;
            this.subjectId = subjectId;
            this.gradeId = gradeId;
            this.from = from;
            this.showNode = showNode;
            this.comeFrom = comeFrom;
        }

        public String bookId;
        public String subjectId;
        public String gradeId;
        public String from;
        public String showNode;
        public String comeFrom;

        public static Input buildInput(String bookId, String subjectId, String gradeId, String from, String showNode, String comeFrom) {
            // All six arguments are Strings, so the Object and Class arrays need no boxing, only
            // matching order.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{bookId, subjectId, gradeId, from, showNode, comeFrom}, null, changeQuickRedirect,
                    true, 17850,
                    new Class[]{String.class, String.class, String.class, String.class, String.class, String.class},
                    Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input(bookId, subjectId, gradeId, from, showNode, comeFrom);
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17848,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Six entries keyed by the field names; null values stay in the map as nulls.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("bookId", this.bookId);
            map.put("subjectId", this.subjectId);
            map.put("gradeId", this.gradeId);
            map.put("from", this.from);
            map.put("showNode", this.showNode);
            map.put("comeFrom", this.comeFrom);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17849,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder();
            // The path literal already ends with the bookId key, so bookId is the first value
            // handed on.
            StringHelper.appendEncoded(__pid, "/practice/textbook/booktreev2?&bookId=", s);
            // From here each call pairs a value with the next key. bookId goes with "&subjectId=",
            // subjectId with "&gradeId=", and so on through showNode with "&comeFrom=".
            PreferenceHelper.appendEncodedPart(bookId, "&subjectId=", s);
            PreferenceHelper.appendEncodedPart(subjectId, "&gradeId=", s);
            PreferenceHelper.appendEncodedPart(gradeId, "&from=", s);
            PreferenceHelper.appendEncodedPart(from, "&showNode=", s);
            PreferenceHelper.appendEncodedPart(showNode, "&comeFrom=", s);
            // comeFrom, the last value, goes to a different helper, and that helper's return value
            // is the final string.
            return RatingBundleReader.appendConverted(comeFrom, s);
        }
    }

    /**
     * A flat node record. Numeric fields such as nodeType, showStyle, exerStatus and degree
     * default to 0, and the strings default to empty.
     */
    public static class NodeListItem implements Serializable {
        public String nodeId = "";
        public String nodeName = "";
        public int nodeType = 0;
        public String nodePid = "";
        public int showStyle = 0;
        public int existCard = 0;
        public String examId = "";
        public int exerStatus = 0;
        public int lastExer = 0;
        public String subTitle = "";
        public int stars = 0;
        /**
         * starStartPoint and starEndPoint are doubles, 0.0 by default, and are the only fractional
         * fields in the node.
         */
        public double starStartPoint = 0d;
        public double starEndPoint = 0d;
        public int animation = 0;
        public int degree = 0;
        public String degreeName = "";
        public int position = 0;

    }

    /**
     * Book summary plus statistics. book and stat are created with the profile, so neither is null
     * by default.
     */
    public static class Profile implements Serializable {
        public String summary = "";
        public Book book = new Book();
        public Stat stat = new Stat();
        public String comeFrom = "";
        /**
         * paperType and useTestPaper are longs that default to 0.
         */
        public long paperType = 0;
        public long useTestPaper = 0;
        public String extra = "";

        public static class Book implements Serializable {
            public String id = "";
            public String name = "";
            public int versionId = 0;
            public String versionName = "";
            public int gradeId = 0;
            public int semesterId = 0;
            public int incrStar = 0;

        }

        /**
         * Holds three label and countStr pairs, one each for stars, units and exercises. The
         * counts are kept as strings, not numbers.
         */
        public static class Stat implements Serializable {
            public Stars stars = new Stars();
            public Units units = new Units();
            public Exercises exercises = new Exercises();

            public static class Stars implements Serializable {
                public String label = "";
                public String countStr = "";

            }

            public static class Units implements Serializable {
                public String label = "";
                public String countStr = "";

            }

            public static class Exercises implements Serializable {
                public String label = "";
                public String countStr = "";

            }
        }
    }

}
