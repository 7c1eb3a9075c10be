/*
 * Param carries a content text and a numeric position; Result answers with the boolean isSuc.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYCore_showToastModel {

    public static class Result implements Serializable {
        public boolean isSuc;
    }

    public static class Param implements Serializable {
        public String content;
        public long position;
    }

}
