/*
 * Param and Result of a call whose only parameter is a numeric fill and whose answer has no
 * fields.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYImp_fullstatusModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public long fill;
    }

}
