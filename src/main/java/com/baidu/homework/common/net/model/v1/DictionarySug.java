/*
 * Holds dictionary suggestions for one typed word and the Input that asks the napi sug path for
 * them. The response is a list of word/summary pairs plus an int type defaulting to 0. A new
 * instance has an empty list and empty strings, never null. buildInput builds the Input; getParams
 * and toString each present the one word. Every method first gives a PatchProxy replacement the
 * chance to supply the result.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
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

public class DictionarySug implements Serializable {
    /**
     * Starts empty, so with no suggestions filled in, code that loops over it does nothing.
     */
    public List<ListItem> list = new ArrayList<ListItem>();
    /**
     * Defaults to 0.
     */
    public int type = 0;


    /**
     * One suggestion: the word and its summary, both empty by default.
     */
    public static class ListItem implements Serializable {
        public String word = "";
        public String summary = "";
    }


    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String word;

        /**
         * Private constructor. word is stored as passed, and the request path, pid and method code
         * are the same for every instance.
         */
        private Input(String word){
        	__aClass = DictionarySug.class;
            this.word = word;
            __url = "/napi/dictionary/sug";
            __pid = "napi";
            __method = 1;

        }

        public static Input buildInput(String word) {
            // The true flag matches the null receiver of this static method.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{word}, null, changeQuickRedirect, true, 17994,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(word);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17992,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// The map holds a single word entry, and a null word is kept as a null value.
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			params.put("word", word);

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17993,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // word is the only value, so it is handed straight to appendConverted.
				 StringHelper.appendEncoded(__pid, "/napi/dictionary/sug?&word=", builder);
				 return RatingBundleReader.appendConverted(word, builder);
	      
	    }
    }
}
