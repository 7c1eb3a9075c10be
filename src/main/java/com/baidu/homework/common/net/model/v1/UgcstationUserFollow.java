/*
 * Describes a follow request to the user follow path under the "ugc" pid, carrying a target uid
 * and an int action; the reply holds a follow status and an isSelf flag. buildInput, getParams and
 * toString each let the Robust PatchProxy supply the result first. Otherwise buildInput runs the
 * private constructor, getParams maps both inputs by name, and toString builds a query-style key
 * from them.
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

public class UgcstationUserFollow implements Serializable {

    /**
     * Defaults to 0 when not set. The meaning of each status value is not defined here.
     */
    public int followStatus = 0;

    public boolean isSelf = false;



    /**
     * The fields are public, so they can still be changed after buildInput returns; getParams and
     * toString read whatever they hold at call time.
     */
    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String followUid;

        public int followAct;

        private Input(String followUid, int followAct) {
            __aClass = UgcstationUserFollow.class;
            __url = "/ugcstation/user/follow";
            __pid = "ugc";
            __method = 1;

            this.followUid = followUid;

            this.followAct = followAct;
        }

        
        /**
         * The static proxy call passes null as the target. The int is boxed with new Integer while
         * the signature array declares int.class.
         */
        public static Input buildInput(String followUid, int followAct) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{followUid, new Integer(followAct)}, null,
                    changeQuickRedirect, true, 18637, new Class[]{String.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(followUid, followAct);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18635,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }

            // A fresh map is built on each call. Example: buildInput("u1", 1) gives {followUid=u1,
            // followAct=1}, with followAct as an Integer.
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("followUid", followUid);

            map.put("followAct", followAct);

            return map;
        }

        /**
        * Get a URI which uniquely identifies this API and the specific input parameters
        */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18636,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/ugcstation/user/follow?&followUid=", sb);
            // The uid is passed together with the next key's literal, so the builder then ends in
            // "&followAct=" and only the int still needs appending.
            PreferenceHelper.appendEncodedPart(followUid, "&followAct=", sb);

            sb.append(followAct);

            return sb.toString();
        }

    }
}
