/*
 * Describes a parameterless request to the pic ask sync path under the "apiugc" pid; the reply
 * class declares no fields. buildInput, getParams and toString each try the Robust PatchProxy
 * first. Failing that, buildInput runs the private constructor, getParams returns an empty map,
 * and toString hands off to a helper.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserAskRecordSynchronous implements Serializable {




    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Only the inherited request fields are set, since this request has no inputs of its own.
         */
        private Input() {
            __aClass = UserAskRecordSynchronous.class;
            __url = "/ask/question/picasksyn";
            __pid = "apiugc";
            __method = 1;
        }

        
        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18643,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18641,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // A new, empty HashMap is returned on each call, so a caller that adds entries does
            // not affect later calls.
            Map<String, Object> map = new HashMap<String, Object>();

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18642,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The result of UrlIntentHelper.b is returned directly, with no sb.toString() here.
            // The string therefore depends entirely on what b returns for the pid, this literal
            // and the fresh builder.
            return UrlIntentHelper.b(__pid, "/ask/question/picasksyn?", sb);
        }

    }
}
