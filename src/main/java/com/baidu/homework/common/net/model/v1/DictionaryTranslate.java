/*
 * Models a napi translate request made of a query string and a source string, and a response made
 * of src/dst pairs. buildInput is the only outside way to get an Input. getParams then maps query
 * and source, and toString writes them into the path's query in that same order. transResult and
 * each pair's strings start empty. Every method returns a PatchProxy replacement result instead
 * when one reports support.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictionaryTranslate implements Serializable {
    /**
     * Empty by default, so a new instance reports zero translated pairs.
     */
    public List<TransResultItem> transResult = new ArrayList<TransResultItem>();


    /**
     * One translated pair, with src as the input side and dst as the output side, both defaulting
     * to empty.
     */
    public static class TransResultItem implements Serializable {
        public String src = "";
        public String dst = "";
    }


    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String query;
        public String source;

        /**
         * Private. query and source are stored unchanged, so any trimming or validation is left to
         * the caller.
         */
        private Input(String query,String source){
        	__aClass = DictionaryTranslate.class;
            this.query = query;
            this.source = source;
            __url = "/napi/dictionary/translate";
            __pid = "napi";
            __method = 1;

        }

        public static Input buildInput(String query,String source) {
            // Both String arguments go to the proxy in the same order as the parameter list,
            // matched by the Class array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{query, source}, null, changeQuickRedirect, true, 18001,
                    new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(query,source);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17999,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// Two entries, query and source, under the same key names that toString writes.
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			params.put("query", query);
	
			params.put("source", source);

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18000,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // query is paired with the literal for the source key, and source is passed last
				 // to appendConverted, whose return value is the result.
				 StringHelper.appendEncoded(__pid, "/napi/dictionary/translate?&query=", builder);
				PreferenceHelper.appendEncodedPart(query, "&source=", builder);
				 return RatingBundleReader.appendConverted(source, builder);
	      
	    }
    }
}
