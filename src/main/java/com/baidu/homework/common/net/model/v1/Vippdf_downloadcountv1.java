/*
 * Describes a download-count request to /vipols/pdf/downloadcountv1 that sends uid, cuid and type.
 * The outer reply class declares no fields, so nothing from the reply is kept in it. Input is
 * built only through buildInput. getParams and toString both carry the three values under the same
 * names, and each Input method first lets the Robust PatchProxy answer.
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
 * 新增下载统计
* */
public class Vippdf_downloadcountv1 implements Serializable {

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
         * type
         */
        public int type;

        /**
         * Stores all three values with no validation. uid is a long and type an int, so neither
         * can be null, but cuid can.
         */
        private Input(long uid, String cuid, int type) {
            __aClass = Vippdf_downloadcountv1.class;
            __url = "/vipols/pdf/downloadcountv1";
            __pid = "vip";
            __method = 1;
            this.uid = uid;
            this.cuid = cuid;
            this.type = type;
        }

        public static Input buildInput(long uid, String cuid, int type) {
            // uid and type are boxed for the Object array. The Class array lists long, String and
            // int in the same order as the arguments, which lets the proxy match the signature.
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[]{uid, cuid, type}, null, changeQuickRedirect, true, 18714,
                            new Class[]{long.class, String.class, int.class}, Input.class);
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input(uid, cuid, type);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18712, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            // Puts uid as a Long and type as an Integer. A null cuid is kept as a null entry.
            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("uid", uid);
            mParams.put("cuid", cuid);
            mParams.put("type", type);
            return mParams;
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18713, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // For uid 7, cuid "c1" and type 2 this gives
            // "<vip address>/vipols/pdf/downloadcountv1?&uid=7&cuid=c1&type=2".
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipols/pdf/downloadcountv1?");
            sb.append("&uid=").append(uid);
            // A null cuid is written as the text "null". The value is appended without encoding.
            sb.append("&cuid=").append(cuid);
            sb.append("&type=").append(type);
            return sb.toString();
        }

    }
}
