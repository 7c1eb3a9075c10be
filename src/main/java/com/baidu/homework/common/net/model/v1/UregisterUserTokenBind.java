/*
 * Describes a request to the token bind path under the "saas-msg" pid, sending a push token, a
 * channel and a grade id. The reply class declares no fields of its own. As with the other Input
 * types, buildInput, getParams and toString each consult the Robust PatchProxy first. Otherwise
 * they build an instance, a parameter map, or a query-style key from the three values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so a reply of this type carries nothing this class reads.
 */
public class UregisterUserTokenBind implements Serializable {





    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String pushToken;

        /**
         * pushChan and gradeId are long here, unlike the int gradeId used by the other Input
         * types, so the map holds Long values for them.
         */
        public long pushChan;

        public long gradeId;

        private Input(String pushToken, long pushChan, long gradeId) {
            __aClass = UregisterUserTokenBind.class;
            __url = "/uregister/user/tokenbind";
            __pid = "saas-msg";
            __method = 1;

            this.pushToken = pushToken;

            this.pushChan = pushChan;

            this.gradeId = gradeId;
        }

        
        /**
         * Both long arguments are boxed with new Long for the proxy, and their slots in the
         * signature array are long.class.
         */
        public static Input buildInput(String pushToken, long pushChan, long gradeId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pushToken, new Long(pushChan), new Long(gradeId)},
                    null, changeQuickRedirect, true, 18640, new Class[]{String.class, long.class, long.class},
                    Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(pushToken, pushChan, gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18638,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // Example: buildInput("t", 2L, 5L) yields {pushToken=t, pushChan=2, gradeId=5}, where
            // both numbers are Long objects, not Integer.
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("pushToken", pushToken);

            map.put("pushChan", pushChan);

            map.put("gradeId", gradeId);

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18639,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/uregister/user/tokenbind?&pushToken=", sb);
            // The token goes through the helper paired with the "&pushChan=" literal. The two
            // longs are then appended as decimal digits, for example "2&gradeId=5".
            PreferenceHelper.appendEncodedPart(pushToken, "&pushChan=", sb);

            sb.append(pushChan);

            sb.append("&gradeId=");

            sb.append(gradeId);

            return sb.toString();
        }

    }
}
