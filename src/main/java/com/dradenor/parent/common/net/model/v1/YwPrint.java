/*
 * Request and response model for a print endpoint. Input carries one textInfo string and exposes
 * it as a one-entry parameter map and as an encoded path-and-query string. The outer class holds
 * the two URLs the response returns. Input is built only through buildInput, and each Input method
 * lets PatchProxy answer first.
 */
package com.dradenor.parent.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 在线打印
 */
public class YwPrint implements Serializable {

    public static class Input extends InputBase {
		public String textInfo; // json格式的所有topicKey和wordKey

		public static final String URL = "/parentarith/ywwords/print";

        /**
         * Private; sets the InputBase fields so the request points at URL under __pid "zybksfxx",
         * with the outer class recorded in __aClass.
         */
        private Input(String textInfo) {
            __aClass = YwPrint.class;
            __url = URL;
            __pid =  "zybksfxx";
            __method = 1;
			this.textInfo = textInfo;
        }

        /**
		 * product a Input object
		 * @return Input
		 */
		public static Input buildInput(String textInfo) {
			// When isSupported is set, the proxied Input is returned instead of a new one.
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{textInfo}, null, changeQuickRedirect, true, 50511, new Class[]{String.class}, Input.class);
			if (patchProxyResult.isSupported) {
				return (Input) patchProxyResult.result;
			}
			return new Input(textInfo);
        }

			public static ChangeQuickRedirect changeQuickRedirect;
			/**
			 * get request params.
			 */
			public Map<String,Object> getParams(){
				PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50509, new Class[0], Map.class);
				if (patchProxyResult.isSupported) {
					return (Map<String, Object>) patchProxyResult.result;
				}
				// textInfo goes in as a single value, null included, and its JSON is not parsed
				// here.
				HashMap<String,Object> params = new HashMap<String, Object>();
				params.put("textInfo", this.textInfo);
				return params;
			}

			/**
			 * 把参数拼成query string
			 */
			public String toString(){
				PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50510, new Class[0], String.class);
				if (patchProxyResult.isSupported) {
					return (String) patchProxyResult.result;
				}
				StringBuilder b = new StringBuilder();
				StringHelper.appendEncoded(__pid, "/parentarith/ywwords/print?&textInfo=", b);
				// By now the builder holds the encoded __pid and the path up to "textInfo="; the
				// returned string is whatever RatingBundleReader.appendConverted builds from
				// textInfo and that builder.
				return RatingBundleReader.appendConverted(this.textInfo, b);
			}

    }


			/**
			 * Both default to empty strings, so an absent value reads as "" rather than null.
			 */
			public String pdfUrl = ""; // 生成的pdf地址
		
			public String sendMailUrl = ""; // 发送邮件地址
		

}
