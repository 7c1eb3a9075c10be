/*
 * Describes a request to /gtactivity/attribution/ipua that carries two strings, ua and appId, and
 * a reply made of a long type and several string fields. buildInput sets the routing fields,
 * including __pid "zybupsgt", and then stores the two values. getParams maps them under their own
 * names, and toString writes them as a query in the order ua, then appId. Each method runs its own
 * body only if no Robust patch claims the call.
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

public class Gtactivity_attribution_ipua implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String ua;

        public String appId;


        /**
         * Private, so all instances pass through buildInput and its patch check.
         */
        private Input(String ua, String appId) {
            __url = "/gtactivity/attribution/ipua";
            __pid = "zybupsgt";
            __method = 1;
            __aClass = Gtactivity_attribution_ipua.class;

            this.ua = ua;
            this.appId = appId;
        }



        public static Input buildInput(String ua,String appId) {
            // Both arguments are Strings, so they go into the arrays without boxing, with
            // String.class for each parameter type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ua,appId},null,changeQuickRedirect,true,18119,new Class[]{String.class,String.class},Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input(ua,appId);
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18117,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                HashMap<String, Object> localHashMap = new HashMap<>();
                // These keys mirror the query names in toString. Null values are stored as null.
                localHashMap.put("ua", ua);
                localHashMap.put("appId", appId);
                return localHashMap;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18118,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                StringHelper.appendEncoded(this.__pid, "/gtactivity/attribution/ipua?&ua=", localStringBuilder);
                // ua goes through a helper that is also given "&appId=". appId goes last through
                // appendConverted, whose return value is the finished string.
                PreferenceHelper.appendEncodedPart(ua, "&appId=", localStringBuilder);
                return RatingBundleReader.appendConverted(appId, localStringBuilder);
            }
        }
    }

    /**
     * In the reply, the number defaults to 0 and each string to empty, so fields left unset never
     * read as null.
     */
    public long type = 0;


    public String title01 = "";


    public String title02 = "";


    public String imageBg = "";


    public String imagaBt = "";


    public String url = "";

}
