/*
 * Describes a request to /ugcstation/content/create that sends a title, content and related
 * values, and a response whose data part carries a contentId next to an error message. The Input
 * holds nine values, seven strings and two ints, which are fixed at construction through
 * buildInput. getParams maps them by name, and toString writes them after the path in constructor
 * order, ending with the int hasAiContent. Each of the three Input methods may be replaced by a
 * loaded Robust patch.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UgcstationContentCreate implements Serializable {
    /**
     * Both response fields start non-null, and contentId inside Data starts empty.
     */
    public Data data = new Data();
    public String errMsg = "";

    public static class Data implements Serializable {
        public String contentId = "";

        public Data() {
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String appId;
        public String content;
        public int contentType;
        public String gradeId;
        public int hasAiContent;
        /**
         * videoInfo, imageList and topicIdList are plain strings here, not structured objects, and
         * they are sent as given.
         */
        public String imageList;
        public String title;
        public String topicIdList;
        public String videoInfo;

        private Input(String appId, String title, int contentType, String content, String videoInfo, String imageList, String topicIdList, String gradeId, int hasAiContent) {
            this.__aClass = UgcstationContentCreate.class;
            this.__url = "/ugcstation/content/create";
            this.__pid = "ugc";
            this.__method = 1;
            this.appId = appId;
            this.title = title;
            this.contentType = contentType;
            this.content = content;
            this.videoInfo = videoInfo;
            this.imageList = imageList;
            this.topicIdList = topicIdList;
            this.gradeId = gradeId;
            this.hasAiContent = hasAiContent;
        }

        /**
         * Nine arguments, seven of them Strings, so swapped string arguments compile silently; the
         * order must match the constructor.
         */
        public static Input buildInput(String appId, String title, int contentType, String content, String videoInfo, String imageList, String topicIdList, String gradeId, int hasAiContent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId, title, Integer.valueOf(contentType), content, videoInfo, imageList, topicIdList, gradeId, Integer.valueOf(hasAiContent)}, null, changeQuickRedirect, true, 18601, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(appId, title, contentType, content, videoInfo, imageList, topicIdList, gradeId, hasAiContent);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18599, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("appId", this.appId);
            hashMap.put("title", this.title);
            // The two ints, contentType and hasAiContent, are boxed with Integer.valueOf, while
            // string values, null included, go in as they are.
            hashMap.put("contentType", Integer.valueOf(this.contentType));
            hashMap.put("content", this.content);
            hashMap.put("videoInfo", this.videoInfo);
            hashMap.put("imageList", this.imageList);
            hashMap.put("topicIdList", this.topicIdList);
            hashMap.put("gradeId", this.gradeId);
            hashMap.put("hasAiContent", Integer.valueOf(this.hasAiContent));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18600, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/ugcstation/content/create?&appId=", sb);
            PreferenceHelper.appendEncodedPart(this.appId, "&title=", sb);
            PreferenceHelper.appendEncodedPart(this.title, "&contentType=", sb);
            // contentType is written straight into the builder as digits, so the content key is
            // appended by hand before the helper calls resume with content.
            sb.append(this.contentType);
            sb.append("&content=");
            PreferenceHelper.appendEncodedPart(this.content, "&videoInfo=", sb);
            PreferenceHelper.appendEncodedPart(this.videoInfo, "&imageList=", sb);
            PreferenceHelper.appendEncodedPart(this.imageList, "&topicIdList=", sb);
            PreferenceHelper.appendEncodedPart(this.topicIdList, "&gradeId=", sb);
            PreferenceHelper.appendEncodedPart(this.gradeId, "&hasAiContent=", sb);
            // hasAiContent ends the query as digits, so a value of 1 gives "&hasAiContent=1".
            // Because the last value is an int, the builder's own toString is returned instead of
            // calling appendConverted.
            sb.append(this.hasAiContent);
            return sb.toString();
        }
    }

    public UgcstationContentCreate() {
    }
}
