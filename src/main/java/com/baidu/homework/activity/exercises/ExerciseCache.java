/*
 * Holds a text and a count for each integer key in a public, mutable HashMap.
 */
package com.baidu.homework.activity.exercises;

import java.util.HashMap;
import java.util.Map;

public class ExerciseCache {
    public static class CacheEntry {
        public String text;
        public int count;


    }

    public Map<Integer, CacheEntry> entries = new HashMap<Integer,
            CacheEntry>();
}
