/*
 * Param and Result of a call that takes no parameters and answers with no fields.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYCore_showDebugerModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
    }

}
