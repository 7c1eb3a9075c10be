/*
 * Param and Result of a call with no parameters that answers with loc and sid strings and an
 * integer rotateAngle.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZyb_getSearchParamsModel {

    public static class Result implements Serializable {
        public String loc;
        public String sid;
        public int rotateAngle;
    }

    public static class Param implements Serializable {
    }

}
