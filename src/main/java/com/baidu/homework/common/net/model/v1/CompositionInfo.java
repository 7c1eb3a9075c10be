/*
 * Holds one composition's detail and builds the request that fetches it by category and articleId.
 * Input is made through buildInput, which fixes the path, pid and method on the base class and
 * stores the two values. getParams then returns them in a map, and toString writes them as a query
 * string after the compositioninfo path. Every response field starts as an empty string, zero or
 * an empty list, so a newly built object holds no null field.
 */
package com.baidu.homework.common.net.model.v1;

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

public class CompositionInfo implements Serializable {
    public String articleId = "";           /* 文章id */
    public int hasFavor = 0;                /* 是否收藏 */
    public String title = "";               /* 标题 */
    public String content = "";             /* 文章内容 */
    public String grade = "";               /* 年级（如有） */
    public String questionType = "";        /* “#分析”的类型（如有） */
    public String analysisUrl = "";         /* “#分析”跳转地址（如有） */
    public String materialUrl = "";         /* 素材页跳转地址（如有） */
    public String guideUrl = "";            /* 文章导读跳转地址（如有） */
    public String feedbackUrl = "";         /* 反馈跳转地址 */
    public String url = "";                 /* 查看详情跳转地址 */
    public List<AppletPathItem> appletPath = new ArrayList<AppletPathItem>();           /* 作文详情页分享小程序信息 */

    public static class AppletPathItem implements Serializable {
        public int type = 0;                /* 小程序类型 */
        public String sharePath = "";       /* 分享小程序跳转路径 */
        public String page = "";
    }

    /**
     * The constructor fills the InputBase fields __aClass, __url, __pid and __method, so every
     * instance carries CompositionInfo.class and this path with no setup by the caller.
     */
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int category;
        public String articleId;

        /**
         * Private, so code outside this class gets an Input only through buildInput.
         */
        private Input(int category, String articleId) {
            __aClass = CompositionInfo.class;
            __url = "/composition/search/compositioninfo";
            __pid = "apiugc";
            __method = 1;
            this.category = category;
            this.articleId = articleId;
        }

        public static Input buildInput(int category, String articleId) {
            // Robust hot-patch hook: when a patch covers this method, result.isSupported is true
            // and the patch's value is returned in place of a new Input.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{category, articleId}, null, changeQuickRedirect, true, 17944, new Class[]{int.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(category, articleId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17942, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new HashMap on each call, so a caller may change the map without touching the
            // Input's fields; a null articleId is stored as a null value, which HashMap allows.
            Map<String, Object> map = new HashMap<>();
            map.put("category", category);
            map.put("articleId", articleId);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17943, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // appendEncoded writes __pid and the fixed path. category is an int and is appended
            // as-is. articleId comes last through appendConverted, whose return value is the finished
            // string.
            StringHelper.appendEncoded(__pid, "/composition/search/compositioninfo?&category=", stringBuilder);
            // With category 5 the builder at this point ends in '?&category=5'.
            stringBuilder.append(category);
            stringBuilder.append("&articleId=");
            return app.media.RatingBundleReader.appendConverted(articleId, stringBuilder);
        }
    }
}
