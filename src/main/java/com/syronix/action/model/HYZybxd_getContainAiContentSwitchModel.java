/*
 * Param is empty and asks for nothing, while Result reports one boolean status.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZybxd_getContainAiContentSwitchModel {

    public static class Result implements Serializable {
        /**
         * Reads as false when the field is never set.
         */
        public boolean status;
    }

    public static class Param implements Serializable {
    }

}
