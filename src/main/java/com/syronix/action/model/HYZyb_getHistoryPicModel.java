/*
 * Param carries an sid string; Result answers with a single result string.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZyb_getHistoryPicModel {

    public static class Result implements Serializable {
        public String result;
    }

    public static class Param implements Serializable {
        public String sid;
    }

}
