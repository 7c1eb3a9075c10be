/*
 * Holds the result of a napi searchcn lookup and the Input that requests it for one word. The
 * response has the echoed word, a list of result words with an int clickable marker, and a list of
 * title/content pairs. Every field defaults to "" or an empty list. buildInput is the only outside
 * way to get an Input; getParams and toString then report the single word. Each of these methods
 * returns a PatchProxy replacement's result instead whenever it reports support.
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

public class DictionarySearchcn implements Serializable {
    public String word = "";
    /**
     * Empty by default, so a new instance iterates over zero items.
     */
    public List<ListItem> list = new ArrayList<ListItem>();
    public List<WordDiffListItem> wordDiffList = new ArrayList<WordDiffListItem>();


    public static class ListItem implements Serializable {
        public String resultWord = "";
        /**
         * An int defaulting to 0, not a boolean.
         */
        public int clickable = 0;
    }

    /**
     * Same shape as DictionarySearch.WordDiffListItem but a separate class, so values of one can't
     * be assigned to the other.
     */
    public static class WordDiffListItem implements Serializable {
        public String title = "";
        public String content = "";
    }


    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String word;

        /**
         * Private, so code outside this class goes through buildInput. word is stored unchanged,
         * and the path, pid and method code are fixed.
         */
        private Input(String word){
        	__aClass = DictionarySearchcn.class;
            this.word = word;
            __url = "/napi/dictionary/searchcn";
            __pid = "napi";
            __method = 1;

        }

        public static Input buildInput(String word) {
            // This index differs from those in getParams and toString, which keeps the three
            // redirects apart.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{word}, null, changeQuickRedirect, true, 17990,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(word);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17988,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// One entry, keyed word, which matches the key literal in toString.
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			params.put("word", word);

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17989,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // word is the last and only value, so appendConverted closes the string.
				 StringHelper.appendEncoded(__pid, "/napi/dictionary/searchcn?&word=", builder);
				 return RatingBundleReader.appendConverted(word, builder);
	      
	    }
    }
}
