package com.baidu.homework.activity.search.core;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

/**
 * SearchResult subtype that adds no fields or behavior.
 */
public class FuseResult extends SearchResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FuseResult() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
