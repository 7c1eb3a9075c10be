/*
 * Builds parameter maps for outgoing requests from an app id and a Context. It reads the package
 * name, package signature and device parts from the shared DeviceInfo2 instance. buildSignedParams
 * and buildBaseParams fill the same seven entries, each with a fresh random id, and only the
 * signed variant may add a sign entry. buildReportParams instead puts caller-supplied values under
 * short keys. Every call returns a new HashMap.
 */
package com.tencent.tendinsv.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.tool.DeviceInfo2;
import com.tencent.tendinsv.utils.CryptoUtils;
import com.tencent.tendinsv.utils.UuidUtils;

public class RequestParams {

    /**
     * Declared volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile RequestParams instance;

    /**
     * 私有化构造
     */
    private RequestParams() {
    }

    /**
     * 获取单例方法
     */
    public static RequestParams getInstance() {
        if (null == instance) {
            synchronized (RequestParams.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (null == instance) {
                    instance = new RequestParams();
                }
            }
        }
        return instance;
    }

    public Map<String, Object> buildSignedParams(String appId, Context context) {
        Map<String, Object> map = new HashMap<>();

        String randoms = UuidUtils.randomUuid();
        String pu = DeviceInfo2.getInstance().getPackageName(context);
        String pk = DeviceInfo2.getInstance().getPackageSign(context);
        // Joins three device parts with "|", so parts A, B and C give "A|B|C"; a null part appears
        // as the text "null".
        String device = DeviceInfo2.getInstance().getDeviceLeadingPart() + "|" + DeviceInfo2.getInstance().getDeviceMiddlePart() + "|" + DeviceInfo2.getInstance().getDeviceTrailingPart();

        map.put("packageSign", pk);
        map.put("appId", appId);
        map.put("client", OperatorConfig.CLIENT);
        map.put("packageName", pu);
        map.put("randoms", randoms);
        map.put("version", "2.4.5.1");
        map.put("device", device);

        // the signature is only added when the configured mode is 0
        if (OperatorConfig.SIGN_ENABLED == 0) {
            // Runs before "sign" is put, so the signature covers only the seven entries above,
            // with CryptoUtils.md5(appId) as the second argument.
            String sign = CryptoUtils.sign(map, CryptoUtils.md5(appId));
            map.put("sign", sign);
        }

        return map;
    }

    public Map<String, Object> buildReportParams(String appId,
                                                 String releaseType,
                                                 JSONObject jsonObject,
                                                 Context context) {

        String pu = DeviceInfo2.getInstance().getPackageName(context);
        String pk = DeviceInfo2.getInstance().getPackageSign(context);

        Map<String, Object> map = new HashMap<>();
        map.put("a7", appId);
        map.put("a5", releaseType);
        map.put("a8", jsonObject);
        map.put("ab", pu);
        map.put("ac", pk);

        return map;
    }

    public Map<String, Object> buildBaseParams(String appId, Context context) {
        // Same entries as buildSignedParams, but a sign is never added.
        String randoms = UuidUtils.randomUuid();
        String pu = DeviceInfo2.getInstance().getPackageName(context);
        String pk = DeviceInfo2.getInstance().getPackageSign(context);
        String device = DeviceInfo2.getInstance().getDeviceLeadingPart() + "|" + DeviceInfo2.getInstance().getDeviceMiddlePart() + "|" + DeviceInfo2.getInstance().getDeviceTrailingPart();

        Map<String, Object> map = new HashMap<>();

        map.put("packageSign", pk);
        map.put("appId", appId);
        map.put("client", OperatorConfig.CLIENT);
        map.put("packageName", pu);
        map.put("randoms", randoms);
        map.put("version", "2.4.5.1");
        map.put("device", device);

        return map;
    }

}
