/*
 * Builds a submission to the diagnose endpoint under the apiprac pid, carrying a book id and an
 * answer string. The response side is a status int and a result URL, which default to 0 and the
 * empty string. buildInput is the only outside way to get an Input. Its getParams map and toString
 * query list the same two keys in the same order. Each method defers to a PatchProxy replacement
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
import java.util.HashMap;
import java.util.Map;

public class DiagnoseSubmit implements Serializable {
    /**
     * Default 0, so a new instance that nothing has filled reads as status 0.
     */
    public int status = 0;
    public String resultUrl = "";

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bookId;
        public String answer;

        /**
         * Private constructor. It keeps bookId and answer exactly as passed and sets the fixed
         * path, pid and method code.
         */
        private Input(String bookId,String answer){
        	__aClass = DiagnoseSubmit.class;
            this.bookId = bookId;
            this.answer = answer;
            __url = "/practice/diagnose/submit";
            __pid = "apiprac";
            __method = 1;

        }

        public static Input buildInput(String bookId,String answer) {
            // Both String arguments are passed to the proxy in declaration order, with a matching
            // Class array, so a replacement sees the same signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, answer}, null, changeQuickRedirect, true, 17972,
                    new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(bookId,answer);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17970,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// Holds two entries, bookId then answer. Because a HashMap is used, iteration order is
			// not tied to insertion order.
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			params.put("bookId", bookId);
	
			params.put("answer", answer);

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17971,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // bookId comes first, and answer is handed to appendConverted last. Adding a
				 // parameter means adding a middle appendEncodedPart call and shifting the key
				 // literals along.
				 StringHelper.appendEncoded(__pid, "/practice/diagnose/submit?&bookId=", builder);
				PreferenceHelper.appendEncodedPart(bookId, "&answer=", builder);
				 return RatingBundleReader.appendConverted(answer, builder);
	      
	    }
    }
}
