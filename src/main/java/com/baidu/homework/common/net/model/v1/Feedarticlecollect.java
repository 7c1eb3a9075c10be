/*
 * Describes one request to the /feeds/api/feedarticlecollect endpoint and the shape of its reply.
 * Callers get an Input from buildInput, which sets the path, __pid, __method and reply class on
 * the InputBase fields and then stores the three request values. getParams turns those values into
 * a key/value map, and toString writes the same keys into a query string; both read only the
 * fields set at build time. Each method first offers the call to the Robust PatchProxy hook
 * through changeQuickRedirect and runs its own body only when no patch takes it.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Feedarticlecollect implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int articleId;

        public int act;

        public String clickParamsPackage;


        /**
         * Private, so buildInput, the only shown caller, always runs its patch check before an
         * instance is made.
         */
        private Input(int articleId, int act, String clickParamsPackage) {
            __url = "/feeds/api/feedarticlecollect";
            __pid = "apiugc";
            __method = 1;
            __aClass = Feedarticlecollect.class;

            this.articleId = articleId;
            this.act = act;
            this.clickParamsPackage = clickParamsPackage;
        }



        public static Input buildInput(int articleId,int act,String clickParamsPackage) {
            // The ints are boxed so they fit the Object[] argument list, while the Class[] keeps
            // int.class so the primitive signature is preserved; the target is null because the
            // method is static.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(articleId),new Integer(act),clickParamsPackage},null,changeQuickRedirect,true,18078,new Class[]{int.class,int.class,String.class},Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input(articleId,act,clickParamsPackage);
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18076,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                // Keys mirror the query names in toString, so a field added to one must be added
                // to the other. The ints are autoboxed, and a null clickParamsPackage is kept as a
                // null value, which HashMap allows.
                HashMap<String, Object> localHashMap = new HashMap<>();
                localHashMap.put("articleId", articleId);
                localHashMap.put("act", act);
                localHashMap.put("clickParamsPackage", clickParamsPackage);
                return localHashMap;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18077,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                StringHelper.appendEncoded(this.__pid, "/feeds/api/feedarticlecollect?&articleId=", localStringBuilder);
                // Ints are appended as decimal text, so articleId 42 and act 1 leave
                // 42&act=1&clickParamsPackage= in the builder before the last value is handed on.
                // The return value of appendConverted is the whole result.
                localStringBuilder.append(this.articleId);
                localStringBuilder.append("&act=");
                localStringBuilder.append(this.act);
                localStringBuilder.append("&clickParamsPackage=");
                return RatingBundleReader.appendConverted(this.clickParamsPackage, localStringBuilder);
            }
        }
    }

    /**
     * Reply flag. It starts false, so an object holding no data reads as false.
     */
    public boolean res = false;

}
