/*
 * Mutable data holder for a selection limit, a running count, and sets of selected and hidden
 * integer ids.
 */
package com.baidu.homework.activity.search.whole;

import java.util.HashSet;

public class BubbleSelection {
    public int maxSelected;
    public int selectedCount;
    public HashSet<Integer> selectedIds = new HashSet<>();
    public HashSet<Integer> hiddenIds = new HashSet<>();
}
