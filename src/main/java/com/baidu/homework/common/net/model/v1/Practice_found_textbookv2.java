/*
 * Describes one request to the textbook practice endpoint and the response it returns.
 * Input.buildInput stores a course id, a book id and a grade id on a new Input. The Input
 * constructor also fixes the path, the pid and the method value. getParams turns the three values
 * into a map, and toString writes them after the path in a query-style string. The outer class
 * holds the response as a tree: book info, chapters that hold sections that hold sub-points, a
 * review entry and question-type info. Each Input method first asks PatchProxy whether a patch
 * replaces it.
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
 * Every field starts as an empty string, zero or an empty list instead of null. Every nested type
 * also implements Serializable, because Java serialization of the outer object needs each object
 * it reaches to be serializable.
 */
public class Practice_found_textbookv2 implements Serializable {

    public static class Input extends InputBase {
        /**
         * All three Input methods pass this hook to PatchProxy.proxy, each with its own id (18325
         * to 18327 here). When the returned result has isSupported set, that result replaces the
         * method body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Static factory, and the only way to get an Input from outside this file, since the
         * constructor is private. The ints are boxed because PatchProxy takes its arguments as an
         * Object array, with Integer.TYPE describing the primitive parameters.
         */
        public static Input buildInput(int courseId, String bookId, int gradeId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(courseId), bookId, new Integer(gradeId)}, null, changeQuickRedirect, true, 18327, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(courseId, bookId, gradeId);
        }

        /**
         * Sets the inherited request fields before the values. __aClass names the enclosing
         * response class, and __url and __pid are fixed for this endpoint. __method is 1 here,
         * while some other inputs in this package use 0.
         */
        private Input(int courseId,String bookId,int gradeId) {
            this.__aClass = Practice_found_textbookv2.class;
            this.__url = "/practice/found/textbookv2";
            this.__pid = "apiprac";
            this.__method = 1;
            this.courseId = courseId;
            this.bookId = bookId;
            this.gradeId = gradeId;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18325, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new map is built on each call from the current public fields, so changes made to
            // them after buildInput are seen. The ints are autoboxed, and a null bookId is stored
            // as a null value, which HashMap permits.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("courseId", courseId);
            params.put("bookId", bookId);
            params.put("gradeId", gradeId);
            return params;
        }
    
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18326, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Values are written in the same order as their labels: courseId, bookId, gradeId. The
            // two ints go through StringBuilder.append unchanged, so courseId 3 and gradeId 7 end
            // up as "courseId=3" and "gradeId=7". Only __pid and bookId pass through the helpers.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/found/textbookv2?&courseId=", sb);
            sb.append(courseId);
            sb.append("&bookId=");
            // The helper takes bookId together with the label that follows it. That is why
            // "&bookId=" is appended by hand above but "&gradeId=" is not.
            PreferenceHelper.appendEncodedPart(bookId, "&gradeId=", sb);
            sb.append(gradeId);
            return sb.toString();
        }
        
        /**
         * Public and mutable; getParams and toString read these values at call time rather than
         * when the Input is built.
         */
        public int courseId;
        public String bookId;
        public int gradeId;
    }
    
    public Info info = new Info();
    /**
     * Response root. The nested objects and the chapter list start non-null, so a reader can walk
     * them without null checks on the defaults.
     */
    public List<ChaptersItem> chapters = new ArrayList<ChaptersItem>();
    public Review review = new Review();
    public int needMissNotify = 0;
    public QtypeInfo qtypeInfo = new QtypeInfo();
    
    /**
     * Chapters nest three levels deep: each ChaptersItem holds SectionsItem entries, and each of
     * those holds SubPointListItem entries.
     */
    public static class ChaptersItem implements Serializable {
        public List<SectionsItem> sections = new ArrayList<SectionsItem>();
        public ChapterInfo chapterInfo = new ChapterInfo();
        public static class SectionsItem implements Serializable {
            public List<SubPointListItem> subPointList = new ArrayList<SubPointListItem>();
            public static class SubPointListItem implements Serializable {
                public long paperType = 0;
                public String paperId = "";
                public String extra = "";
                public String comeFrom = "";
                public String id = "";
                public String name = "";
                public String desc = "";
                public long difficulty = 0;
                public long openPointReader = 0;
                public String picurl = "";
                public String jumpTestpaperUrl = "";
            }
            
            public String id = "";
            public String name = "";
            public long type = 0;
            public String paperId = "";
            public long paperType = 0;
            public String extra = "";
            public String comeFrom = "";
            public List<String> labels = new ArrayList<String>();
            public long status = 0;
            public long difficulty = 0;
            public long degree = 0;
            public String degreeName = "";
            public String rankUrl = "";
            public long rankNo = 0;
            public String testpaperUrl = "";
            public String jumpTestpaperUrl = "";
            public long unfold = 0;
        }
        
        public static class ChapterInfo implements Serializable {
            public String id = "";
            public String name = "";
            public String desc = "";
            /**
             * unfold is an int here but a long in SectionsItem, so copying a section value into a
             * chapter needs a cast from long to int.
             */
            public int unfold = 0;
            public String picurl = "";
            public long index = 0;
            public String progress = "";
            public long type = 0;
        }
    }
    
    public static class Review implements Serializable {
        public String title = "";
        public String subTitle = "";
        public String paperId = "";
        public int paperType = 0;
        public String extra = "";
        public int progress = 0;
        public String comeFrom = "";
        public int afterDays = 0;
        public int position = 0;
        public String jumpTestpaperUrl = "";
    }
    
    public static class Info implements Serializable {
        public String id = "";
        public String name = "";
        public String versionId = "";
        public String versionName = "";
        /**
         * gradeId is a long here, while the request's gradeId is an int.
         */
        public long gradeId = 0;
        public long semesterId = 0;
        public long showType = 0;
    }
    /**
     * Groups a header with a list of question types; position is a plain int beside them.
     */
    public static class QtypeInfo implements Serializable {
        public static class QuestionTypeListItem implements Serializable {
            public String title = "";
            public int qtype = 0;
            public String paperId = "";
            public int paperType = 0;
            public String extra = "";
            public String comeFrom = "";
            public String subTitle = "";
            public String pic = "";
            public String url = "";
            public String jumpTestpaperUrl = "";
        }
        
        public static class HeaderInfo implements Serializable {
            public String title = "";
            public String subTitle = "";
            public String pic = "";
        }
        
        public HeaderInfo headerInfo = new HeaderInfo();
        public int position = 0;
        public List<QuestionTypeListItem> questionTypeList = new ArrayList<QuestionTypeListItem>();
        
    }
}
