package com.baidu.homework.activity.search.core;

/**
 * Constants of the search result pages.
 */
public final class SearchConst {
    /**
     * The page address a result page starts from when it names none of its own; empty, so the
     * pager falls back to the default result page.
     */
    public static final String DEFAULT_TAG = "";

    private SearchConst() {
    }
}
