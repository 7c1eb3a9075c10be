/*
 * Param and Result of a call with no parameters that answers with a single boolean status.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZybxd_getAdShieldShakeSwitchModel {

    public static class Result implements Serializable {
        public boolean status;
    }

    public static class Param implements Serializable {
    }

}
