/*
 * Param carries a single enable flag, and Result is empty; both are Serializable.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZyb_updateSendStatusModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public boolean enable;
    }

}
