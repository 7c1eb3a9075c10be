/*
 * Describes a request to /search/api/gettidinfo that sends one string, printParams, and a reply
 * holding printData and an encrypted flag. buildInput fills the InputBase routing fields and
 * stores the value. getParams and toString expose it as a map entry and as the single query
 * parameter. Each method first gives a Robust patch in changeQuickRedirect the chance to return
 * its own result.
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

public class GetTidInfo implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String printParams;


        /**
         * Private, so each instance comes from buildInput after its patch check.
         */
        private Input(String printParams) {
            __url = "/search/api/gettidinfo";
            __pid = "";
            __method = 1;
            __aClass = GetTidInfo.class;

            this.printParams = printParams;
        }



        public static Input buildInput(String printParams) {
            // printParams is already an object, so it goes into the argument array as it is; the
            // static call passes null as the target.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{printParams},null,changeQuickRedirect,true,18100,new Class[]{String.class},Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input(printParams);
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18098,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                HashMap<String, Object> localHashMap = new HashMap<>();
                // The key matches the query name in toString. A null printParams is stored as a
                // null value.
                localHashMap.put("printParams", printParams);
                return localHashMap;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18099,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                // The only value follows the key that appendEncoded writes. The finished string is
                // whatever appendConverted returns.
                StringHelper.appendEncoded(this.__pid, "/search/api/gettidinfo?&printParams=", localStringBuilder);
                return RatingBundleReader.appendConverted(printParams, localStringBuilder);
            }
        }
    }

    /**
     * Reply text. It defaults to empty rather than null, so reading it needs no null check when it
     * was never set.
     */
    public String printData = "";


    /**
     * Int reply flag, 0 by default.
     */
    public int encrypted = 0;

}
