/*
 * Fetches the option tree for a book search: segments that hold grades, which hold subjects. It
 * also returns a separate flat list of textbook versions and an expireTime value. The request to
 * /search/submit/booksearchtree carries no parameters. So buildInput takes no arguments, getParams
 * returns an empty map, and toString is only the base URL, the path and a trailing question mark.
 * Each Input method offers its call to the Robust PatchProxy first and returns the patched value
 * when supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookSearchTree implements Serializable {

    public List<SegmentListItem> segmentList = new ArrayList<SegmentListItem>();
    public List<VersionListItem> versionList = new ArrayList<VersionListItem>();
    /**
     * A long that stays 0 until something assigns it.
     */
    public long expireTime = 0;


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 书SEARCH初始化
        private Input() {
            this.__aClass = BookSearchTree.class;
            this.__url = "/search/submit/booksearchtree";
            // Only the response class, path and method code 1 are set; there are no request fields
            // and no __pid.
            this.__method = 1;
        }


        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17842,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input();
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17840,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Returns a new, empty, mutable map on every call, never null, since this request
            // sends no parameters.
            Map<String, Object> map = new HashMap<String, Object>();
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17841,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder().append(AppEnvironment.getBaseUrl()).append("/search/submit/booksearchtree");
            // The question mark is added even though no parameters follow, so the result ends in
            // "/search/submit/booksearchtree?".
            s.append("?");
            return s.toString();
        }
    }

    /**
     * The top level of the tree: each segment has a title and a gradeList, which starts empty.
     */
    public static class SegmentListItem implements Serializable {
        public String title = "";
        public List<GradeListItem> gradeList = new ArrayList<GradeListItem>();

        public static class GradeListItem implements Serializable {
            public String title = "";
            /**
             * A numeric grade code kept next to its display title; 0 by default.
             */
            public int grade = 0;
            public List<SubjectListItem> subjectList = new ArrayList<SubjectListItem>();

            public static class SubjectListItem implements Serializable {
                public String title = "";
                /**
                 * A numeric subject code, 0 by default, with its title beside it.
                 */
                public int subject = 0;

            }
        }
    }

    /**
     * Version entries sit in their own flat top-level list rather than nested under a grade or
     * subject.
     */
    public static class VersionListItem implements Serializable {
        public int versionId = 0;
        public String version = "";

    }

}
