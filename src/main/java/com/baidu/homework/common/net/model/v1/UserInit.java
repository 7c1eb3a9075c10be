/*
 * Describes a user init request to the init path under the "napi" pid, sending an int grade and an
 * int playRole; the reply class declares no fields. buildInput, getParams and toString each let
 * the Robust PatchProxy supply a result first. After that, the inputs are copied into a two-entry
 * map or appended into a query-style key.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserInit implements Serializable {





    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Named grade, not gradeId as in the other Input types, and sent under the key "grade".
         */
        public int grade;

        public int playRole;

        private Input(int grade, int playRole) {
            __aClass = UserInit.class;
            __url = "/napi/user/init";
            __pid = "napi";
            __method = 1;

            this.grade = grade;

            this.playRole = playRole;
        }

        
        /**
         * Both ints are boxed with new Integer for the proxy, while the signature array declares
         * them as int.class.
         */
        public static Input buildInput(int grade, int playRole) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(grade), new Integer(playRole)}, null,
                    changeQuickRedirect, true, 18655, new Class[]{int.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(grade, playRole);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18653,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // Example: buildInput(3, 1) gives {grade=3, playRole=1}, with both values as Integer.
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("grade", grade);

            map.put("playRole", playRole);

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18654,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Only the prefix goes through a helper. Both values are ints and need no string
            // handling, so the rest is plain StringBuilder appends, for example adding
            // "3&playRole=1".
            StringHelper.appendEncoded(__pid, "/napi/user/init?&grade=", sb);

            sb.append(grade);

            sb.append("&playRole=");

            sb.append(playRole);

            return sb.toString();
        }

    }
}
