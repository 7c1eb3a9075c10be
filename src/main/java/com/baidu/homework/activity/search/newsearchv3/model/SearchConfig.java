/*
 * Holds the search configuration: AB split keys in parsed and raw form, share dialog content and
 * throttling, and uninstall prompt actions. Every nested object starts as an empty instance, so a
 * newly constructed SearchConfig has no null members. KnowledgeConfigRequest is a separate request
 * that carries only grade. It exposes grade both as a parameter map and as a query string that
 * follows the address resolved for __pid.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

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
 * stringAbKeys keeps a raw string beside the parsed searchAbKeys object; the two are separate
 * fields, and nothing here keeps them in step.
 */
public class SearchConfig implements Serializable {
    /**
     * 搜索ab灰度分流字段
     */
    public AbKeys searchAbKeys = new AbKeys();
    /**
     * 原始ab灰度分流字段
     */
    public String stringAbKeys = "";
    /**
     * 强制初始配置ab字段
     */
    public boolean initAbKeys = false;
    /**
     * 分享功能配置
     */
    public ShareInfo shareInfo = new ShareInfo();
    /**
     * 分享功能开关
     */
    public boolean shareInfoShow = false;

    /**
     * 卸载配置
     */
    public Uninstall uninstall = new Uninstall();

    /**
     * status is a long defaulting to 0; iOSAction holds untyped Objects, while androidAction holds
     * UninstallAction entries, and both lists start empty.
     */
    public static class Uninstall implements Serializable {

        /**
         * 是否显示
         */
        public long status = 0;

        /**
         * iOS拍题后关闭链接
         */
        public List<Object> iOSAction = new ArrayList<>();

        /**
         * android拍题后关闭链接
         */
        public List<UninstallAction> androidAction = new ArrayList<>();

        /**
         * Every field is a String defaulting to empty; textvivo is a separate text field alongside
         * text rather than a variant chosen by this class.
         */
        public static class UninstallAction implements Serializable {
            /**
             * 对实id
             */
            public String itemId = "";
            /**
             * 弹窗文案
             */
            public String text = "";
            /**
             * 跳转webview地址
             */
            public String url = "";
            /**
             * vivo弹窗文案
             */
            public String textvivo = "";
        }
    }

    /**
     * Every key list starts empty rather than null, so a contains check on a new AbKeys returns
     * false instead of throwing.
     */
    public static class AbKeys implements Serializable {
        /**
         * 单科-学院特供ab灰度分流字段
         */
        public List<String> collegesingle = new ArrayList<>();
        /**
         * 整卷-学院特供ab灰度分流字段
         */
        public List<String> collegewhole = new ArrayList<>();
        /**
         * 纠错ab灰度分流字段
         */
        public List<String> correct = new ArrayList<>();
        /**
         * 单科ab灰度分流字段
         */
        public List<String> single = new ArrayList<>();
        /**
         * 整卷ab灰度分流字段
         */
        public List<String> whole = new ArrayList<>();
        /**
         * 翻译ab灰度分流字段
         */
        public List<String> translate = new ArrayList<>();
        /**
         * 四角定位ab灰度分流字段
         */
        public List<String> allcorner = new ArrayList<>();
    }

    /**
     * Groups four sub-objects, each created empty, with the long rewardId and the int priority,
     * both defaulting to 0.
     */
    public static class ShareInfo implements Serializable {
        /**
         * 分享按钮
         */
        public ShareButton button = new ShareButton();
        /**
         * 分享图片地址
         */
        public ShareImage image = new ShareImage();
        /**
         * 节流配置
         */
        public ShareThrottle throttle = new ShareThrottle();
        /**
         * 分享弹层标题
         */
        public ShareTitle title = new ShareTitle();
        /**
         * 代金券id
         */
        public long rewardId = 0;
        /**
         * 分享弹层展示优先级
         */
        public int priority = 0;

        public static class ShareButton implements Serializable {
            /**
             * 确定按钮
             */
            public String confirm = "";
            /**
             * 关闭按钮
             */
            public String exit = "";
            /**
             * 角标
             */
            public String subscript = "";
        }

        public static class ShareImage implements Serializable {
            /**
             * 答案分享图
             */
            public String answer = "";
            /**
             * 题目分享图
             */
            public String question = "";
            /**
             * 分享图层批次
             */
            public String layer = "";
        }

        /**
         * The three int settings all start at 0 on a new instance.
         */
        public static class ShareThrottle implements Serializable {
            /**
             * 生效天数
             */
            public int day = 0;
            /**
             * 生效间隔
             */
            public int interval = 0;
            /**
             * 生效次数
             */
            public int num = 0;
        }

        public static class ShareTitle implements Serializable {
            /**
             * 副标题
             */
            public String desc = "";
            /**
             * 主标题
             */
            public String main = "";
            /**
             * 主标题底侧文案
             */
            public String sub = "";
        }
    }

    /**
     * grade is a long that goes into the map as a boxed Long and is appended as a bare number in
     * toString, without URL encoding.
     */
    public static final class KnowledgeConfigRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7885,
                    new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, Object>) proxyResult.result;
            }
            // Only grade is sent, so without a redirect the map always has exactly one entry.
            HashMap<String, Object> result = new HashMap<>();
            result.put("grade", this.grade);
            return result;
        }

        /**
         * 年级
         */
        public long grade;

        @Override
        public final String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7886,
                    new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder result = new StringBuilder();
            // The grade number is appended after the fixed path; grade 7 gives
            // <address>/napiv2/stat/knowledgeconfig?&grade=7.
            StringHelper.appendEncoded(__pid, "/napiv2/stat/knowledgeconfig?&grade=", result);
            return result.append(grade).toString();
        }
    }
}
