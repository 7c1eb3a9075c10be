/*
 * Param and Result of a call that takes no parameters and answers with one photos string.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYApp_zyb_paperRetrainDataExportModel {

    public static class Result implements Serializable {
        public String photos;
    }

    public static class Param implements Serializable {
    }

}
