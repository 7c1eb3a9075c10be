/*
 * Describes a request to /ugcstation/comment/add and the reply it expects: a comment id and the
 * commenter's user info. The Input carries a numeric source type, a source id, a reply comment id,
 * the content and a picture list held as one string. getParams boxes the number and maps all five
 * values, while toString writes them in that same order after the path. The response fields start
 * as an empty string and a UserInfo of empty strings and false flags, and a loaded Robust patch
 * may replace any of Input's three methods.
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

public class UgcstationCommentAdd implements Serializable {
    public String commentId = "";
    public UserInfo userInfo = new UserInfo();

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        /**
         * A single String despite its name, and it is sent exactly as given.
         */
        public String picList;
        public String replyCommentId;
        public String sourceId;
        public int sourceType;

        private Input(int sourceType, String sourceId, String replyCommentId, String content, String picList) {
            this.__aClass = UgcstationCommentAdd.class;
            this.__url = "/ugcstation/comment/add";
            this.__pid = "ugc";
            this.__method = 1;
            this.sourceType = sourceType;
            this.sourceId = sourceId;
            this.replyCommentId = replyCommentId;
            this.content = content;
            this.picList = picList;
        }

        /**
         * sourceType comes first as an int, and the four String arguments after it share a type,
         * so their order must match the constructor exactly.
         */
        public static Input buildInput(int sourceType, String sourceId, String replyCommentId, String content, String picList) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(sourceType), sourceId, replyCommentId, content, picList}, null, changeQuickRedirect, true, 18598, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(sourceType, sourceId, replyCommentId, content, picList);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18596, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            // sourceType is boxed with Integer.valueOf because the map holds Objects.
            hashMap.put("sourceType", Integer.valueOf(this.sourceType));
            hashMap.put("sourceId", this.sourceId);
            hashMap.put("replyCommentId", this.replyCommentId);
            hashMap.put("content", this.content);
            hashMap.put("picList", this.picList);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18597, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/ugcstation/comment/add?&sourceType=", sb);
            // sourceType is appended directly as decimal digits, so a value of 2 gives
            // "sourceType=2". The sourceId key is then added by hand because no helper call
            // carries it.
            sb.append(this.sourceType);
            sb.append("&sourceId=");
            PreferenceHelper.appendEncodedPart(this.sourceId, "&replyCommentId=", sb);
            PreferenceHelper.appendEncodedPart(this.replyCommentId, "&content=", sb);
            PreferenceHelper.appendEncodedPart(this.content, "&picList=", sb);
            // picList, the last value, goes to appendConverted, whose return value is the finished
            // string.
            return RatingBundleReader.appendConverted(this.picList, sb);
        }
    }

    public static class UserInfo implements Serializable {
        public String avatar;
        public boolean isSelf;
        public boolean isSourceCreator;
        public String uid;
        public String uname;

        /**
         * Both flags start false and the three strings start empty.
         */
        public UserInfo() {
            String empty = "";
            this.uid = empty;
            this.uname = empty;
            this.avatar = empty;
            this.isSelf = false;
            this.isSourceCreator = false;
        }
    }

    public UgcstationCommentAdd() {
    }
}
