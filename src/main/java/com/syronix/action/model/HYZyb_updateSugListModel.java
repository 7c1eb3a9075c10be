/*
 * Param sends a diwenci string, a log string and a list of AIInputSugAdapter items, and Result is
 * empty.
 */
package com.syronix.action.model;

import com.baidu.homework.activity.search.newsearchv3.ai.AIInputSugAdapter;

import java.io.Serializable;
import java.util.List;

public class HYZyb_updateSugListModel {

    public static class Result implements Serializable {
    }

    public static class Param implements Serializable {
        public String diwenci;

        public String logInfo;

        /**
         * Java serialization of Param succeeds only if the list and its items are serializable.
         */
        public List<AIInputSugAdapter.Item> sugList;

    }

}
