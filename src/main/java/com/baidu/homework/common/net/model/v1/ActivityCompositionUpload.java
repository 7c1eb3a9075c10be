/*
 * Models the composition upload request. Input carries a title, an int type, the content and the
 * piclist string for the napi path. ActivityCompositionUpload, named as __aClass, holds an int
 * result that starts at 0. Instances come only from buildInput. getParams and toString then read
 * the four current field values, the first as a map and the second as a query string in a fixed
 * order.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ActivityCompositionUpload implements Serializable {

    /**
     * 结果
     */
    public int result = 0;


    public static class Input extends InputBase {

        /**
         * Field initializers run first, so type's default of 0 is always overwritten by the
         * argument. title, content and piclist have no default and keep whatever is passed, null
         * included.
         */
        private Input(String title, int type, String content, String piclist) {
            __aClass = ActivityCompositionUpload.class;
            __url = "/napi/activity/compositionupload";
            __pid = "napi";
            __method = 1;
            this.title = title;
            this.type = type;
            this.content = content;
            this.piclist = piclist;
        }
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * type is boxed with new Integer for the proxy's Object array, and Integer.TYPE in the
         * Class array matches the primitive parameter. Both arrays must follow the signature's
         * order.
         */
        public static Input buildInput(String title, int type, String content, String piclist) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title, new Integer(type), content, piclist}, null, changeQuickRedirect, true, 17781, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(title, type, content, piclist);
        }

        /**
         * 文章标题
         */
        public String title;

        public int type = 0;
        /**
         * 文章内容
         */
        public String content;
        /**
         * 配图
         */
        public String piclist;


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17779, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Four entries, one per field. type goes in as a boxed Integer, and the strings go in
            // as they are.
            Map<String, Object> map = new HashMap<>();
            map.put("title", title);
            map.put("type", type);
            map.put("content", content);
            map.put("piclist", piclist);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17780, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
			// The order is title, type, content, piclist. Each appendEncodedPart call handles a
			// string value together with the key that follows it, so the int type lands between
			// its own key and &content=. For example, type 3 yields &type=3&content=.
			StringHelper.appendEncoded(__pid, "/napi/activity/compositionupload?&title=", sb);
			PreferenceHelper.appendEncodedPart(title, "&type=", sb);
			sb.append(type);
			sb.append("&content=");
			PreferenceHelper.appendEncodedPart(content, "&piclist=", sb);
            return RatingBundleReader.appendConverted(piclist, sb);
        }
    }
}
