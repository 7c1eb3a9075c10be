/*
 * Reports to the userinfra service the user's answer for one update task, sending a long taskId
 * and an int answer. Input comes only from buildInput, and its constructor fixes the path and pid.
 * getParams puts both values in a map, and toString appends them as a query string to the address
 * resolved for the pid. A supported PatchProxy result takes the place of each Input method body.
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
 * Has no response fields: the server records the user's answer to an update offer.
 */
public class PlutoUpdateReport implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long taskId;
        public int answer;

        private Input(long taskId, int answer) {
            __aClass = PlutoUpdateReport.class;
            __url = "/plutov2/app/updatereport";
            __pid = "userinfra";
            __method = 1;
            this.taskId = taskId;
            this.answer = answer;
        }

        /**
         * taskId is boxed as a Long and answer as an Integer for the argument array, with
         * Long.TYPE and Integer.TYPE describing the primitive parameters.
         */
        public static Input buildInput(long taskId, int answer) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(taskId), new Integer(answer)}, null, changeQuickRedirect, true, 90111,
                    new Class[]{Long.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(taskId, answer);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90112,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // Both values are boxed, taskId to Long and answer to Integer, so readers of the map
            // get those wrapper types.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("taskId", taskId);
            params.put("answer", answer);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90113,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Both values are numbers, so nothing is encoded: taskId 42 with answer 1 gives the
            // path followed by "?&taskId=42&answer=1".
            return NetworkConfig.resolveAddress(__pid) + "/plutov2/app/updatereport?&taskId=" + taskId
                    + "&answer=" + answer;
        }
    }
}
