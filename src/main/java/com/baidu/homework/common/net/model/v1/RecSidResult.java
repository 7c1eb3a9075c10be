/*
 * Describes a request that sends a recSid string to the search browse path under pid search, and a
 * response holding a RecResult. buildInput wraps the string in an Input, whose private constructor
 * sets the path and a __method of 1. getParams maps recSid by key, and toString appends it after
 * the path. The response object starts with an empty RecResult, so it is never null by default.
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

public class RecSidResult implements Serializable {

    public static class Input extends InputBase {
        /**
         * Shared by buildInput, getParams and toString, which pass ids 18351, 18349 and 18350.
         * When PatchProxy reports isSupported, its result is used instead.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Input buildInput(String recSid) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{recSid}, null, changeQuickRedirect, true, 18351, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(recSid);
        }

        /**
         * recSid is stored as given, with no check for null or empty.
         */
        private Input(String recSid) {
            this.__aClass = RecSidResult.class;
            this.__url = "/search/browse/recsidresult";
            this.__pid = "search";
            this.__method = 1;
            this.recSid = recSid;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18349, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A one-entry map built on each call from the current field.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("recSid", recSid);
            return params;
        }
    
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18350, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The path and label come first. appendConverted adds recSid and returns the finished string.
            StringHelper.appendEncoded(__pid, "/search/browse/recsidresult?&recSid=", sb);
            return RatingBundleReader.appendConverted(recSid, sb);
        }
        
        public String recSid;
    }
    
    public RecResult recResult = new RecResult();
    /**
     * count is an int kept beside the tids, htmls and mainPageInfo lists; nothing here checks that
     * it matches their sizes. encryption and gzip start at 0 and are not read in this file.
     */
    public static class RecResult implements Serializable {
        public int count = 0;
        public int encryption = 0;
        public List<String> tids = new ArrayList<String>();
        public List<String> htmls = new ArrayList<String>();
        public List<String> mainPageInfo = new ArrayList<String>();
        public int gzip = 0;
    }
}
