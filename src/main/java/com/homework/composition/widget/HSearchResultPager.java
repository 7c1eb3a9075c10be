package com.homework.composition.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.search.core.SearchResultPager;

/**
 * The result pager of the composition photo search: the search result pager, one page an article.
 */
public class HSearchResultPager extends SearchResultPager {

    public HSearchResultPager(Context context) {
        super(context);
    }

    public HSearchResultPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
