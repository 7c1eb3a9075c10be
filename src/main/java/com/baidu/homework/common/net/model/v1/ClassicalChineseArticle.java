/*
 * Models one article reply from /napi/classicalChinese/article and builds the request for it.
 * Input can only be made by buildInput. It holds an int id and a string encodeId, and it sends
 * both, through getParams as a map and through toString as a query string, in the order id then
 * encodeId. The reply has text fields, a count, and a list of ButtonsItem entries, each a name, a
 * desc and an int pointType.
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

public class ClassicalChineseArticle implements Serializable {
    public String title = "";
    public String author = "";
    public String summary = "";
    public String url = "";
    public int count = 0;
    public String game = "";
    public String recite = "";
    public String voice = "";
    /**
     * Starts as an empty list, so a new instance has zero buttons rather than a null list.
     */
    public List<ButtonsItem> buttons = new ArrayList();

    public static class ButtonsItem implements Serializable {
        public String name = "";
        public String desc = "";
        public int pointType = 0;
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String encodeId;
        public int id;

        /**
         * id and encodeId are both kept and both sent; no check picks one over the other or
         * demands either.
         */
        private Input(int i, String str) {
            this.__aClass = ClassicalChineseArticle.class;
            this.__url = "/napi/classicalChinese/article";
            this.__pid = "napi";
            this.__method = 1;
            this.id = i;
            this.encodeId = str;
        }

        public static Input buildInput(int i, String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), str}, null, changeQuickRedirect, true, 17871, new Class[]{Integer.TYPE, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(i, str);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17869, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Boxes id and stores encodeId as given. A null encodeId is kept as a null map value.
            HashMap hashMap = new HashMap();
            hashMap.put("id", Integer.valueOf(this.id));
            hashMap.put("encodeId", this.encodeId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17870, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Appends __pid and the path ending in "?&id=" through StringHelper.appendEncoded,
            // then id in decimal and the "&encodeId=" separator. The final string is whatever
            // RatingBundleReader.appendConverted returns for encodeId and the builder. For
            // example, id 12 puts 12&encodeId= in the middle.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/napi/classicalChinese/article?&id=", sb);
            sb.append(this.id);
            sb.append("&encodeId=");
            return RatingBundleReader.appendConverted(this.encodeId, sb);
        }
    }
}
