/*
 * Holds the polish-level response for a correction session: a hasPolish flag (0 or 1 per its field
 * note) and a list of level items, each with a level, a description and a picture. Input carries
 * the sessionId. getParams sends it as the only parameter, and toString appends it after the path.
 * buildInput is the only way to create an Input, and each Input method first lets the Robust patch
 * hook answer the call.
 */
package com.syronix.lib_correct.entity;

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

public class PolishLevel implements Serializable {
    
    // hasPolish	Integer	是否有我们的润色总分， 0：否， 1：是
    public int hasPolish = 0;
    /**
     * Starts as an empty list, so a new instance can be iterated without a null check unless the
     * field is replaced.
     */
    public List<LevelItem> levels = new ArrayList<>();
    
    public static class LevelItem implements Serializable {
        
        // content	String	描述内容
        public String content = "";
        // level	String	等级
        public String level = "";
        // picUrl	String	图片
        public String picUrl = "";
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        // sessionId	String	批改sessionId
        public String sessionId;

        /**
         * sessionId is stored as given; nothing checks it for null or empty.
         */
        private Input(String sessionId) {
            __aClass = PolishLevel.class;
            __url = "/aicorrect/v2/polish/level";
            __pid = "aicorrect";
            __method = 1;
            this.sessionId = sessionId;
        }

        public static Input buildInput(String sessionId) {
            // When a patch supports this static call, its returned Input is used instead of
            // constructing one.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId}, null, changeQuickRedirect, true, 39867,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sessionId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39865,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new map is built on each call with the single key sessionId; a null sessionId is
            // kept as a null value, which HashMap allows.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("sessionId", sessionId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39866,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            // The helper's return value is ignored, so the result is whatever it leaves in builder
            // followed by sessionId; a null sessionId appends the text null, giving
            // "...sessionId=null".
            StringHelper.appendEncoded(__pid, "/aicorrect/v2/polish/level?&sessionId=", builder);
            return builder.append(sessionId).toString();
        }
    }
}
