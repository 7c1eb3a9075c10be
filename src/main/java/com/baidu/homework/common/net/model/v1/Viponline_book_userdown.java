/*
 * Describes one call to the vip server at /viponline/book/userdown and the shape of its reply,
 * which holds download counts, a vip status code and a message. Callers get an Input only from
 * buildInput. They then read getParams for the parameter map, which is empty here, and toString
 * for the full address. Each of the three Input methods first asks the Robust PatchProxy, returns
 * the patch's result when isSupported is true, and otherwise runs its own body.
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
 * 获取用户最后下载记录
* 只有自研的教材才会返回信息
* */
public class Viponline_book_userdown implements Serializable {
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
     * 提示消息
     */
    public String msg = "";

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The constructor is private, so buildInput is the only way to get an Input. It fills the
         * InputBase fields with the reply class, the path, the server key "vip" and method code 1.
         */
        private Input() {
            __aClass = Viponline_book_userdown.class;
            __url = "/viponline/book/userdown";
            __pid = "vip";
            __method = 1;
        }

        public static Input buildInput() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], null, changeQuickRedirect, true, 18699, new Class[0],
                            Input.class);
            // isSupported is true only when a patch handles this method. The patch's result is
            // then cast and returned, and no new Input is built.
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18697, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            // This endpoint sends no parameters, so each call returns a new, empty map that the
            // caller may change freely.
            return new HashMap<String, Object>();
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18698, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // Yields "<vip address>/viponline/book/userdown?" with nothing after the question mark, since
            // there are no parameters.
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/viponline/book/userdown?");
            return sb.toString();
        }

    }
}
