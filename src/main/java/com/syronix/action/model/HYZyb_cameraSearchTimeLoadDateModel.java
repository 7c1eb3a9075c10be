/*
 * Holds an empty Result and a Param that carries a single sid string, both Serializable.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZyb_cameraSearchTimeLoadDateModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public String sid;
    }

}
