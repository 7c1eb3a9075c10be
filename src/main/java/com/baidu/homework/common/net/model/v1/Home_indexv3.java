/*
 * Describes a request to "/ksnapi/home/indexv3" that sends a grade id and four strings. Its reply
 * is a tree of three sections: a big-icon plan, a small-icon plan split into two screens, and
 * per-user study data. buildInput creates the Input. getParams and toString then read the same
 * five fields, but only toString fixes their order. Every method first checks PatchProxy with the
 * shared static changeQuickRedirect and returns its result when isSupported is set. Every reply
 * field starts as "", 0 or a new empty object or list, so a fresh tree has no nulls at any level.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Home_indexv3 implements Serializable {

    /**
     * Each of the three sections is created up front, so code can walk, for example,
     * smallIconPlan.screen1.iconList without checking for null.
     */
    public BigIconPlan bigIconPlan = new BigIconPlan();    public SmallIconPlan smallIconPlan = new SmallIconPlan();    public AuthAccountStudyData authAccountStudyData = new AuthAccountStudyData();    
    public static class BigIconPlan implements Serializable {
        public java.lang.String planId = "";        public List<IconListItem> iconList = new ArrayList<IconListItem>();    
        public static class IconListItem implements Serializable {
            /**
             * In this item iconId is a long, while the small-icon item declares it as an int.
             * localBgRes is the only int field with no string counterpart here.
             */
            public long posId = 0;            public java.lang.String iconName = "";            public long iconId = 0;            public java.lang.String jumpUrl = "";            public java.lang.String iconNew = "";            public int localBgRes = 0;        }
    }
    public static class SmallIconPlan implements Serializable {
        public java.lang.String planId = "";        public Screen1 screen1 = new Screen1();        public Screen2 screen2 = new Screen2();        
        public static class Screen1 implements Serializable {
            public List<IconListItem> iconList = new ArrayList<IconListItem>();        
            public static class IconListItem implements Serializable {
                /**
                 * This item carries iconImg and cornerMark, which the big-icon item lacks. Screen2
                 * also uses this class, so a change here affects both screens.
                 */
                public long posId = 0;                public java.lang.String iconName = "";                public java.lang.String iconImg = "";                public java.lang.String jumpUrl = "";                public java.lang.String cornerMark = "";                public int iconId = 0;            }
        }
        public static class Screen2 implements Serializable {
            /**
             * The list is typed with Screen1.IconListItem rather than a class of its own, so both
             * screens share one item shape.
             */
            public List<Screen1.IconListItem> iconList = new ArrayList<Screen1.IconListItem>();        }
    }
    public static class AuthAccountStudyData implements Serializable {
        public List<UserListItem> userList = new ArrayList<UserListItem>();    
        public static class UserListItem implements Serializable {
            /**
             * The counts and date are longs defaulting to 0, and lackKnowledgeList starts empty. A
             * user entry with no data therefore reads as zeros and an empty list.
             */
            public java.lang.String uid = "";            public java.lang.String nickname = "";            public java.lang.String headImg = "";            public long dataStatus = 0;            public long date = 0;            public long studyDuration = 0;            public long searchQuestionNum = 0;            public long correctQuestionNum = 0;            public List<LackKnowledgeItem> lackKnowledgeList = new ArrayList<LackKnowledgeItem>();        
            public static class LackKnowledgeItem implements Serializable {
                public java.lang.String title = "";                public java.lang.String jumpUrl = "";            }
        }
    }

    public static class Input extends InputBase {
        /**
         * The constructor is private; buildInput is the only way to create an Input. The field
         * initializers declared below run before this body, so they cannot overwrite these five
         * assignments.
         */
        private Input(int gradeId, String abValue, String zuoWenGuoShenAbValue, String abKvs, String heguiFilter) {
            __aClass = Home_indexv3.class;
            __url = "/ksnapi/home/indexv3";
            __pid = "zybksfxx";
            __method = 1;

            this.gradeId = gradeId;
            this.abValue = abValue;
            this.zuoWenGuoShenAbValue = zuoWenGuoShenAbValue;
            this.abKvs = abKvs;
            this.heguiFilter = heguiFilter;
        }

        public static Input buildInput(int gradeId, String abValue, String zuoWenGuoShenAbValue, String abKvs, String heguiFilter) {
            // gradeId is boxed for the argument array, and Integer.TYPE records its primitive type
            // for PatchProxy.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(gradeId), abValue, zuoWenGuoShenAbValue, abKvs, heguiFilter}, null, changeQuickRedirect, true, 18128, new Class[] { Integer.TYPE, String.class, String.class, String.class, String.class }, Input.class);
            if (proxyResult.isSupported) {
                return ((Input) proxyResult.result);
            }
            return new Input(gradeId, abValue, zuoWenGuoShenAbValue, abKvs, heguiFilter);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18126, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return ((Map) proxyResult.result);
            }
            // A new HashMap is built on each call. HashMap keeps no order, so only toString fixes
            // the order of the keys. gradeId goes into the map as a boxed Integer.
            Map<String , Object> params = new HashMap<String , Object>();
            params.put( "gradeId" , gradeId );
            params.put( "abValue" , abValue );
            params.put( "zuoWenGuoShenAbValue" , zuoWenGuoShenAbValue );
            params.put( "abKvs" , abKvs );
            params.put( "heguiFilter" , heguiFilter );
            return params;
        }

        /**
         * These fields default to "" and 0, but buildInput always overwrites all five with its
         * arguments, which may include nulls.
         */
        public int gradeId = 0;        public String abValue = "";        public String zuoWenGuoShenAbValue = "";        public String abKvs = "";        public String heguiFilter = "";

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18127, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return ((String) proxyResult.result);
            }
            StringBuilder sb = new StringBuilder();
            // gradeId is an int, so it is appended directly and the "&abValue=" key after it is
            // written by hand. From there each helper call takes a value plus the next key.
            // heguiFilter comes last and goes through RatingBundleReader.appendConverted, which returns
            // the result.
            StringHelper.appendEncoded(__pid, "/ksnapi/home/indexv3?&gradeId=", sb);
            sb.append(gradeId);
            sb.append("&abValue=");
            PreferenceHelper.appendEncodedPart(abValue, "&zuoWenGuoShenAbValue=", sb);
            PreferenceHelper.appendEncodedPart(zuoWenGuoShenAbValue, "&abKvs=", sb);
            PreferenceHelper.appendEncodedPart(abKvs, "&heguiFilter=", sb);
            return RatingBundleReader.appendConverted(heguiFilter, sb);
        }


    }
}
