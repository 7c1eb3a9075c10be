/*
 * Param and Result of a call with no parameters that answers with a single numeric result.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYImp_forbidBackModel {

    public static class Result implements Serializable {
        public long result;
    }

    public static class Param implements Serializable {
    }

}
