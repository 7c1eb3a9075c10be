/*
 * Param and Result of a call with no parameters that answers with uid, uname, gradeId,
 * gradeChangeTime, enrollmentYear and eduSystem.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYImp_getuserinfoModel {

    public static class Result implements Serializable {
        public String uid;
        public String uname;
        public int gradeId;
        public long gradeChangeTime;
        public int enrollmentYear;
        public String eduSystem;
    }

    public static class Param implements Serializable {
    }

}
