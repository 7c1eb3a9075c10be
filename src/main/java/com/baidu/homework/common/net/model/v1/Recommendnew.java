/*
 * Holds the deserialized reply of the /chat/api/recommendnew request and builds that request. The
 * reply splits into firstChat, tag and subscribe, and every nested class is Serializable. Fields
 * start at non-null defaults: empty strings, zero or empty lists. The nested Input can only be
 * made through buildInput, whose constructor fixes the path, pid and class. getParams then reads
 * the eight public fields as a map, and toString reads them as a full URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared here or in the nested classes, so each uses the
 * compiler-computed one. The annotation on the outer class also silences the warning for every
 * nested class.
 */
@SuppressWarnings("serial")
public class Recommendnew implements Serializable {

    public FirstChat firstChat = new FirstChat();

    public Tag tag = new Tag();

    /**
     * The element type is left as Object, so this class puts no rule on what each entry looks
     * like.
     */
    public List<Object> subscribe = new ArrayList<Object>();


    public static class Tag implements Serializable {

        public long strategyId = 0;

        public List<TagListItem> tagList = new ArrayList<TagListItem>();

        public List<HideTagListItem> hideTagList = new ArrayList<HideTagListItem>();

        public int hasUsed = 0;

        public List<BottomWordsItem> bottomWords = new ArrayList<BottomWordsItem>();

        public Footprint footprint = new Footprint();


        public static class BottomWordsItem implements Serializable {

            public String word = "";

        }


        /**
         * Has the same five fields as HideTagListItem but is kept as a separate type.
         */
        public static class TagListItem implements Serializable {

            public String tagId = "";

            public String name = "";

            public String icon = "";

            public String url = "";

            public long type = 0;

        }


        public static class HideTagListItem implements Serializable {

            public String tagId = "";

            public String name = "";

            public String icon = "";

            public String url = "";

            public long type = 0;

        }


        /**
         * Here type is a String, while TagListItem and HideTagListItem hold it as a long, so
         * copying a footprint into a list item needs a conversion.
         */
        public static class Footprint implements Serializable {

            public String tagId = "";

            public String name = "";

            public String icon = "";

            public String url = "";

            public String type = "";

        }

    }


    public static class FirstChat implements Serializable {

        public String content = "";

        public String queryType = "";

        public long subType = 0;

        public String detailId = "";

        public String card = "";

        public String gradeStr = "";

        /**
         * Starts as a default instance, so firstChat.operation is non-null until something
         * replaces it.
         */
        public Operation operation = new Operation();


        public static class Operation implements Serializable {

            public String content = "";

            public String subContent = "";

            public String icon = "";

            public String url = "";

            public String clickMsg = "";

            public String detailId = "";

            public long subType = 0;

        }

    }


    /**
     * Request side of the same endpoint. The __aClass, __url, __pid and __method fields set in the
     * constructor are inherited from InputBase, since Input declares none of them.
     */
    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so buildInput is the only way in. It stores the eight arguments unchanged, with
         * no range check, and abKVs may be null.
         */
        private Input(long type, long userGradeId, long firstTime, long dayType, long isNew, long isChange, long tagType, String abKVs) {

            __aClass = Recommendnew.class;
            // toString hard-codes the same path instead of reading __url, so changing one means
            // changing the other.
            __url = "/chat/api/recommendnew";
            __pid = "homeworkai";
            __method = 1;

            this.type = type;

            this.userGradeId = userGradeId;

            this.firstTime = firstTime;

            this.dayType = dayType;

            this.isNew = isNew;

            this.isChange = isChange;

            this.tagType = tagType;

            this.abKVs = abKVs;

        }

        /**
         * Static, so the patch proxy gets a null receiver with the static flag set. A supported
         * patch result is returned in place of a new Input.
         */
        public static Input buildInput(long type, long userGradeId, long firstTime, long dayType, long isNew, long isChange, long tagType, String abKVs) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{type, userGradeId, firstTime, dayType, isNew, isChange, tagType, abKVs},
                    null, changeQuickRedirect, true, 19795,
                    new Class[]{long.class, long.class, long.class, long.class, long.class, long.class, long.class, String.class},
                    Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }

            return new Input(type, userGradeId, firstTime, dayType, isNew, isChange, tagType, abKVs);

        }

        /**
         * Each long is autoboxed, so type 3 is stored as Long 3. abKVs goes in raw, without the
         * URL encoding toString applies, and a null abKVs becomes a null value. The map is built
         * new on each unpatched call.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19793,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("type", type);

            params.put("userGradeId", userGradeId);

            params.put("firstTime", firstTime);

            params.put("dayType", dayType);

            params.put("isNew", isNew);

            params.put("isChange", isChange);

            params.put("tagType", tagType);

            params.put("abKVs", abKVs);

            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19794,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Only abKVs passes through StringUtils.urlEncode. The long fields are appended as decimal text, so
            // type 3 gives "&type=3". The host part comes from NetworkConfig.resolveAddress applied to __pid.
            return NetworkConfig.resolveAddress(__pid) + "/chat/api/recommendnew"
                                   + "?"
                                      + "&type=" + this.type
                                                  + "&userGradeId=" + this.userGradeId
                                                  + "&firstTime=" + this.firstTime
                                    + "&dayType=" + this.dayType
                                                  + "&isNew=" + this.isNew
                                                  + "&isChange=" + this.isChange
                                    + "&tagType=" + this.tagType
                                                  + "&abKVs=" + StringUtils.urlEncode(this.abKVs);
        }

        /**
         * These are public and not final, so a value changed after buildInput shows up in the next
         * getParams or toString.
         */
        public long type;

        public long userGradeId;

        public long firstTime;

        public long dayType;

        public long isNew;

        public long isChange;

        public long tagType;

        public String abKVs;

    }

}
