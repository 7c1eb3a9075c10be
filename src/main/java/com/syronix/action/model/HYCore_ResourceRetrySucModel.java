/*
 * Param and Result of a call whose parameters are two string lists, urls and ignoreUrls, and whose
 * answer has no fields.
 */
package com.syronix.action.model;

import java.io.Serializable;
import java.util.List;

public class HYCore_ResourceRetrySucModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public List<String> ignoreUrls;
        public List<String> urls;
    }

}
