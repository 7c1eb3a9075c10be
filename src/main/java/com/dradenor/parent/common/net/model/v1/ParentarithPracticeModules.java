/*
 * Describes a practice-module request keyed by grade, book and subject ids, and the reply it maps
 * to. The reply holds the modules, a default module, city data and a record URL. Each module has a
 * section whose amount options hold allowed values and a current one. The nested Input stores the
 * three ids as strings, and getParams and toString both read those fields at call time, so a field
 * changed after buildInput shows up in both. Each method first lets PatchProxy supply a patched
 * result.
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

public class ParentarithPracticeModules implements Serializable {

    public List<ModulesItem> modules = new ArrayList<ModulesItem>();
    public DefaultModule defaultModule = new DefaultModule();
    public LocationInfo locationInfo = new LocationInfo();
    public String recordUrl = "";

    public static class DefaultModule implements Serializable {

        public int moduleId = 0;

        public String moduleName = "";

    }

    public static class LocationInfo implements Serializable {

        public String city = "";

        public long cityCode = 0;

    }

    public static class ModulesItem implements Serializable {

        public int moduleId = 0;

        public int moduleType = 0;

        public String moduleName = "";

        public String icon = "";

        public SectionInfo sectionInfo = new SectionInfo();

        public String tag = "";

        public String url = "";

        public static class SectionInfo implements Serializable {

            public String sectionId = "";

            public String sectionName = "";

            public AmountOptions amountOptions = new AmountOptions();

            public static class AmountOptions implements Serializable {

                /**
                 * Kept apart from currentValue, and nothing here checks that currentValue is one
                 * of these values.
                 */
                public List<Integer> values = new ArrayList<Integer>();

                public int currentValue = 0;

            }

        }

    }

    public static class Input extends InputBase {

        public static final String URL = "/parentarith/practice/modules";
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The private constructor leaves buildInput as the only way to create an Input. The ids
         * are stored unchanged, and a null id stays null.
         */
        private Input(String gradeId, String bookId, String subjectId) {

            __aClass = ParentarithPracticeModules.class;
            __url = "/parentarith/practice/modules";
            __pid = "zybksfxx";
            __method = 1;

            this.gradeId = gradeId;
            this.bookId = bookId;
            this.subjectId = subjectId;
        }

        public static Input buildInput(String gradeId, String bookId, String subjectId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{gradeId, bookId, subjectId}, null, changeQuickRedirect, true, 50481, new Class[]{String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(gradeId, bookId, subjectId);

        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50479, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            Map<String, Object> params = new HashMap<>();

            // These keys match the query names in toString, so the map and the string describe the
            // same request. A null field is stored as a null map value.
            params.put("gradeId", gradeId);
            params.put("bookId", bookId);
            params.put("subjectId", subjectId);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50480, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each pair is written with a leading ampersand and its value as given, and a null
            // becomes the text "null". For gradeId "3", bookId "12" and subjectId "2" the tail is
            // "?&gradeId=3&bookId=12&subjectId=2".
            sb.append(NetworkConfig.resolveAddress(__pid)).append("/parentarith/practice/modules?").append("&gradeId=").append(gradeId)
            .append("&bookId=").append(bookId)
            .append("&subjectId=").append(subjectId);

            return sb.toString();
        }
        /**
         * These fields are public and mutable, set here only by the constructor and read by
         * getParams and toString.
         */
        public String gradeId;
        public String bookId;
        public String subjectId;
    }

}
