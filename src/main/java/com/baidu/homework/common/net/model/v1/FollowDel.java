/*
 * Models a request to /composition/follow/followdel and its integer status reply. buildInput sets
 * the routing fields on InputBase and stores a string id, two ints and clickParamsPackage.
 * getParams and toString serialize the same four values, as a map and as a query string. Each
 * method defers to a Robust patch through changeQuickRedirect when one claims the call, and
 * otherwise runs the body shown.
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

public class FollowDel implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;

        public int type;

        public int category;

        public String clickParamsPackage;


        /**
         * Only buildInput calls this, so its patch check always comes before construction.
         */
        private Input(String id, int type, int category, String clickParamsPackage) {
            __url = "/composition/follow/followdel";
            __pid = "apiugc";
            __method = 1;
            __aClass = FollowDel.class;

            this.id = id;
            this.type = type;
            this.category = category;
            this.clickParamsPackage = clickParamsPackage;
        }



        public static Input buildInput(String id,int type,int category,String clickParamsPackage) {
            // type and category are boxed for the Object[] list, while int.class keeps the
            // declared primitive types in the Class[].
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id,new Integer(type),new Integer(category),clickParamsPackage},null,changeQuickRedirect,true,18087,new Class[]{String.class,int.class,int.class,String.class},Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input(id,type,category,clickParamsPackage);
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18085,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                // These are the same four keys as the query in toString, so adding a field means
                // editing both. type and category become Integer objects.
                HashMap<String, Object> localHashMap = new HashMap<>();
                localHashMap.put("id", id);
                localHashMap.put("type", type);
                localHashMap.put("category", category);
                localHashMap.put("clickParamsPackage", clickParamsPackage);
                return localHashMap;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18086,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                StringHelper.appendEncoded(this.__pid, "/composition/follow/followdel?&id=", localStringBuilder);
                // id is handed to the helper together with the next key, "&type=", so the ints
                // that follow land after that key. With type 2 and category 5 the builder gains
                // 2&category=5&clickParamsPackage= before the last value. appendConverted returns
                // the finished text.
                PreferenceHelper.appendEncodedPart(id, "&type=", localStringBuilder);
                localStringBuilder.append(type);
                localStringBuilder.append("&category=");
                localStringBuilder.append(category);
                localStringBuilder.append("&clickParamsPackage=");
                return RatingBundleReader.appendConverted(clickParamsPackage, localStringBuilder);
            }
        }
    }

    /**
     * Reply status, 0 by default.
     */
    public int status = 0;

}
