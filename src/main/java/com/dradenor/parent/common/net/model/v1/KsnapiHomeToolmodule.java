/*
 * Describes the reply to the "/ksnapi/home/toolmodule" request as two sections of tool entries,
 * normal and recommended, each a list plus a total, and builds that request. Input holds the grade
 * id, and its private constructor fills the InputBase fields with this response class, the path,
 * the pid and the method. Callers get an Input only through buildInput. getParams supplies gradeId
 * as the single parameter, and toString renders the full address with it.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsnapiHomeToolmodule implements Serializable {
    /**
     * Both sections start as empty, non-null objects when constructed, so reading list or total
     * needs no null check at that point.
     */
    public Normal normal = new Normal();
    public Recommend recommend = new Recommend();

    public static class Normal implements Serializable {
        public List<ListItem> list = new ArrayList<>();
        public long total = 0;

        public static class ListItem implements Serializable {
            /**
             * item背景资源
             */
            public String itemBgResource = "";
            public String iconTitle = "";
            public String iconSubTitle = "";
            /**
             * 右上角小红点资源
             */
            public String drawableRedId = "";
            public String jumpUrl = "";
            public long bType = 0;
            public long id = 0;
            public String bgImg = "";
            public boolean isShowNew = false;
        }
    }

    //推荐工具的字段定义
    public static class Recommend implements Serializable {

        public List<ListItem> list = new ArrayList<>();
        public long total = 0;

        /**
         * The fields match Normal.ListItem, but it is a separate type, so a list of one kind
         * cannot be assigned to the other.
         */
        public static class ListItem implements Serializable {
            /**
             * item背景资源
             */
            public String itemBgResource = "";
            public String iconTitle = "";
            public String iconSubTitle = "";
            /**
             * 右上角小红点资源
             */
            public String drawableRedId = "";
            public String jumpUrl = "";
            public long bType = 0;
            public long id = 0;
            public String bgImg = "";
            public boolean isShowNew = false;
        }

    }

    public static class Input extends InputBase {
        public static final String URL = "/ksnapi/home/toolmodule";
        public int gradeId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // The int is autoboxed to Integer, and this map holds only this one entry.
            params.put("gradeId", gradeId);
            return params;
        }

        /**
         * Being private, it can only be reached from outside this class through buildInput.
         */
        private Input(int gradeId) {
            super();
            this.__aClass = KsnapiHomeToolmodule.class;
            this.__url = URL;
            this.__pid = "zybksfxx";
            this.__method = 1;
            this.gradeId = gradeId;
        }

        @Override
        public String toString() {
            // Builds NetworkConfig.resolveAddress(__pid) followed by the path and the one parameter. With gradeId 3 the
            // text after the prefix is "/ksnapi/home/toolmodule?&gradeId=3".
            StringBuilder builder = new StringBuilder(NetworkConfig.resolveAddress(__pid));
            builder.append(URL);
            builder.append("?&");
            builder.append("gradeId").append("=").append(gradeId);
            return builder.toString();
        }

        /**
         * Does no validation, so any int, including 0 or a negative value, becomes the gradeId
         * parameter.
         */
        public static Input buildInput(int gradeId) {
            return new Input(gradeId);
        }
    }
}
