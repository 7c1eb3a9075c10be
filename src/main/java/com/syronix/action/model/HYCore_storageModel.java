/*
 * Param carries saveKey, saveType and saveData as strings; Result answers with a numeric status.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYCore_storageModel {

    public static class Result implements Serializable {
        public long status;
    }

    public static class Param implements Serializable {
        public String saveKey;
        public String saveType;
        public String saveData;
    }

}
