/*
 * Param carries a single bindStatus flag, and Result is empty; both are Serializable.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZybxd_noticeZYBBindAccountStatusModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public boolean bindStatus;
    }

}
