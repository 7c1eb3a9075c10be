/*
 * Describes one request to "/gtactivity/task/appuseradvance" and its reply, which holds a single
 * string. Callers get an Input only from buildInput, which stores five query values. getParams
 * exposes those values as a map, and toString renders them as path-and-query text. Each of these
 * three methods first asks PatchProxy, using the shared static changeQuickRedirect. When the
 * result has isSupported set, the method returns that result instead of running its own body.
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

public class Gtactivity_task_appuseradvance implements Serializable {

    /**
     * Starts as an empty string rather than null, so a fresh instance reads as empty without a
     * null check.
     */
    public java.lang.String data = "";


    public static class Input extends InputBase {
        /**
         * The constructor is private, so buildInput is the only way to create an Input. Java runs
         * the field initializers further down before this body, so their defaults of "" and 0 do
         * not overwrite these assignments.
         */
        private Input(String activityId, String taskId, String appId, String cuid, int behaviorId) {
            __aClass = Gtactivity_task_appuseradvance.class;
            __url = "/gtactivity/task/appuseradvance";
            __pid = "zybupsgt";
            __method = 1;

            this.activityId = activityId;
            this.taskId = taskId;
            this.appId = appId;
            this.cuid = cuid;
            this.behaviorId = behaviorId;
        }

        public static Input buildInput(String activityId, String taskId, String appId, String cuid, int behaviorId) {
            // behaviorId is boxed to Integer for the argument array, while Integer.TYPE in the
            // class array records that the parameter is a primitive int.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activityId, taskId, appId, cuid, new Integer(behaviorId)}, null, changeQuickRedirect, true, 18122, new Class[] { String.class, String.class, String.class, String.class, Integer.TYPE }, Input.class);
            if (proxyResult.isSupported) {
                return ((Input) proxyResult.result);
            }
            return new Input(activityId, taskId, appId, cuid, behaviorId);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18120, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return ((Map) proxyResult.result);
            }
            // A new HashMap is built on each call, so edits to a returned map do not reach later
            // calls. A null string passed to buildInput ends up here as a null value.
            Map<String , Object> params = new HashMap<String , Object>();
            params.put( "activityId" , activityId );
            params.put( "taskId" , taskId );
            params.put( "appId" , appId );
            params.put( "cuid" , cuid );
            params.put( "behaviorId" , behaviorId );
            return params;
        }

        public String activityId = "";
        public String taskId = "";
        public String appId = "";
        public String cuid = "";
        public int behaviorId = 0;

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18121, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return ((String) proxyResult.result);
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/gtactivity/task/appuseradvance?&activityId=", sb);
            PreferenceHelper.appendEncodedPart(activityId, "&taskId=", sb);
            PreferenceHelper.appendEncodedPart(taskId, "&appId=", sb);
            PreferenceHelper.appendEncodedPart(appId, "&cuid=", sb);
            PreferenceHelper.appendEncodedPart(cuid, "&behaviorId=", sb);
            // The int is appended as plain digits after the last key; for example, 3 yields
            // "...&behaviorId=3".
            sb.append(behaviorId);
            return sb.toString();
        }


    }
}
