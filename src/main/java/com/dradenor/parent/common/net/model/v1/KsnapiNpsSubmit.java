/*
 * Builds the request that submits a graded feedback entry to /ksnapi/nps/submit. The outer class
 * is the type named in __aClass but declares no fields of its own. Callers get an Input only
 * through buildInput, which returns PatchProxy's result when it reports isSupported and otherwise
 * calls the private constructor. getParams and toString both read the same six public fields, so
 * changes made to those fields after building show up in either output.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class KsnapiNpsSubmit implements Serializable {
    
    /**
     * Holds the six submitted values in public, mutable fields, so a caller may change them after
     * buildInput returns.
     */
    public static class Input extends InputBase {
        
        public static final String URL = "/ksnapi/nps/submit";
        public static ChangeQuickRedirect changeQuickRedirect;
        public int grade;
        public int identify;
        public String sceneName;//场景名称
        public int score;
        public String tagList;
        public String customizeFeedback;//用户输入的信息
        
        /**
         * Private, so buildInput is the only way to create an Input from outside. The InputBase
         * routing fields are set before the arguments are copied.
         */
        private Input(int grade, int identify, String sceneName, int score, String tagList, String customizeFeedback) {
            // __aClass pairs this request with the outer class, and __pid is the key that toString
            // later passes to NetworkConfig.resolveAddress.
            __aClass = KsnapiNpsSubmit.class;
            __url = URL;
            __pid = "zybksfxx";
            __method = 1;
            this.grade = grade;
            this.identify = identify;
            this.sceneName = sceneName;
            this.score = score;
            this.tagList = tagList;
            this.customizeFeedback = customizeFeedback;
        }

        /**
         * The ints are boxed into the argument array, while Integer.TYPE entries describe the
         * primitive signature. The null target and true flag mark a static call. When PatchProxy
         * reports isSupported, its result is returned unchanged.
         */
        public static Input buildInput(int grade, int identify, String sceneName, int score, String tagList, String customizeFeedback) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(grade), new Integer(identify), sceneName, new Integer(score), tagList, customizeFeedback}, null, changeQuickRedirect, true, 50454, new Class[]{Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(grade, identify, sceneName, score, tagList, customizeFeedback);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50452, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Creates a new map on each call, with ints autoboxed to Integer. Null strings stay as
            // null values because HashMap accepts them. The keys match the query names that
            // toString writes.
            HashMap<String, Object> map = new HashMap<>();
            map.put("grade", this.grade);
            map.put("identify", this.identify);
            map.put("sceneName", this.sceneName);
            map.put("score", this.score);
            map.put("tagList", this.tagList);
            map.put("customizeFeedback", this.customizeFeedback);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50453, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The address prefix is whatever NetworkConfig.resolveAddress returns for the __pid
            // set in the constructor.
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(URL);
            // The text starts with "?&" and values go in unescaped, with a null String printed as
            // "null". Example: grade 3, score 9 gives the pid's address + URL +
            // "?&grade=3&identify=...&score=9...".
            sb.append("?");
            sb.append("&grade=");
            sb.append(this.grade);
            sb.append("&identify=");
            sb.append(this.identify);
            sb.append("&sceneName=");
            sb.append(this.sceneName);
            sb.append("&score=");
            sb.append(this.score);
            sb.append("&tagList=");
            sb.append(this.tagList);
            sb.append("&customizeFeedback=");
            sb.append(this.customizeFeedback);
            return sb.toString();
        }

    }
    
}
