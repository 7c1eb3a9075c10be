/*
 * Describes a download request to /vipols/pdf/downloadv1 that sends four strings: type, tpl, ids
 * and examType. The reply holds url, title and currentTime. Input is built only through buildInput
 * and exposes the four values through getParams and toString under the same names. Each Input
 * method defers first to the Robust PatchProxy.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 点击下载接口
* */
public class Vippdf_downloadv1 implements Serializable {
    /**
     * url
     */
    public String url = "";
    /**
     * title
     */
    public String title = "";
    /**
     * 当前时间
     */
    public int currentTime = 0;

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 下载类型，如：zip 或 upz0
         */
        public String type;
        /**
         * pdf模板
         */
        public String tpl;
        /**
         * id，如：1683:40007-40010,50010;
         */
        public String ids;
        /**
         * examType
         */
        public String examType;

        /**
         * Takes the four strings in the order type, tpl, ids, examType, which matches buildInput.
         * Since all four share one type, swapping arguments at a call site compiles without error.
         */
        private Input(String type, String tpl, String ids, String examType) {
            __aClass = Vippdf_downloadv1.class;
            __url = "/vipols/pdf/downloadv1";
            __pid = "vip";
            __method = 1;
            this.type = type;
            this.tpl = tpl;
            this.ids = ids;
            this.examType = examType;
        }

        /**
         * The Class array lists String four times, matching the four arguments. The proxy uses it
         * to identify this signature.
         */
        public static Input buildInput(String type, String tpl, String ids, String examType) {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[]{type, tpl, ids, examType}, null, changeQuickRedirect, true,
                            18717, new Class[]{String.class, String.class, String.class,
                                    String.class}, Input.class);
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input(type, tpl, ids, examType);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18715, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            // A new map each call. Any of the four values that is null is stored as a null entry.
            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("type", type);
            mParams.put("tpl", tpl);
            mParams.put("ids", ids);
            mParams.put("examType", examType);
            return mParams;
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18716, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // Values are appended unencoded. With type "zip", tpl "t", ids "1:2" and examType "e"
            // the result is "<vip address>/vipols/pdf/downloadv1?&type=zip&tpl=t&ids=1:2&examType=e".
            StringBuilder sb = new StringBuilder();
            // The address is the "vip" server followed by the path. Each value is then appended in
            // the same order as the map keys.
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipols/pdf/downloadv1?");
            sb.append("&type=").append(type);
            sb.append("&tpl=").append(tpl);
            sb.append("&ids=").append(ids);
            sb.append("&examType=").append(examType);
            return sb.toString();
        }

    }
}
