/*
 * Describes the request for the personal-center card data from /viponline/knowledge/mycard and the
 * nested reply tree that holds it. The reply's top level carries display flags, style numbers, a
 * link, a card list and a top-level Activity. Each CardsItem carries its own Activity and a
 * ResourceVipMyCardContent holding its banners. Input stores grade and fromApp. Both go into
 * getParams under the keys "grade" and "fromApp", and into toString as query pairs with the same
 * names. As in the other request classes, every Input method defers to the Robust PatchProxy
 * before running its own body.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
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
 * 用于我的页面上进行资源推荐个人中心V2核心
* */
public class Viponline_knowledge_mycard implements Serializable {
    /**
     * 下内容挂件
     */
    public long vipStyle = 0;
    /**
     * 录入时间
     */
    public long updateTime = 0;
    /**
     * 上内容挂件
     */
    public long svipStyle = 0;
    /**
     * 0:不展示,1:展示
     */
    public int status = 0;
    /**
     * 0:文字,1:
     */
    public int showType = 0;
    /**
     * VIP知识能力答题提高10%
     */
    public String showContent = "";
    /**
     * 右内容挂件
     */
    public long listenStyle = 0;
    /**
     * 跳转地址
     */
    public String linkUrl = "";
    /**
     * 暂时为空
     */
    public List<Object> icons = new ArrayList<Object>();
    /**
     * cards
     */
    public List<CardsItem> cards = new ArrayList<CardsItem>();
    /**
     * activity
     */
    public Activity activity = new Activity();
    /**
     * vip计划相关id
     */
    public long vipPlanId = 0;

    /**
     * One entry of the cards list. Unlike the top level, its status and showType are long rather
     * than int. All of its object and list fields start non-null: empty strings, empty lists or
     * fresh instances.
     */
    public static class CardsItem implements Serializable {
        /**
         * pc3动态运营卡片
         */
        public String type = "";
        public long status = 0;
        public long showType = 0;
        /**
         * 暂时没用
         */
        public String showText = "";
        /**
         * 暂时没用
         */
        public String showContent = "";
        /**
         * 和资源位配置一致
         */
        public ResourceVipMyCardContent resourceVipMyCardContent = new ResourceVipMyCardContent();
        public String linkUrl = "";
        public List<Object> icons = new ArrayList<Object>();
        /**
         * activity配置
         */
        public Activity activity = new Activity();

        /**
         * This is a separate type from the top-level Viponline_knowledge_mycard.Activity, even
         * though the fields match. A card's activity is always this nested class, so the two
         * cannot be assigned to each other.
         */
        public static class Activity implements Serializable {
            /**
             * 主标题颜色
             */
            public String mainTitleColor = "";
            /**
             * 主标题Icon
             */
            public String mainIcon = "";
            /**
             * 颗粒图背景
             */
            public String grainBackgroundImage = "";
            /**
             * 按钮标题颜色
             */
            public String buttonTitleColor = "";
            /**
             * 跳转链接字体颜色
             */
            public String buttonLinkColor = "";
            /**
             * 按钮背景色
             */
            public ButtonBgColors buttonBgColors = new ButtonBgColors();
            /**
             * Declared as a list of Object, so each banner's structure is left to whoever fills
             * and reads the list.
             */
            public List<Object> banners = new ArrayList<Object>();
            /**
             * 封装的背景
             */
            public String backgroundImage = "";

            /**
             * Holds the two ends of the button background gradient as strings. Both start empty.
             */
            public static class ButtonBgColors implements Serializable {
                /**
                 * 开始颜色
                 */
                public String start = "";
                /**
                 * 结束颜色
                 */
                public String end = "";
            }
        }

