/*
 * Describes a request to "/composition/search/guidedetailprintmb" that carries one printParams
 * string. Its reply holds printData and a long named encrypted. buildInput is the only way to
 * create an Input, and getParams and toString both read the value it stores. Each of these methods
 * first checks PatchProxy with the static changeQuickRedirect and returns the proxied result
 * whenever isSupported is true.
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

public class GuideDetailprintmb implements Serializable {

    public java.lang.String printData = "";
    /**
     * Defaults to 0, like printData defaults to "", so a reply object never starts with a null
     * field.
     */
    public long encrypted = 0;


    public static class Input extends InputBase {
        private Input(String printParams) {
            __aClass = GuideDetailprintmb.class;
            __url = "/composition/search/guidedetailprintmb";
            __pid = "apiugc";
            // The value is 0 here, whereas every other Input class in this package sets 1.
            __method = 0;

            this.printParams = printParams;
        }

        public static Input buildInput(String printParams) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{printParams}, null, changeQuickRedirect, true, 18125, new Class[] { String.class }, Input.class);
            if (proxyResult.isSupported) {
                return ((Input) proxyResult.result);
            }
            // printParams is stored unchanged; a null argument stays null and reaches getParams
            // and toString that way.
            return new Input(printParams);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18123, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return ((Map) proxyResult.result);
            }
            // The map holds exactly one entry, keyed "printParams"; a new map is built on each
            // call.
            Map<String , Object> params = new HashMap<String , Object>();
            params.put( "printParams" , printParams );
            return params;
        }

        public String printParams = "";

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18124, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return ((String) proxyResult.result);
            }
            StringBuilder sb = new StringBuilder();
            // The query has a single key. The value therefore goes straight to
            // RatingBundleReader.appendConverted, whose return value is the finished string.
            StringHelper.appendEncoded(__pid, "/composition/search/guidedetailprintmb?&printParams=", sb);
            return RatingBundleReader.appendConverted(printParams, sb);
        }


    }
}
