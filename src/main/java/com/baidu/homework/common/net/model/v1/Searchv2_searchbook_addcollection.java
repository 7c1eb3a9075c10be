/*
 * Defines a request that targets /searchv2/collect/addCollect, under collect rather than the
 * searchbook in the class name, and its reply, a single long state. The Input is made only through
 * buildInput and carries five values: a string id and source plus three ints, firstLabel,
 * secondLabel and isWatch. getParams and toString list the same keys in the same order, so a
 * change to one must be made in both.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Searchv2_searchbook_addcollection implements Serializable {
    /**
     * state is a long defaulting to 0; this class gives its values no meaning.
     */
    public long state = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;
        /**
         * source is a String here, though the matching cancel request takes it as an int.
         */
        public String source;
        public int firstLabel;
        public int secondLabel;
        public int isWatch;

        private Input(String id, String source, int firstLabel, int secondLabel, int isWatch) {
            __aClass = Searchv2_searchbook_addcollection.class;
            __url = "/searchv2/collect/addCollect";
            __pid = "search";
            __method = 1;
            this.id = id;
            this.source = source;
            this.firstLabel = firstLabel;
            this.secondLabel = secondLabel;
            this.isWatch = isWatch;
        }

        public static Input buildInput(String id, String source, int firstLabel, int secondLabel, int isWatch) {
            // The three int arguments are boxed for PatchProxy, and the Class array uses
            // Integer.TYPE so the signature reads as primitive ints.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{id, source, new Integer(firstLabel), new Integer(secondLabel), new Integer(isWatch)}, null, changeQuickRedirect, true, 18456, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }

            return new Input(id, source, firstLabel, secondLabel, isWatch);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18454, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            HashMap<String, Object> localParams = new HashMap<String, Object>();
            localParams.put("id", id);
            localParams.put("source", source);
            // Ints are autoboxed to Integer in the map, so firstLabel 3 is stored as Integer 3,
            // never null.
            localParams.put("firstLabel", firstLabel);
            localParams.put("secondLabel", secondLabel);
            localParams.put("isWatch", isWatch);

            return localParams;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18455, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder localSB = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/searchv2/collect/addCollect?&id=", localSB);
            PreferenceHelper.appendEncodedPart(id, "&source=", localSB);
            PreferenceHelper.appendEncodedPart(source, "&firstLabel=", localSB);
            // Ints skip the helpers and are appended as decimal text: firstLabel 1, secondLabel 2
            // and isWatch 0 end the string with "1&secondLabel=2&isWatch=0".
            localSB.append(firstLabel);
            localSB.append("&secondLabel=");
            localSB.append(secondLabel);
            localSB.append("&isWatch=");
            localSB.append(isWatch);
            return localSB.toString();

        }
    }
}
