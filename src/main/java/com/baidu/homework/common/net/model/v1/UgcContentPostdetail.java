/*
 * Holds the detail of one post, as returned for a post id, plus the Input that requests it from
 * /ugcstation/content/postdetail. The response is a tree of Serializable holders. Their
 * constructors set every string to empty, every number to zero, the image list to an empty list
 * and every nested holder to a fresh instance, so a newly built tree contains no nulls. The Input
 * builds its map and its path string from postId alone, and each of its methods can be taken over
 * by a loaded Robust patch.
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

public class UgcContentPostdetail implements Serializable {
    public boolean isSelf;
    /**
     * Created along with the object, so postDetail is non-null right after construction.
     */
    public PostDetail postDetail = new PostDetail();

    public static class PostDetail implements Serializable {
        public Cover cover;
        /**
         * isCollect and isThumbup are ints rather than booleans, and both start at 0.
         */
        public int isCollect;
        public int isThumbup;
        /**
         * Elements are untyped Object, so readers must cast each one; the list starts as an empty
         * ArrayList.
         */
        public List<Object> imageList;
        public String title;
        public String postTime;
        public UserInfo userInfo = new UserInfo();
        public long status;
        public UserAcquisitionConf userAcquisitionConf = new UserAcquisitionConf();
        /**
         * thumbupNum and collectNum are text that starts empty, while commentNum is an int that
         * starts at 0, so convert them before comparing or adding them.
         */
        public String thumbupNum;
        public String postText;
        public int commentNum;
        public String postId;
        public String collectNum;
        public VideoInfo videoInfo = new VideoInfo();

        public static class Cover implements Serializable {
            /**
             * Width and height are strings, not numbers, and start empty like url; the same holds
             * in VideoInfo.
             */
            public String height;
            public String url;
            public String width;

            public Cover() {
                String empty = "";
                this.url = empty;
                this.width = empty;
                this.height = empty;
            }
        }

        public static class UserInfo implements Serializable {
            public String avatar;
            public int followStatus;
            public String uid;
            public String uname;

            public UserInfo() {
                String empty = "";
                this.uname = empty;
                this.avatar = empty;
                this.uid = empty;
                this.followStatus = 0;
            }
        }

        public static class VideoInfo implements Serializable {
            public String height;
            public String url;
            public String width;

            public VideoInfo() {
                String empty = "";
                this.url = empty;
                this.width = empty;
                this.height = empty;
            }
        }

        public static class UserAcquisitionConf implements Serializable {
            public String content;
            public String iconUrl;
            public String redirectUrl;
            public String title;
            public int type;

            public UserAcquisitionConf() {
                this.type = 0;
                String empty = "";
                this.title = empty;
                this.iconUrl = empty;
                this.content = empty;
                this.redirectUrl = empty;
            }
        }

        /**
         * The field initializers above already make userInfo, userAcquisitionConf and videoInfo,
         * but the assignments here replace them with new instances, and those are the ones left
         * after construction.
         */
        public PostDetail() {
            String empty = "";
            this.title = empty;
            this.postId = empty;
            this.postText = empty;
            this.cover = new Cover();
            this.videoInfo = new VideoInfo();
            this.imageList = new ArrayList();
            this.postTime = empty;
            this.status = 0;
            this.isThumbup = 0;
            this.isCollect = 0;
            this.thumbupNum = empty;
            this.collectNum = empty;
            this.commentNum = 0;
            this.userInfo = new UserInfo();
            this.userAcquisitionConf = new UserAcquisitionConf();
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String postId;

        /**
         * Private, so buildInput is the only way to create one.
         */
        private Input(String postId) {
            this.__aClass = UgcContentPostdetail.class;
            this.__url = "/ugcstation/content/postdetail";
            this.__pid = "ugc";
            this.__method = 1;
            this.postId = postId;
        }

        public static Input buildInput(String postId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{postId}, null, changeQuickRedirect, true, 18589, new Class[]{String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(postId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18587, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Built anew on each call, and a null postId goes in as a null value.
            HashMap hashMap = new HashMap();
            hashMap.put("postId", this.postId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18588, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // The post id is the last and only value, so it goes straight to appendConverted,
            // whose return value is the finished string.
            StringHelper.appendEncoded(this.__pid, "/ugcstation/content/postdetail?&postId=", sb);
            return RatingBundleReader.appendConverted(this.postId, sb);
        }
    }
}
