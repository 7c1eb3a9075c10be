/*
 * Defines the reply to a book share-config request (titles, icon, logo and two jump urls) and the
 * Input that asks for it. buildInput is the only way to create an Input, since the constructor is
 * private; it sets the reply class, the path, pid "search" and __method 1. getParams hands the two
 * ids to the request as a map, and toString renders the same pair after pid and path as one
 * string.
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

public class Searchv2SearchbookShareconfig implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String icon = "";
    public String logo = "";
    public String jumpUrlSingle = "";
    public String jumpUrlMulti = "";

    public static class Input extends InputBase {
        /**
         * Hook of the Robust library: each method below first asks PatchProxy, and a supported
         * result replaces the whole body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 书的id
         */
        public String bookIds;
        public String shareId;

        private Input(String bookIds, String shareId) {
            __aClass = Searchv2SearchbookShareconfig.class;
            __url = "/searchv2/searchbook/shareconfig";
            __pid = "search";
            __method = 1;
            this.bookIds = bookIds;
            this.shareId = shareId;
        }

        public static Input buildInput(String bookIds, String shareId) {
            // Static call, so null is passed as the target; when no replacement is supported, a
            // new Input is built with the ids exactly as given, null included.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bookIds, shareId}, null, changeQuickRedirect, true, 18447, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }

            return new Input(bookIds, shareId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18445, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            // Keys match the field names and the keys written by toString; null ids are stored as
            // null values, which HashMap allows.
            HashMap<String, Object> localParams = new HashMap<String, Object>();
            localParams.put("bookIds", bookIds);
            localParams.put("shareId", shareId);

            return localParams;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18446, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder localSB = new StringBuilder();
            // Calls are chained in query order: each passes the literal key that comes after its
            // value, and the last call's result is what toString returns.
            StringHelper.appendEncoded(__pid, "/searchv2/searchbook/shareconfig?&bookIds=", localSB);
            PreferenceHelper.appendEncodedPart(bookIds, "&shareId=", localSB);
            return RatingBundleReader.appendConverted(shareId, localSB);

        }
    }
}
