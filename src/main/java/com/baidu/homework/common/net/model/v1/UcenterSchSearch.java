/*
 * Sends a school search by keyword to "/ucenter/user/schsearch" and maps the answer to a list of
 * ListItem entries, each with schoolId, schoolName and schoolArea. Input stores the keyword;
 * getParams returns it in a one-entry map, and toString appends it after the pid and path.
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

import app.media.RatingBundleReader;

public class UcenterSchSearch implements Serializable {
    public List<ListItem> list;

    public UcenterSchSearch() {
        // Begins as an empty list, so a response without results can be iterated without a null
        // check.
        this.list = new ArrayList<ListItem>();
    }

    public static class ListItem implements Serializable {
        public int schoolId;
        public String schoolName;
        public String schoolArea;

        /**
         * schoolId starts at 0 and both strings start empty, never null.
         */
        public ListItem() {
            this.schoolId = 0;
            this.schoolName = "";
            this.schoolArea = "";
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String keyword;

        private Input(String keyword) {
            this.keyword = keyword;

            this.__aClass = UcenterSchSearch.class;
            this.__url = "/ucenter/user/schsearch";
            this.__pid = "apiuser";
            this.__method = 1;
        }
        public static Input buildInput(String keyword) {
            // The keyword goes into the proxy argument array as is; when isSupported is set, the
            // proxy's Input is returned in place of a new one.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{keyword}, null, changeQuickRedirect, true, 18580, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(keyword);
        }
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18578, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();

             // A null keyword is stored as a null value, which HashMap permits.
             params.put("keyword", keyword);
            return params;
        }
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18579, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder request_url = new StringBuilder();
            // The keyword is the last part, so RatingBundleReader.appendConverted both takes it
            // and returns the final string.
            StringHelper.appendEncoded(this.__pid, "/ucenter/user/schsearch?&keyword=", request_url);
            return RatingBundleReader.appendConverted(this.keyword, request_url);
        }
    }
}
