/*
 * Requests the correction result of a whole-page search again by its sid. Input carries only the
 * sid, given both as the single "sid" map entry and as the one query parameter that toString
 * writes. The reply fills ocrAreas with one item per recognized area, holding its index, seqno and
 * the tag and analysisTag flags.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

/**
 * The explain labels of a whole-page correction, fetched again by its sid: per recognized area,
 * whether it has an explanation (tag 1) or an analysis (analysisTag 1).
 */
public class Toolcenterv2_wholecorrect_searchsync implements Serializable {

    public static class OcrAreasItem implements Serializable {
        public int index = 0;
        public int seqno = 0;
        public int tag = 0;
        public int analysisTag = 0;
    }

    /**
     * Empty, not null, before the reply is read, so callers can loop over it at once.
     */
    public List<OcrAreasItem> ocrAreas = new ArrayList<>();

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sid;

        private Input(String sid) {
            this.__aClass = Toolcenterv2_wholecorrect_searchsync.class;
            this.__url = "/toolcenterv2/wholecorrect/searchsync";
            this.__pid = "toolcenter";
            this.__method = 1;
            this.sid = sid;
        }

        public static Input buildInput(String sid) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sid}, null, changeQuickRedirect, true, 18600, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sid);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18601, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            // The key and value match the query parameter that toString writes.
            params.put("sid", sid);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18602, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder request_url = new StringBuilder();
            // The path already ends in "sid=", so only the value has to follow.
            StringHelper.appendEncoded(this.__pid, "/toolcenterv2/wholecorrect/searchsync?&sid=", request_url);
            // The prefix is empty because sid is the last parameter and no key comes after it; for
            // example, sid "abc" ends the URL with "sid=abc".
            PreferenceHelper.appendEncodedPart(this.sid, "", request_url);
            return request_url.toString();
        }
    }
}
