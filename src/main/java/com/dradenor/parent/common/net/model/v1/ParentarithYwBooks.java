/*
 * Describes a book-list request by subject and grade id, and the catalogue it returns. The reply
 * holds two trees that nest the same three levels in different orders. books goes grade, semester,
 * book, while zybBooks goes grade, book, semester, with the book id at the semester level.
 * DefaultBook flattens one grade, semester, book and version into a single record. The nested
 * Input holds the two ids as strings and reads them in getParams and toString, each guarded first
 * by PatchProxy.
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

public class ParentarithYwBooks implements Serializable {

    public List<BooksItem> books = new ArrayList<BooksItem>();
    public List<ZybBooksItem> zybBooks = new ArrayList<ZybBooksItem>();
    public DefaultBook defaultBook = new DefaultBook();

    public static class ZybBooksItem implements Serializable {

        public int gradeId = 0;

        public String gradeName = "";

        public List<SubBooksItem> subBooks = new ArrayList<SubBooksItem>();

        /**
         * A book here has a versionId and a list of semesters rather than one bookId. Each
         * semester entry carries its own bookId and bookName.
         */
        public static class SubBooksItem implements Serializable {

            public String bookName = "";

            public String versionId = "";

            public List<SubSemestersItem> subSemesters = new ArrayList<SubSemestersItem>();

            public static class SubSemestersItem implements Serializable {

                public int semesterId = 0;

                public String semesterName = "";

                public int bookId = 0;

                public String bookName = "";

            }

        }

    }

    public static class BooksItem implements Serializable {

        public int gradeId = 0;

        public String gradeName = "";

        public List<SubSemestersItem> subSemesters = new ArrayList<SubSemestersItem>();

        /**
         * Semesters sit between grade and book in this tree, the reverse of the ZybBooksItem
         * order.
         */
        public static class SubSemestersItem implements Serializable {

            public int semesterId = 0;

            public String semesterName = "";

            public List<SubBooksItem> subBooks = new ArrayList<SubBooksItem>();

            public static class SubBooksItem implements Serializable {

                public int bookId = 0;

                public String bookName = "";

            }

        }

    }

    /**
     * versionId appears here and in the zybBooks tree, but not in the books tree.
     */
    public static class DefaultBook implements Serializable {

        public int gradeId = 0;

        public String gradeName = "";

        public int semesterId = 0;

        public String semesterName = "";

        public int bookId = 0;

        public String bookName = "";

        public String versionId = "";

    }

    public static class Input extends InputBase {

        public static final String URL = "/parentarith/book/books";
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The argument order is subjectId then gradeId, the reverse of
         * ParentarithPracticeModules.Input, which begins with gradeId. Since both are strings, a
         * swap still compiles.
         */
        private Input(String subjectId, String gradeId) {

            __aClass = ParentarithYwBooks.class;
            __url = "/parentarith/book/books";
            __pid = "zybksfxx";
            // Set to 0, unlike the 1 used by the other Input classes alongside it.
            __method = 0;

            this.subjectId = subjectId;
            this.gradeId = gradeId;
        }

        public static Input buildInput(String subjectId, String gradeId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{subjectId, gradeId}, null, changeQuickRedirect, true, 50493, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(subjectId, gradeId);

        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50491, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            Map<String, Object> params = new HashMap<>();

            // Both keys are always present, and a null id is kept as a null value.
            params.put("subjectId", subjectId);
            params.put("gradeId", gradeId);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50492, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // With subjectId "1" and gradeId "2" the tail is
            // "/parentarith/book/books?&subjectId=1&gradeId=2".
            sb.append(NetworkConfig.resolveAddress(__pid)).append("/parentarith/book/books?").append("&subjectId=").append(subjectId)
            .append("&gradeId=").append(gradeId);

            return sb.toString();
        }
        public String subjectId;
        public String gradeId;
    }

}
