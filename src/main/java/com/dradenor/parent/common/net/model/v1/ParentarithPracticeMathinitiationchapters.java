/*
 * Describes a chapter-list request that takes no arguments, and the reply it maps to. The reply is
 * a list of chapters, each holding subsections, plus a separate chapter and section id pair.
 * getParams returns an empty map, and toString returns the resolved address, the path and a bare
 * question mark. Each method first offers the call to PatchProxy and returns the patched result
 * when one is supported.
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

public class ParentarithPracticeMathinitiationchapters implements Serializable {

    /**
     * Starts as an empty list rather than null, so a new instance can be iterated without a null
     * check.
     */
    public List<PreChaptersItem> preChapters = new ArrayList<PreChaptersItem>();
    public PreLastChapter preLastChapter = new PreLastChapter();

    /**
     * Holds its ids as long, while PreChaptersItem.chapterId is an int, so comparing the two
     * widens the int.
     */
    public static class PreLastChapter implements Serializable {

        public long chapterId = 0;

        public long sectionId = 0;

    }

    public static class PreChaptersItem implements Serializable {

        public int chapterId = 0;

        public String chapterName = "";

        public List<PreSubSectionsItem> preSubSections = new ArrayList<PreSubSectionsItem>();

        public static class PreSubSectionsItem implements Serializable {

            public long sectionId = 0;

            public String sectionName = "";

            public PreExampleImage preExampleImage = new PreExampleImage();

            public String jumpUrl = "";

            public static class PreExampleImage implements Serializable {

                public String url = "";

            }

        }

    }

    public static class Input extends InputBase {

        /**
         * Repeats the literal given to __url in the constructor, so change both together or the
         * constant and the request path drift apart.
         */
        public static final String URL = "/parentarith/prepractice/prechapters";
        public static ChangeQuickRedirect changeQuickRedirect;

        private Input() {

            __aClass = ParentarithPracticeMathinitiationchapters.class;
            __url = "/parentarith/prepractice/prechapters";
            __pid = "zybksfxx";
            __method = 1;

        }

        /**
         * Passes null as the proxy target because the method is static; a supported patch result
         * is returned in place of a new Input.
         */
        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50478, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();

        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50476, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            Map<String, Object> params = new HashMap<>();

            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50477, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The prefix comes from NetworkConfig.resolveAddress using the __pid set in the
            // constructor. Nothing follows the question mark because there are no parameters.
            sb.append(NetworkConfig.resolveAddress(__pid)).append("/parentarith/prepractice/prechapters?");


            return sb.toString();
        }

    }

}
