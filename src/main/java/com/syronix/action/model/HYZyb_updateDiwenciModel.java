/*
 * Param carries a single diwenci string, and Result is empty; both are Serializable.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZyb_updateDiwenciModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public String diwenci;
    }

}
