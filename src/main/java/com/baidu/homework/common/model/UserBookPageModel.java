/*
 * Serializable map from a Long key to a per-key map of String to Integer values, initially empty.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserBookPageModel implements Serializable {
    public Map<Long, Map<String, Integer>> userBookMap = new HashMap();
}
