/*
 * Param carries the schema to check; Result answers with a numeric state and an error text.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYCore_canIUseModel {

    public static class Result implements Serializable {
        public long state;
        public String error;
    }

    public static class Param implements Serializable {
        public String schema;
    }

}
