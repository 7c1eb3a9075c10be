/*
 * Describes the request that sends two player ids, both longs. buildInput creates the Input,
 * getParams boxes both ids into a map, and toString joins them onto the host that AppConfig
 * returns for the pid. All three first ask the Robust PatchProxy whether a patch handles the call,
 * and return that patch's result if so.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields of its own. It serves as the outer type the request points to through __aClass.
 */
public class SportsActivityPkreport implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String URL = "/sports/activity/pkreport";
        public long playerOne;
        public long playerTwo;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33502, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("playerOne", Long.valueOf(this.playerOne));
            hashMap.put("playerTwo", Long.valueOf(this.playerTwo));
            return hashMap;
        }

        /**
         * Private, so code outside SportsActivityPkreport reaches it only through buildInput.
         */
        private Input(long playerOne, long playerTwo) {
            this.__aClass = SportsActivityPkreport.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.playerOne = playerOne;
            this.playerTwo = playerTwo;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33503, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // For players 12 and 34 this gives the host followed by
            // /sports/activity/pkreport?&playerOne=12&playerTwo=34. The query starts with ?& as
            // written.
            return AppConfig.getHost(this.__pid) + URL + "?&playerOne=" + this.playerOne + "&playerTwo=" + this.playerTwo;
        }

        public static Input buildInput(long playerOne, long playerTwo) {
            // Both longs are boxed so PatchProxy receives them in an Object array, with Long.TYPE
            // entries naming the primitive parameter types.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(playerOne), new Long(playerTwo)}, null, changeQuickRedirect, true, 33504, new Class[]{Long.TYPE, Long.TYPE}, Input.class);
            return patchProxyResult.isSupported ? (Input) patchProxyResult.result : new Input(playerOne, playerTwo);
        }
    }
}
