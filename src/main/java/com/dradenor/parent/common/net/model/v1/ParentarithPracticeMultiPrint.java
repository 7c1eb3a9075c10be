/*
 * Describes a request that takes a section info string and a source type, and whose reply is four
 * URL strings, each empty by default. The nested Input keeps both arguments in public fields.
 * getParams copies them into a map, and toString appends them after the resolved address. Each
 * method gives PatchProxy the first chance to return a patched result.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ParentarithPracticeMultiPrint implements Serializable {

    public String verticalUrl = "";
    public String fileUrl = "";
    public String multiPrintUrl = "";
    public String sendMailUrl = "";

    public static class Input extends InputBase {

        public static final String URL = "/parentarith/practice/multiprint";
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * sectionInfo is kept as one string, and any structure inside it must be built by the
         * caller.
         */
        private Input(String sectionInfo, String sourceType) {

            __aClass = ParentarithPracticeMultiPrint.class;
            __url = "/parentarith/practice/multiprint";
            __pid = "zybksfxx";
            __method = 1;

            this.sectionInfo = sectionInfo;
            this.sourceType = sourceType;
        }

        public static Input buildInput(String sectionInfo, String sourceType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionInfo, sourceType}, null, changeQuickRedirect, true, 50484, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sectionInfo, sourceType);

        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50482, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            Map<String, Object> params = new HashMap<>();

            // Both values go in as they stand, so a null argument becomes a null map value.
            params.put("sectionInfo", sectionInfo);
            params.put("sourceType", sourceType);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50483, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // For sectionInfo "a" and sourceType "1" the tail is
            // "/parentarith/practice/multiprint?&sectionInfo=a&sourceType=1".
            sb.append(NetworkConfig.resolveAddress(__pid)).append("/parentarith/practice/multiprint?").append("&sectionInfo=").append(sectionInfo)
            .append("&sourceType=").append(sourceType);

            return sb.toString();
        }
        public String sectionInfo;
        public String sourceType;
    }

}
