/*
 * Describes one request. buildInput packs an activity id, a task id and a behavior id into an
 * Input that carries its path and settings from InputBase. getParams turns the three ids into a
 * key-value map, and toString renders them as a full URL. The outer class holds a single boolean,
 * data. getParams, toString and buildInput each first offer the call to the Robust PatchProxy, and
 * a supported patch result replaces the normal body.
 */
package com.dradenor.jump.models;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GtJumpEndReport implements Serializable {

    /**
     * Stays false on a fresh instance, since Java defaults boolean fields to false.
     */
    public boolean data;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String URL = "/gtactivity/task/thirduseradvance";
        public String activityId;
        public String behaviorId;
        public String taskId;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33460, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            // A new map is built on every call, so callers may change it freely. A null id is
            // stored as a null value, which HashMap allows.
            HashMap hashMap = new HashMap();
            hashMap.put("activityId", this.activityId);
            hashMap.put("taskId", this.taskId);
            hashMap.put("behaviorId", this.behaviorId);
            return hashMap;
        }

        private Input(String activityId, String taskId, String behaviorId) {
            this.__aClass = GtJumpEndReport.class;
            this.__url = URL;
            this.__pid = "zybupsgt";
            this.__method = 1;
            this.activityId = activityId;
            this.taskId = taskId;
            this.behaviorId = behaviorId;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33461, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // Builds the URL from a fixed base plus the path, and the ids are appended as given.
            // For example, ids a, b and c give ...?activityId=a&taskId=b&behaviorId=c.
            return "https://api.example/gtactivity/task/thirduseradvance?activityId=" + this.activityId + "&taskId=" + this.taskId + "&behaviorId=" + this.behaviorId;
        }

        public static Input buildInput(String activityId, String taskId, String behaviorId) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activityId, taskId, behaviorId}, null, changeQuickRedirect, true, 33462, new Class[]{String.class, String.class, String.class}, Input.class);
            return patchProxyResult.isSupported ? (Input) patchProxyResult.result : new Input(activityId, taskId, behaviorId);
        }
    }
}
