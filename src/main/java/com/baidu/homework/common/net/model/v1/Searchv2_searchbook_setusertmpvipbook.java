/*
 * Defines a request that sends a user id and a book id to /searchv2/searchbook/setusertmpvipbook;
 * its reply class declares no fields to read. Input instances come only from buildInput, which
 * sets __method to 1 and pid to "search".
 */
package com.baidu.homework.common.net.model.v1;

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
 * Has no fields, so an instance holds no data from a reply.
 */
public class Searchv2_searchbook_setusertmpvipbook implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 用户id
         */
        public long uid;
        /**
         * 教材id
         */
        public String bookId;

        private Input(long uid, String bookId) {
            __aClass = Searchv2_searchbook_setusertmpvipbook.class;
            __url = "/searchv2/searchbook/setusertmpvipbook";
            __pid = "search";
            __method = 1;
            this.uid = uid;
            this.bookId = bookId;
        }

        public static Input buildInput(long uid, String bookId) {
            // uid is boxed as a Long and typed Long.TYPE, matching the primitive long parameter.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(uid), bookId}, null, changeQuickRedirect, true, 18465, new Class[]{Long.TYPE, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }

            return new Input(uid, bookId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18463, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            HashMap<String, Object> localParams = new HashMap<String, Object>();
            // uid is autoboxed to Long, so the map never holds null for it, while bookId may be
            // null.
            localParams.put("uid", uid);
            localParams.put("bookId", bookId);

            return localParams;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18464, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder localSB = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/searchv2/searchbook/setusertmpvipbook?&uid=", localSB);
            // uid is appended as decimal text with no helper: uid 42 yields "...&uid=42&bookId="
            // before bookId is added by the last call.
            localSB.append(uid);
            localSB.append("&bookId=");
            return RatingBundleReader.appendConverted(bookId, localSB);

        }
    }
}
