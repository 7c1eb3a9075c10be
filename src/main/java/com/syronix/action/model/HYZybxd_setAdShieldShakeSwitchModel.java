/*
 * Param and Result of a call whose only parameter is a boolean status and whose answer has no
 * fields.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZybxd_setAdShieldShakeSwitchModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public boolean status;
    }

}
