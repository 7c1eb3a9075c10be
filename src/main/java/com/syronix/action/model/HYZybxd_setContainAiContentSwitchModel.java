/*
 * Param carries one boolean status, and Result is empty; both are Serializable.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZybxd_setContainAiContentSwitchModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public boolean status;
    }

}
