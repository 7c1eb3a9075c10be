/*
 * Models a request to the napi dictionary favor path, sent with an article id and a word id. The
 * outer class declares no fields, so any instance of it carries no data. Input instances come only
 * from buildInput. getParams and toString then expose the two ids as a map and as a query string
 * in the same key order. Each method returns a PatchProxy replacement result instead whenever one
 * reports support.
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

public class DictionaryFavor implements Serializable {

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String articleId;
        public String wordId;

        /**
         * Fills every field in one place. articleId and wordId keep whatever the caller passed,
         * including null.
         */
        private Input(String articleId,String wordId){
        	__aClass = DictionaryFavor.class;
            this.articleId = articleId;
            this.wordId = wordId;
            __url = "/napi/dictionary/favor";
            __pid = "napi";
            __method = 1;

        }

        public static Input buildInput(String articleId,String wordId) {
            // The static factory passes a null receiver with the true flag. The number is unique
            // to this method among the three in this class.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId, wordId}, null, changeQuickRedirect, true, 17979,
                    new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(articleId,wordId);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17977,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// The map's keys must match the literals used in toString; renaming one without the
			// other makes the two views disagree.
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			params.put("articleId", articleId);
	
			params.put("wordId", wordId);

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17978,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // articleId is paired with the literal for the wordId key, and wordId itself is
				 // given to appendConverted, whose return is the method's result.
				 StringHelper.appendEncoded(__pid, "/napi/dictionary/favor?&articleId=", builder);
				PreferenceHelper.appendEncodedPart(articleId, "&wordId=", builder);
				 return RatingBundleReader.appendConverted(wordId, builder);
	      
	    }
    }
}
