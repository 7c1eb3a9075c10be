/*
 * Describes a user-download-status request to /vipols/pdf/userdownv1 that sends uid, cuid, type
 * and paperType. The reply holds the used, download and total counts, vipStatus, url and
 * currentTime. Input is created only through buildInput. getParams and toString carry the same
 * four values under the same names, and each Input method first lets the Robust PatchProxy answer.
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
 * 获取用户下载情况
* */
public class Vippdf_userdownv1 implements Serializable {
    /**
     * 已下载次数
     */
    public int usedCount = 0;
    /**
     * 已下载总数
     */
    public int downloadCount = 0;
    /**
     * 可下载总数
     */
    public int totalCount = 0;
    /**
     * 0：非vip用户，1：vip用户，2：vip已到期
     */
    public int vipStatus = 0;
    /**
     * url
     */
    public String url = "";
    /**
     * 当前时间
     */
    public int currentTime = 0;

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * uid
         */
        public long uid;
        /**
         * cuid
         */
        public String cuid;
        /**
         * 学段
         */
        public int type;
        /**
         * 限制数量+1
         */
        public int paperType;

        /**
         * Stores the four values without checks. Only cuid can be null; the other three are
         * primitives.
         */
        private Input(long uid, String cuid, int type, int paperType) {
            __aClass = Vippdf_userdownv1.class;
            __url = "/vipols/pdf/userdownv1";
            __pid = "vip";
            __method = 1;
            this.uid = uid;
            this.cuid = cuid;
            this.type = type;
            this.paperType = paperType;
        }

        public static Input buildInput(long uid, String cuid, int type, int paperType) {
            // uid is boxed to Long and type and paperType to Integer. The Class array gives long,
            // String, int, int in argument order.
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[]{uid, cuid, type, paperType}, null, changeQuickRedirect,
                            true, 18720,
                            new Class[]{long.class, String.class, int.class, int.class},
                            Input.class);
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input(uid, cuid, type, paperType);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18718, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            // Each call returns a new map holding four entries, with a null cuid kept as a null
            // value.
            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("uid", uid);
            mParams.put("cuid", cuid);
            mParams.put("type", type);
            mParams.put("paperType", paperType);
            return mParams;
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18719, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // For uid 7, cuid "c1", type 1 and paperType 0 this gives
            // "<vip address>/vipols/pdf/userdownv1?&uid=7&cuid=c1&type=1&paperType=0".
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipols/pdf/userdownv1?");
            sb.append("&uid=").append(uid);
            // A null cuid shows up as the text "null", and cuid is appended without encoding.
            sb.append("&cuid=").append(cuid);
            sb.append("&type=").append(type);
            sb.append("&paperType=").append(paperType);
            return sb.toString();
        }

    }
}
