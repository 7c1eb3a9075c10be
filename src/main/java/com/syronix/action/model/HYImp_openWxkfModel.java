/*
 * Param carries corpId, kfUrl, a numeric handlesURLScheme and flowPond; Result answers with a
 * single numeric result.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYImp_openWxkfModel {

    public static class Result implements Serializable {
        public long result;
    }

    public static class Param implements Serializable {
        public String corpId;
        public String kfUrl;
        public long handlesURLScheme;
        public String flowPond;
    }

}
