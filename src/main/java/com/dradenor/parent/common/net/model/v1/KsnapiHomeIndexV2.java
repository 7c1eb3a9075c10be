/*
 * Reply model and request builder for the home-page index call "/ksnapi/home/indexv2". Input
 * carries a grade id, a knowledgeCamera string, an int video value and zuoWenGuoShenAbValue. It is
 * built through buildInput and turned into a parameter map or a query string. The reply groups
 * page content into search and camera icon lists, learn and tool icon sections, a bubble flag, and
 * three content sections (readAncientPoetry, mathMind, knowledgeCartoon). Each of these starts as
 * an empty object or list, so the defaults need no null checks.
 */
package com.dradenor.parent.common.net.model.v1;

import app.media.RatingBundleReader;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

public class KsnapiHomeIndexV2 implements Serializable {
    public List<SearchIconsItem> searchIcons = new ArrayList();
    public List<CameraIconsItem> cameraIcons = new ArrayList();
    public LearnIcons learnIcons = new LearnIcons();
    public ToolIcons toolIcons = new ToolIcons();
    public boolean bubble = false;
    /**
     * The field and its type share the name readAncientPoetry. Java reads that simple name as the
     * field in expression contexts, so code in this class must write
     * KsnapiHomeIndexV2.readAncientPoetry to reach the type, for example its ListItem.
     */
    public readAncientPoetry readAncientPoetry = new readAncientPoetry();
    public MathMind mathMind = new MathMind();
    public KnowledgeCartoon knowledgeCartoon = new KnowledgeCartoon();

    public static class CameraIconsItem implements Serializable {
        public int id = 0;
        public String iconTitle = "";
        public String iconImg = "";
        public String jumpUrl = "";
    }

    public static class Input extends InputBase {
        public static final String URL = "/ksnapi/home/indexv2";
        public static ChangeQuickRedirect changeQuickRedirect;
        public int gradeId;
        public String knowledgeCamera;
        public String zuoWenGuoShenAbValue;
        public int video;

        /**
         * Parameters come in the order gradeId, knowledgeCamera, video, zuoWenGuoShenAbValue,
         * which differs from the field declaration order above; buildInput uses the same order as
         * this constructor.
         */
        private Input(int i, String str, int i2, String str2) {
            this.__aClass = KsnapiHomeIndexV2.class;
            this.__url = "/ksnapi/home/indexv2";
            this.__pid = "zybksfxx";
            this.__method = 1;
            this.gradeId = i;
            this.knowledgeCamera = str;
            this.video = i2;
            this.zuoWenGuoShenAbValue = str2;
        }

        public static Input buildInput(int i, String str, int i2, String str2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), str, new Integer(i2), str2}, null, changeQuickRedirect, true, 50451, new Class[]{Integer.TYPE, String.class, Integer.TYPE, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(i, str, i2, str2);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50449, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("gradeId", Integer.valueOf(this.gradeId));
            hashMap.put("knowledgeCamera", this.knowledgeCamera);
            hashMap.put("video", Integer.valueOf(this.video));
            // Integers are boxed, and the keys match the query names in toString.
            hashMap.put("zuoWenGuoShenAbValue", this.zuoWenGuoShenAbValue);
            return hashMap;
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50450, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // The URL starts from StringHelper.appendEncoded with __pid and the path. gradeId and
            // video are appended as plain decimals, while the two strings go through the helpers.
            // For gradeId 3 and video 0 the text contains "gradeId=3" and "&video=0".
            StringHelper.appendEncoded(this.__pid, "/ksnapi/home/indexv2?&gradeId=", sb);
            sb.append(this.gradeId);
            sb.append("&knowledgeCamera=");
            PreferenceHelper.appendEncodedPart(this.knowledgeCamera, "&video=", sb);
            sb.append(this.video);
            sb.append("&zuoWenGuoShenAbValue=");
            return RatingBundleReader.appendConverted(this.zuoWenGuoShenAbValue, sb);
        }
    }

    public static class KnowledgeCartoon implements Serializable {
        public String title = "";
        public String labelImg = "";
        public List<SpellBean> list = new ArrayList();

        /**
         * An item shown in the knowledgeCartoon list; episode is kept as a string, not a number.
         */
        public static class SpellBean {
            public String mainTitle = "";
            public String subTitle = "";
            public String bgImg = "";
            public String episode = "";
            public String episodeIcon = "";
            public String jumpUrl = "";
        }
    }

    public static class LearnIcons implements Serializable {
        public String moduleName = "";
        public List<IconListItem> iconList = new ArrayList();

        public static class IconListItem implements Serializable {
            public int id = 0;
            public String bgResource = "";
            public String title = "";
            public String subTitle = "";
            public String smallImg = "";
            public String jumpUrl = "";
            public String tagUrl = "";
        }
    }

    public static class MathMind implements Serializable {
        public String name = "";
        public String description = "";
        public String bgImg = "";
        public String labelImg = "";
        public String moreJumpUrl = "";
        public List<ListItem> list = new ArrayList();

        /**
         * Same fields as readAncientPoetry.ListItem but a separate type, so a list of one cannot
         * be assigned to the other.
         */
        public static class ListItem {
            public long videoId = 0;
            public String mainTitle = "";
            public String subTitle = "";
            public String coverImg = "";
            /**
             * An int flag rather than a boolean; the code here gives no value beyond the default
             * 0.
             */
            public int isLastPlay = 0;
            public String jumpUrl = "";
        }
    }

    public static class SearchIconsItem implements Serializable {
        public int id = 0;
        public String iconKey = "";
        public String iconImg = "";
        public String jumpUrl = "";
    }

    public static class ToolIcons implements Serializable {
        public String moduleName = "";
        public String moreUrl = "";
        public List<IconListItem> iconList = new ArrayList();

        /**
         * Shares its simple name with LearnIcons.IconListItem but has different fields (backColor,
         * icon and isShowNew instead of bgResource, smallImg and tagUrl), so imports must name the
         * right outer class.
         */
        public static class IconListItem implements Serializable {
            public int id = 0;
            public String backColor = "";
            public String title = "";
            public String subTitle = "";
            public String icon = "";
            public String jumpUrl = "";
            public boolean isShowNew = false;
        }
    }

    /**
     * A lower-case class name, used as it stands by the field declared above.
     */
    public static class readAncientPoetry implements Serializable {
        public String name = "";
        public String description = "";
        public String bgImg = "";
        public String labelImg = "";
        public String moreJumpUrl = "";
        public List<ListItem> list = new ArrayList();

        /**
         * Separate from MathMind.ListItem despite identical fields.
         */
        public static class ListItem {
            public long videoId = 0;
            public String mainTitle = "";
            public String subTitle = "";
            public String coverImg = "";
            public int isLastPlay = 0;
            public String jumpUrl = "";
        }
    }
}
