/*
 * Holds serializable favorites query state in public fields, each given a non-null default so a
 * new instance needs no setup.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.activity.composition.CompositionChineseSearchActivity;
import com.baidu.homework.activity.composition.TaggedValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteQueryParams implements Serializable {

    public int pageIndex = 0;

    public int totalCount = 0;

    public String keyword = "";

    public int pageSize = 10;

    public List<TaggedValue> items = new ArrayList<TaggedValue>();

    public int selectedIndex = 0;

    public String sortKey = "";

    public int sortOrder = 0;

    /**
     * Default is the composition search screen's constant, so it follows that value.
     */
    public int subjectType = CompositionChineseSearchActivity.MAX_WORD_COUNT;

    public String grade = "";

    public int limit = 10;

    public String cursor = "";

    public String title = "";

    /**
     * Starts at -1, unlike the other int fields.
     */
    public int type = -1;

    public boolean hasMore = false;

    public String nextToken = "";

}
