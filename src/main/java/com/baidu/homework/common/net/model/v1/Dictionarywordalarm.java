/*
 * Sends an int alarmNum to the napi wordalarm path and holds an int alarmNum in the response, both
 * defaulting to 0. buildInput creates the Input. getParams boxes the number into a map, and
 * toString appends it to the query. Each method yields to a PatchProxy replacement that reports
 * support.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Dictionarywordalarm implements Serializable {
    public int alarmNum = 0;


    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public int alarmNum;

        private Input(int alarmNum){
        	__aClass = Dictionarywordalarm.class;
            this.alarmNum = alarmNum;
            __url = "/napi/dictionary/wordalarm";
            __pid = "napi";
            __method = 1;

        }

        public static Input buildInput(int alarmNum) {
            // The int is boxed because the proxy takes an Object array, while int.class keeps the
            // declared signature primitive.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(alarmNum)}, null, changeQuickRedirect, true,
                    18004, new Class[]{int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(alarmNum);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18002,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			// Boxed with Integer.valueOf, because the map holds Objects.
			params.put("alarmNum", Integer.valueOf(alarmNum));

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18003,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 StringHelper.appendEncoded(__pid, "/napi/dictionary/wordalarm?&alarmNum=", builder);
				// The int goes straight onto the builder after whatever appendEncoded wrote, with
				// no helper call. For example, 12 adds "12" and -3 adds "-3".
				builder.append(alarmNum);
				
				
				 // No value helper is called, so the builder's own toString is the result.
				 return builder.toString();
	      
	    }
    }
}
