/*
 * Describes one request to the topic search path under the "ugc" pid, and the reply it maps to: a
 * list of ListItem entries plus a long total. Callers get an Input only through buildInput.
 * buildInput first asks the Robust PatchProxy for a replacement; if none is supported, it runs the
 * private constructor, which fixes the inherited class, url, pid and method fields. getParams and
 * toString consult the proxy the same way and then turn the five inputs into a parameter map or a
 * query-style key.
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

public class UgcstationTopicSearch implements Serializable {

    /**
     * Starts as an empty ArrayList, so an instance whose list was never filled still gives a
     * non-null, empty list. Nothing here keeps it in step with total.
     */
    public List<ListItem> list = new ArrayList<ListItem>();

    public long total = 0;



    /**
     * One search hit. The text fields default to "" and the counters to 0, so unset fields read as
     * empty rather than null.
     */
    public static class ListItem implements Serializable {

        public String topicId = "";

        public String topic = "";

        public String topicDesc = "";

        public long scanNum = 0;

        public long collectNum = 0;

        public long contentNum = 0;


    }

    public static class Input extends InputBase {

        /**
         * A static field shared by every Input instance. Each of the three proxy calls in this
         * class reads it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public String appId;

        public String content;

        public int gradeId;

        public int pn;

        public int rn;

        /**
         * Private, so buildInput is the only way to create an Input outside this class. The
         * inherited fields are set on every instance before the caller's values are copied.
         */
        private Input(String appId, String content, int gradeId, int pn, int rn) {
            __aClass = UgcstationTopicSearch.class;
            __url = "/ugcstation/topic/search";
            __pid = "ugc";
            __method = 1;

            this.appId = appId;

            this.content = content;

            this.gradeId = gradeId;

            this.pn = pn;

            this.rn = rn;
        }

        
        /**
         * This is a static call, so the proxy receives null as its target and true as its static
         * flag. The primitive arguments are boxed into the Object array, while the Class array
         * still lists int.class to describe the declared signature.
         */
        public static Input buildInput(String appId, String content, int gradeId, int pn, int rn) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{appId, content, new Integer(gradeId), new Integer(pn), new Integer(rn)}, null,
                    changeQuickRedirect, true, 18634,
                    new Class[]{String.class, String.class, int.class, int.class, int.class}, Input.class);
            // When the proxy reports support, its object is returned cast to Input and the
            // constructor is never run.
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(appId, content, gradeId, pn, rn);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18632,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // The int fields are autoboxed to Integer. A null appId or content is stored as a null
            // value, which HashMap accepts. Example: buildInput("a", "math", 7, 0, 20) yields
            // {appId=a, content=math, gradeId=7, pn=0, rn=20}.
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("appId", appId);

            map.put("content", content);

            map.put("gradeId", gradeId);

            map.put("pn", pn);

            map.put("rn", rn);

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18633,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/ugcstation/topic/search?&appId=", sb);
            // Each helper call is handed a field together with the key literal that follows it.
            // The pairing therefore fixes the key order, and the builder is left ending in
            // "&gradeId=".
            PreferenceHelper.appendEncodedPart(appId, "&content=", sb);
            PreferenceHelper.appendEncodedPart(content, "&gradeId=", sb);

            // The ints go through StringBuilder.append(int) as plain decimal digits; for example
            // gradeId 7, pn 0, rn 20 add "7&pn=0&rn=20".
            sb.append(gradeId);

            sb.append("&pn=");

            sb.append(pn);

            sb.append("&rn=");

            sb.append(rn);

            return sb.toString();
        }

    }
}
