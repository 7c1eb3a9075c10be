/*
 * Models the /vipols/ask/updateasktype reply, a single tips string defaulting to empty, and its
 * parameterless request. Input carries no fields of its own: getParams returns an empty map, and
 * toString hands the "vip" pid, the bare path and a new builder to UrlIntentHelper.b.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class Askupdateasktype implements java.io.Serializable {
    public String tips = "";


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Input buildInput() {
            // Robust hotfix hook: a loaded patch may supply the result instead
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17823,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }

        private Input() {
            __aClass = Askupdateasktype.class;
            __url = "/vipols/ask/updateasktype";
            __pid = "vip";
            // __method is 0 here, while Ask, Association and AppConfigDelay set 1.
            __method = 0;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17821,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new empty HashMap is returned on each call, so a caller that adds entries does not
            // affect later calls.
            return new HashMap<>();
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17822,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            // The path literal ends in "?" with nothing after it, since there are no parameters;
            // the result is whatever UrlIntentHelper.b returns.
            return UrlIntentHelper.b(__pid, "/vipols/ask/updateasktype?", builder);
        }
    }
}
