/*
 * Holds a raw map and a name-and-count entry type, with no behaviour of its own.
 */
package com.baidu.homework.activity.exercises;

import java.util.HashMap;

public final class SectionIndex {

    public static final class IndexEntry {
        public String name;
        public int count;
    }

    public final HashMap indexMap = new HashMap<>();
}
