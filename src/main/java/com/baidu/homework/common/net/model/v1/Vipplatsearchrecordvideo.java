/*
 * Describes a request to /vipplat/search/searchrecordvideo that sends one string of
 * semicolon-separated sids. The reply lists each sid with a tag showing whether it has a related
 * video. Input is built only through buildInput. getParams and toString carry sidStr under the
 * same name, and each Input method lets the Robust PatchProxy answer first.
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
 * 搜索记录关联视频
 **/
public class Vipplatsearchrecordvideo implements Serializable {
    /**
     * Starts as an empty list, so reading it needs no null check until something assigns it.
     */
    public List<SidListItem> sidList = new ArrayList<SidListItem>();

    /**
     * One reply entry: the sid string and its int tag. Per the field comment, 1 means a related
     * video exists and 0 means none.
     */
    public static class SidListItem implements Serializable {
        /**
         * sid
         */
        public String sid = "";
        /**
         * 1有关联视频 0无
         */
        public int tag = 0;
    }

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * SID 用英文;分隔，如"fdsfs;sdfsd"
         */
        public String sidStr;

        /**
         * Stores sidStr as one string. Joining the sids with ";" is left to the caller, and the
         * string is neither split nor checked here.
         */
        private Input(String sidStr) {
            __aClass = Vipplatsearchrecordvideo.class;
            __url = "/vipplat/search/searchrecordvideo";
            __pid = "vip";
            __method = 1;
            this.sidStr = sidStr;
        }

        public static Input buildInput(String sidStr) {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[]{sidStr}, null, changeQuickRedirect, true, 18723,
                            new Class[]{String.class}, Input.class);
            // If a patch handles buildInput, its object is returned and sidStr is not stored by
            // this code.
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input(sidStr);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18721, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            // A new map each call. A null sidStr is stored as a null entry under "sidStr".
            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("sidStr", sidStr);
            return mParams;
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18722, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // For sidStr "a;b" this yields "<vip address>/vipplat/search/searchrecordvideo?&sidStr=a;b",
            // with the ";" left unencoded.
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipplat/search/searchrecordvideo?");
            sb.append("&sidStr=").append(sidStr);
            return sb.toString();
        }

    }
}
