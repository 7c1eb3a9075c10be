/*
 * Models a composition practice-preview request under pid "apiugc" and its reply. The reply holds
 * the strings title, theme, content, qrcode, image and createtime, plus a nested UserInfo with
 * uid, nickName, avatar, ulevel and school. All of these default to empty strings, zero or a new
 * object. Input carries three strings, qid, qrid and practiceId, and gives them out as a map and
 * as a query string. PatchProxy may supply the result of buildInput, getParams or toString
 * instead.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import app.media.RatingBundleReader;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PracticePreview implements Serializable {
    public String title = "";
    public String theme = "";
    public String content = "";
    public String qrcode = "";
    public String image = "";
    public String createtime = "";
    /**
     * Starts as a new UserInfo, so userInfo.nickName on a fresh instance reads as "" instead of
     * throwing.
     */
    public UserInfo userInfo = new UserInfo();

    public static class UserInfo implements Serializable {
        /**
         * uid is a long while ulevel is an int, so the two are not interchangeable when copied.
         */
        public long uid = 0;
        public String nickName = "";
        public String avatar = "";
        public int ulevel = 0;
        public String school = "";
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String practiceId;
        public String qid;
        public String qrid;

        /**
         * Arguments go in order to qid, qrid and practiceId, the reverse of the field declaration
         * order. All three are strings, so the compiler does not catch a mix-up.
         */
        private Input(String str, String str2, String str3) {
            __aClass = PracticePreview.class;
            this.__url = "/composition/practice/practicepreview";
            this.__pid = "apiugc";
            this.__method = 1;
            this.qid = str;
            this.qrid = str2;
            this.practiceId = str3;
        }

        public static Input buildInput(String str, String str2, String str3) {
            // Three String arguments, listed in the same order in both arrays.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 18306, new Class[]{String.class, String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, str2, str3);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18304, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Keys are qid, qrid and practiceId, and values are stored as given, null included.
            HashMap hashMap = new HashMap();
            hashMap.put("qid", this.qid);
            hashMap.put("qrid", this.qrid);
            hashMap.put("practiceId", this.practiceId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18305, new Class[0], String.class);
            // When the proxy reports support, its string is returned and no URL is built.
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Each appendEncodedPart call takes a value and the next key. The last value, practiceId,
            // goes to appendConverted, whose result is returned.
            StringHelper.appendEncoded(this.__pid, "/composition/practice/practicepreview?&qid=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.qid, "&qrid=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.qrid, "&practiceId=", stringBuilder);
            return RatingBundleReader.appendConverted(this.practiceId, stringBuilder);
        }
    }
}
