/*
 * Requests /napi/user/getinvitecode with no parameters and reads back an int invitationCode.
 * buildInput sets only the path, __method and reply class and never touches __pid. Because of
 * that, toString builds its URL from ServerConfig.getBaseUrl() rather than from __pid. Each method
 * yields to a Robust patch first.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GetInviteCode implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * There are no request values, so the constructor only fills the routing fields.
         */
        private Input() {
            __url = "/napi/user/getinvitecode";
            __method = 1;
            __aClass = GetInviteCode.class;

        }

        public static Input buildInput() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,18096,new Class[0],Input.class);
            if(proxyResult.isSupported){
                return (Input)proxyResult.result;
            }
            return new Input();
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18094,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            } else {
                // Returns a fresh empty map on each call, since this request carries no
                // parameters.
                return new HashMap<>();
            }
        }
        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,18095,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                // The query part is empty, so the URL ends in a bare '?'.
                return ServerConfig.getBaseUrl() + "/napi/user/getinvitecode?";
            }
        }
    }

    /**
     * Reply value, 0 by default.
     */
    public int invitationCode = 0;


}
