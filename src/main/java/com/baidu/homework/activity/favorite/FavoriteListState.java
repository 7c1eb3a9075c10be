/*
 * Serializable snapshot of list-screen state: positions, selected article, loaded items and page,
 * plus search title, word-count range, tags, filters and province.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.activity.composition.CompositionChineseSearchActivity;
import com.baidu.homework.activity.composition.ListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteListState implements Serializable {

    public int currentItem = 0;

    public int position = 0;

    public String articleId = "";

    public int mold = 10;

    /**
     * Serializing the whole state only succeeds if every ListItem stored here is itself
     * serializable.
     */
    public List<ListItem> mItems = new ArrayList<>();

    public int mPn = 0;

    public String mSearchTitle = "";

    public int mLessNum = 0;

    public int mMoreNum = CompositionChineseSearchActivity.MAX_WORD_COUNT;

    public String  tags = "";

    public int mode = 10;

    public String filterItems = "";

    public String province = "";

    public int change = -1;

    public boolean hasMore = false;

    public String feedBackUrl = "";

}
