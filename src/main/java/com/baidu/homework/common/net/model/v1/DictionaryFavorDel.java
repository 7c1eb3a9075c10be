/*
 * Models a request to the napi dictionary favordel path, taking the same articleId and wordId pair
 * as DictionaryFavor.Input. It differs from that class only in its path, its __aClass and its
 * proxy indexes. The outer class has no fields. buildInput creates the Input, and getParams and
 * toString report its two values as a map and as a query string. Any PatchProxy replacement that
 * reports support overrides each method.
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

public class DictionaryFavorDel implements Serializable {

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String articleId;
        public String wordId;

        /**
         * Records DictionaryFavorDel.class, not DictionaryFavor.class, as __aClass. Copying code
         * from the favor request must keep this and the path in step.
         */
        private Input(String articleId,String wordId){
        	__aClass = DictionaryFavorDel.class;
            this.articleId = articleId;
            this.wordId = wordId;
            __url = "/napi/dictionary/favordel";
            __pid = "napi";
            __method = 1;

        }

        public static Input buildInput(String articleId,String wordId) {
            // This index is separate from the ones used by DictionaryFavor, so a redirect
            // installed for one class does not reach the other.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId, wordId}, null, changeQuickRedirect, true, 17983,
                    new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(articleId,wordId);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17981,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// Two entries, articleId and wordId, with null values kept as null.
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			params.put("articleId", articleId);
	
			params.put("wordId", wordId);

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17982,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // The path literal here is favordel, which matches __url. The query keys follow
				 // in the same order as getParams.
				 StringHelper.appendEncoded(__pid, "/napi/dictionary/favordel?&articleId=", builder);
				PreferenceHelper.appendEncodedPart(articleId, "&wordId=", builder);
				 return RatingBundleReader.appendConverted(wordId, builder);
	      
	    }
    }
}