        /**
         * Carries the per-card links, captions and banner list. Its vipPlanId is separate from the
         * top-level vipPlanId field.
         */
        public static class ResourceVipMyCardContent implements Serializable {
            /**
             * vip计划相关id
             */
            public long vipPlanId = 0;
            /**
             * 点击卡片右边的跳转url
             */
            public String myCardRightUrl = "";
            /**
             * 点击卡片右边描述
             */
            public String myCardRightContent = "";
            /**
             * 点击卡片底部按钮跳转地址
             */
            public String myCardButtonUrl = "";
            /**
             * 点击卡片底部按钮描述
             */
            public String myCardButtonContent = "";
            /**
             * 升级卡片展示信息（推荐用户，升级会员）
             */
            public String leftContent = "";
            /**
             * 改版后创作信息
             */
            public List<BannerContentItem> bannerContent = new ArrayList<BannerContentItem>();

            /**
             * One banner: an address and its description, both defaulting to an empty string.
             */
            public static class BannerContentItem implements Serializable {
                public String bannerUrl = "";
                public String bannerDesc = "";
            }
        }
    }

    /**
     * The activity setup for the whole reply. It is used by the top-level activity field only;
     * cards use CardsItem.Activity.
     */
    public static class Activity implements Serializable {
        /**
         * 主标题颜色
         */
        public String mainTitleColor = "";
        /**
         * 主标题Icon
         */
        public String mainIcon = "";
        /**
         * 颗粒图背景
         */
        public String grainBackgroundImage = "";
        /**
         * 按钮标题颜色
         */
        public String buttonTitleColor = "";
        /**
         * 跳转链接字体颜色
         */
        public String buttonLinkColor = "";
        /**
         * 按钮背景色
         */
        public ButtonBgColors buttonBgColors = new ButtonBgColors();
        public List<Object> banners = new ArrayList<Object>();
        /**
         * 封装的背景
         */
        public String backgroundImage = "";

        public static class ButtonBgColors implements Serializable {
            /**
             * 开始颜色
             */
            public String start = "";
            /**
             * 结束颜色
             */
            public String end = "";
        }
    }

    public static class Input extends InputBase {

        /**
         * Static, so one value is shared by every Input of this class. The PatchProxy calls below
         * read it to decide whether a patch takes over.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 用户年级
         */
        public int grade;
        /**
         * 请求来自的端
         0 : app || 1 : I speak || 2 : I speak pro || 3 : I speak home
         */
        public int fromApp;

        /**
         * Stores grade and fromApp exactly as given, with no range check. Any int, including
         * values outside the 0 to 3 listed for fromApp, reaches both getParams and toString
         * unchanged.
         */
        private Input(int grade, int fromApp) {
            __aClass = Viponline_knowledge_mycard.class;
            __url = "/viponline/knowledge/mycard";
            __pid = "vip";
            __method = 1;
            this.grade = grade;
            this.fromApp = fromApp;
        }

        /**
         * The two ints are boxed into the Object array. Their types are given as int.class so the
         * proxy can match this method's signature.
         */
        public static Input buildInput(int grade, int fromApp) {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[]{grade, fromApp}, null, changeQuickRedirect, true, 18702,
                            new Class[]{int.class, int.class}, Input.class);
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input(grade, fromApp);
        }

        @Override
        public Map<String, Object> getParams() {
            // Each call builds a new map, so changes a caller makes to one result do not show up
            // in later calls.
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18700, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            Map<String, Object> mParams = new HashMap<String, Object>();
            // The keys "grade" and "fromApp" match the names toString writes into the query
            // string. Changing one without the other makes the two views of the request disagree.
            mParams.put("grade", grade);
            mParams.put("fromApp", fromApp);
            return mParams;
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18701, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // For grade 3 and fromApp 0 this gives the vip server's address followed by
            // "/viponline/knowledge/mycard?&grade=3&fromApp=0", with a leading "&" right after "?".
            StringBuilder sb = new StringBuilder();
            // The server address comes from NetworkConfig using the "vip" key set in the
            // constructor. The path and query are appended after it.
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/viponline/knowledge/mycard?");
            sb.append("&grade=").append(grade);
            sb.append("&fromApp=").append(fromApp);
            return sb.toString();
        }

    }
}
