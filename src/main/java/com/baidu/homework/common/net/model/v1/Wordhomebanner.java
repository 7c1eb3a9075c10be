/*
 * Models the banner response (a title, a position and a list of resource items) together with an
 * Input that describes the request fetching it. Callers get an Input only through buildInput,
 * whose constructor sets the response class, path, pid and method. getParams then sends grade as
 * the sole parameter, and toString renders the full address by resolving the pid through
 * NetworkConfig. Each Input method first asks PatchProxy, and if it reports isSupported, that
 * result is returned in place of the method's own.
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
 * 阅卷词典首页引导二级页入口
 *
 */
public class Wordhomebanner implements Serializable {

    /**
     * Starts as an empty, non-null banner, so readers get an empty title and list when no data has
     * been filled in.
     */
    public Homebanner homebanner = new Homebanner();

    public static class Homebanner implements Serializable {

        // 二级页标题
        public String title = "";
        // 二级页icon位置
        public int position = 0;

        // 二级页Icon资源集合
        public List<ResourcesItem> resources = new ArrayList<ResourcesItem>();

        public static class ResourcesItem implements Serializable {

            // 1：广告, 2 url
            public int btype = 0;

            public int bid = 0;

            public String pic = "";

            public String url = "";

            public String title = "";

            public String subTitle = "";

            public int showNum = 0;

        }

    }

    public static class Input extends InputBase {
        /**
         * Static redirect handed to every PatchProxy call in Input; it decides whether a call is
         * intercepted.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15944, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // grade is boxed into the map; for grade 3 this yields {"grade": 3}.
            HashMap hashMap = new HashMap();
            hashMap.put("grade", this.grade);
            return hashMap;
        }

        public int grade;

        /**
         * Private, so instances come only from buildInput.
         */
        private Input(int grade) {
            this.__aClass = Wordhomebanner.class;
            this.__url = "/composition/banner/wordhomebanner";
            this.__pid = "apiugc";
            this.__method = 1;
            this.grade = grade;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15945, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // For grade 3 this gives the resolved host plus
            // "/composition/banner/wordhomebanner?&grade=3". The path is written again here rather
            // than read from __url, so the two must change together.
            return NetworkConfig.resolveAddress(this.__pid) + "/composition/banner/wordhomebanner?&grade=" + this.grade;
        }

        public static Input buildInput(int grade) {
            // Being static, the call passes null as its target and true as the static flag, with
            // grade boxed into the argument array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(grade)}, null, changeQuickRedirect, true, 15946, new Class[]{Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(grade);
        }
    }
}
