/*
 * Models one request to the deeplink endpoint and the object that holds its single deeplink
 * string. Callers get an Input from buildInput, which stores three query values next to a fixed
 * path, pid and method code. getParams returns those values as a map, and toString returns them as
 * a path-plus-query string. Every method first asks PatchProxy whether a replacement is installed,
 * and returns that result instead when it reports support.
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

public class Deeplink implements Serializable {
    /**
     * Starts empty rather than null, so string methods work on it before anything assigns it.
     */
    public String deeplink = "";

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cuid;
        public String app;
        public String cksg2;

        /**
         * Private, so code outside Deeplink can only get an instance through buildInput. The three
         * values are stored as given, nulls included, while the path, pid and method code are the
         * same in every instance.
         */
        private Input(String cuid,String app,String cksg2){
        	__aClass = Deeplink.class;
            this.cuid = cuid;
            this.app = app;
            this.cksg2 = cksg2;
            __url = "/go-tuiguang/api/v1/deeplink";
            __pid = "go-tuiguang";
            __method = 1;

        }

        public static Input buildInput(String cuid,String app,String cksg2) {
            // The true flag goes with the null receiver because this method is static. The number
            // is this method's own index, distinct from the ones in getParams and toString.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cuid, app, cksg2}, null, changeQuickRedirect, true, 17969,
                    new Class[]{String.class, String.class, String.class}, Input.class);
            // With a supporting redirect, its object is cast to Input and returned, and the
            // constructor never runs.
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(cuid,app,cksg2);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17967,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// A new map is built on each call, so callers can change it without touching this
			// Input. A null field becomes a null value, which HashMap allows.
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			params.put("cuid", cuid);
	
			params.put("app", app);
	
			params.put("cksg2", cksg2);

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17968,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // The key literals and their order (cuid, app, cksg2) must match getParams. Each
				 // later call gets one value together with the literal that names the next key.
				 StringHelper.appendEncoded(__pid, "/go-tuiguang/api/v1/deeplink?&cuid=", builder);
				PreferenceHelper.appendEncodedPart(cuid, "&app=", builder);
				PreferenceHelper.appendEncodedPart(app, "&cksg2=", builder);
				 // Its return value, not builder.toString(), is the result, so the last value,
				 // cksg2, is passed to it instead of being appended here.
				 return RatingBundleReader.appendConverted(cksg2, builder);
	      
	    }
    }
}
