/*
 * Param and Result of a call with no parameters that answers with a single numeric permission.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYCore_checkPushPermissionModel {

    public static class Result implements Serializable {
        public long permission;
    }

    public static class Param implements Serializable {
    }

}
