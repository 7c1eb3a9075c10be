/*
 * Builds requests for the /hegui/api/app/zbk/filter endpoint and holds its integer reply fields.
 * buildInput fills the InputBase routing fields and three string values. getParams and toString
 * then expose those values as a map and as a query string, in the fixed order source, scene,
 * sceneName. Each method checks the Robust patch hook first and falls back to its own body.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Filter implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String source;

        public String scene;

        public String sceneName;


        /**
         * Private, so buildInput and its patch check stay the entry point.
         */
        private Input(String source, String scene, String sceneName) {
            __url = "/hegui/api/app/zbk/filter";
            __pid = "yujie";
            __method = 1;
            __aClass = Filter.class;

            this.source = source;
            this.scene = scene;
            this.sceneName = sceneName;
        }



        public static Input buildInput(String source,String scene,String sceneName) {
            // All three arguments are already objects, so none need boxing; the target is null
            // because the call is static.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source,scene,sceneName},null,changeQuickRedirect,true,18084,new Class[]{String.class,String.class,String.class},Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input(source,scene,sceneName);
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18082,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                // Keys must stay in step with the names in toString. Null strings are stored as
                // null values.
                HashMap<String, Object> localHashMap = new HashMap<>();
                localHashMap.put("source", source);
                localHashMap.put("scene", scene);
                localHashMap.put("sceneName", sceneName);
                return localHashMap;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18083,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                StringHelper.appendEncoded(this.__pid, "/hegui/api/app/zbk/filter?&source=", localStringBuilder);
                // Each call gets the current value together with the key literal that follows it,
                // so the order of these lines fixes the query order, and swapping them would pair
                // a value with the wrong key. The last value, sceneName, goes through
                // appendConverted, whose return value is the finished string.
                PreferenceHelper.appendEncodedPart(source, "&scene=", localStringBuilder);
                PreferenceHelper.appendEncodedPart(scene, "&sceneName=", localStringBuilder);
                return RatingBundleReader.appendConverted(sceneName, localStringBuilder);
            }
        }
    }

    /**
     * The three reply fields default to 0, so fields left unset all read as 0.
     */
    public int filter = 0;


    public int isBlackFilter = 0;


    public int isCoreBlack = 0;

}
