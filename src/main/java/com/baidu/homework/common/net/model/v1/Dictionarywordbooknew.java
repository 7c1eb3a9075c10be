/*
 * Requests the napi wordbooknew list for one int version id, and holds the books it returns
 * together with the available versions. The response has a list of book entries, the current
 * version id, and a list of id/name pairs. Ints default to 0 and lists and strings default to
 * empty. buildInput builds the Input, which getParams and toString report as one versionId value.
 * Every method first lets a PatchProxy replacement supply the result.
 */
package com.baidu.homework.common.net.model.v1;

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

public class Dictionarywordbooknew implements Serializable {
    /**
     * Empty by default, so a new instance lists no books.
     */
    public List<ListItem> list = new ArrayList<ListItem>();
    /**
     * Defaults to 0, which is also the int default, so an unset value can't be told apart from an
     * actual 0.
     */
    public int currentVersionId = 0;
    public List<VersionListItem> versionList = new ArrayList<VersionListItem>();


    /**
     * One book entry with text fields, an int id, a download URL and an int version. Strings start
     * empty and ints start at 0.
     */
    public static class ListItem implements Serializable {
        public String title = "";
        public String summary = "";
        public String image = "";
        public int id = 0;
        public String downloadurl = "";
        public int version = 0;
    }

    /**
     * One selectable version, an int id paired with a display name.
     */
    public static class VersionListItem implements Serializable {
        public int versionId = 0;
        public String versionName = "";
    }


    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public int versionId;

        /**
         * Private. versionId is copied as given, and any int, including 0 or a negative one, is
         * accepted.
         */
        private Input(int versionId){
        	__aClass = Dictionarywordbooknew.class;
            this.versionId = versionId;
            __url = "/napi/dictionary/wordbooknew";
            __pid = "napi";
            __method = 1;

        }

        /**
         * 版本号
         */
        public static Input buildInput(int versionId) {
            // The int is boxed for the Object array, while the Class array names int.class so the
            // primitive signature is kept.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(versionId)}, null, changeQuickRedirect, true,
                    18008, new Class[]{int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(versionId);
        }

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18006,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
				
			// Boxed with Integer.valueOf so the int fits the Object-valued map.
			params.put("versionId", Integer.valueOf(versionId));

			return params;
		}
		 @Override
	    public String toString() {
			 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18007,
					 new Class[0], String.class);
			 if (result.isSupported) {
				 return (String) result.result;
			 }
			 StringBuilder builder = new StringBuilder();
				 // The version number is appended directly as decimal digits after the literal
				 // ending in versionId=, with no helper call for the value.
				 StringHelper.appendEncoded(__pid, "/napi/dictionary/wordbooknew?&versionId=", builder);
				builder.append(versionId);
				
				
				 return builder.toString();
	      
	    }
    }
}
