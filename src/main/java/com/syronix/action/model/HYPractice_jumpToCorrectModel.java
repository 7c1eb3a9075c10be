/*
 * Param and Result of a call whose only parameter is the referer string and whose answer has no
 * fields.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYPractice_jumpToCorrectModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public String referer;
    }

}
