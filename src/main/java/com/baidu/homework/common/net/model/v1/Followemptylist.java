/*
 * Describes a request to /napi/follow/emptylist that carries one int, type, and a reply holding an
 * int status. buildInput sets the path, __pid "napi", __method and the reply class, then stores
 * type. getParams returns it under the key "type", and toString places it in the query. Each
 * method lets a Robust patch in changeQuickRedirect answer first.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Followemptylist implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int type;


        /**
         * Private, so creation goes through buildInput.
         */
        private Input(int type) {
            __url = "/napi/follow/emptylist";
            __pid = "napi";
            __method = 1;
            __aClass = Followemptylist.class;

            this.type = type;
        }



        public static Input buildInput(int type) {
            // type is boxed into the argument array, and int.class records the primitive
            // parameter.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)},null,changeQuickRedirect,true,18090,new Class[]{int.class},Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input(type);
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18088,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                HashMap<String, Object> localHashMap = new HashMap<>();
                // This single key must match the one written in toString.
                localHashMap.put("type", type);
                return localHashMap;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18089,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                // No string value needs a helper, so the builder's own text is returned directly:
                // type 3 makes it end in &type=3.
                StringHelper.appendEncoded(this.__pid, "/napi/follow/emptylist?&type=", localStringBuilder);
                localStringBuilder.append(type);
                return localStringBuilder.toString();
            }
        }
    }

    public int status = 0;

}
