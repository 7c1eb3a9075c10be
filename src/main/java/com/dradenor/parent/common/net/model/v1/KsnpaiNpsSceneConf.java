/*
 * Models the scene configuration fetched from /ksnapi/nps/sceneconf for a given scene name. The
 * outer class holds the response fields, with SceneConf nested under it, and Input builds the
 * single-parameter request. buildInput consults PatchProxy and falls back to the private
 * constructor. getParams and toString both read only sceneName.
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

public class KsnpaiNpsSceneConf implements Serializable {
    
    /**
     * Every field starts non-null (empty strings, empty lists and a zero threshold), so a newly
     * built instance can be read without null checks.
     */
    public static class SceneConf implements Serializable {
        
        public String npsQuestionText = ""; //nps打分弹窗的问卷说明
        public List<String> scorePrompt = new ArrayList(); //分数评分选项的提示
        public String negativeFeedbackText = "";
        public List<String> tagList = new ArrayList();
        public String defaultInputText = ""; //用户输入栏的默认值
        public int negativeFeedbackThreshold = 0; //进入负向评分的阈值
        
    }
    
    /**
     * Defaults to false, and sceneConf starts as a new SceneConf, so a new, unfilled response
     * reports nothing to show.
     */
    public boolean isShow = false; //是否展示nps
    public SceneConf sceneConf = new SceneConf();
    
    public static class Input extends InputBase {
        
        public static final String URL = "/ksnapi/nps/sceneconf";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sceneName;//场景名称
        
        private Input(String sceneName) {
            __aClass = KsnpaiNpsSceneConf.class;
            __url = URL;
            __pid = "zybksfxx";
            __method = 1;
            this.sceneName = sceneName;
        }

        /**
         * Returns PatchProxy's result when it reports isSupported. Otherwise it returns a new
         * Input holding sceneName as given, null included.
         */
        public static Input buildInput(String sceneName) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sceneName}, null, changeQuickRedirect, true, 50457, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sceneName);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50455, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Builds a one-key map. A null sceneName is stored as a null value rather than left
            // out.
            HashMap<String, Object> map = new HashMap<>();
            map.put("sceneName", this.sceneName);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50456, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(URL);
            // Example: sceneName "home" gives the pid's address + URL + "?&sceneName=home".
            sb.append("?");
            sb.append("&sceneName=");
            sb.append(this.sceneName);
            return sb.toString();
        }

    }
    
}
