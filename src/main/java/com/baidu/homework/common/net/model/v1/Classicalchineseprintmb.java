/*
 * Sends one print-parameter string to a print endpoint and receives print data together with an
 * int flag named encrypted. The constructor routes this request under the apiugc __pid with
 * __method 0, while the napi request models in this package use 1. As elsewhere, an Input is made
 * only through buildInput. getParams and toString then expose printParams, and toString ends by
 * returning the result of RatingBundleReader.appendConverted. Each method tries PatchProxy first.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Classicalchineseprintmb implements Serializable {
    /**
     * printData starts as an empty string; encrypted is an int, not a boolean, and starts at 0.
     */
    public String printData = ""; //打印数据
    public int encrypted = 0; //是否需要加密


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String printParams = ""; //打印参数


        private Input(String printParams) {
            __aClass = Classicalchineseprintmb.class;
            // The path sits under /composition rather than /napi, and toString repeats it
            // verbatim, so both literals must change together.
            __url = "/composition/classicalchinese/classicalchineseprintmb";
            __pid = "apiugc";
            __method = 0;
            this.printParams = printParams;
        }

        public static Input buildInput(String printParams) {
            // printParams is passed through unboxed since it is already an object; static call,
            // hence the null target and true flag.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{printParams}, null, changeQuickRedirect, true, 17907, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(printParams);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17905, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // Holds only printParams, under the same name toString uses.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("printParams", printParams);

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17906, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                StringHelper.appendEncoded(__pid, "/composition/classicalchinese/classicalchineseprintmb?&printParams=", url);
                // The literal ends in "printParams=", and the helper's returned string is the
                // whole result, so nothing follows it.
                return RatingBundleReader.appendConverted(printParams, url);
            }
        }

    }

}
