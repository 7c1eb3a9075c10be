/*
 * Asks the userinfra service whether an update is offered for this app, sending the device model
 * and a grade, and holds the offer that comes back. Input is created through buildInput, and its
 * constructor sets the request path and pid. getParams returns the two values as a map. toString
 * joins the address resolved for the pid with the same path and values as a query string. Each
 * Input method returns a PatchProxy result instead when the patch reports it supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The update offered for this app: its version, package, and how to present it.
 */
public class PlutoCheckAppUpdate implements Serializable {
    /**
     * These defaults keep every string non-null and every number at 0 until a reply fills them.
     */
    public long taskId = 0;
    public String vcname = "";
    public int updateType = 0;
    public String md5 = "";
    public String apkUrl = "";
    public int forceUp = 0;
    public String tipContent = "";
    public String tipTitle = "";
    public String tipUrl = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String model;
        public int grade;

        private Input(String model, int grade) {
            __aClass = PlutoCheckAppUpdate.class;
            __url = "/plutov2/app/checkappupdate";
            __pid = "userinfra";
            __method = 1;
            this.model = model;
            this.grade = grade;
        }

        /**
         * grade is boxed into an Integer for the argument array, while Integer.TYPE in the class
         * array describes the int parameter.
         */
        public static Input buildInput(String model, int grade) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(grade)}, null, changeQuickRedirect, true, 90101,
                    new Class[]{String.class, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(model, grade);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90102,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // grade goes in as a boxed Integer, and a null model is stored as a null value.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("model", model);
            params.put("grade", grade);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90103,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Only model is URL-encoded; grade is an int, so its digits need no encoding. With
            // grade 3, the URL ends in "&grade=3" after the encoded model.
            return NetworkConfig.resolveAddress(__pid) + "/plutov2/app/checkappupdate?&model=" + StringUtils.urlEncode(model)
                    + "&grade=" + grade;
        }
    }
}
