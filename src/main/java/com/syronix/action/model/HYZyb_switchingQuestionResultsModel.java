/*
 * Result is empty. Param holds five strings plus a nested extInfo object that repeats
 * moreResultIndex, sid and tid and adds queryType and resultIndex.
 */
package com.syronix.action.model;

import java.io.Serializable;

public class HYZyb_switchingQuestionResultsModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public HYzyb_switchingQuestionResultsParam__extInfo extInfo;

        public String moreResultIndex;

        public String scene;

        public String sid;

        public String tid;

        public String tidSource;

    }

    /**
     * These values are independent of the matching Param fields, and nothing here copies or checks
     * one against the other.
     */
    public static class HYzyb_switchingQuestionResultsParam__extInfo implements Serializable {

        public String moreResultIndex;

        public String queryType;

        public String resultIndex;

        public String sid;

        public String tid;

    }

}
