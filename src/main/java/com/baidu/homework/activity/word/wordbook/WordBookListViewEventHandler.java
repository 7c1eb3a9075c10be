package com.baidu.homework.activity.word.wordbook;

import com.baidu.homework.activity.pointread.mainlist.PointReadListAdapter;

/**
 * The adapter's click listener as the word book list receives it: PointReadClickListener hands
 * each click on as an event with the clicked view's tag.
 */
public interface WordBookListViewEventHandler extends PointReadListAdapter.ClickListener {
    void onEvent(PointReadListAdapter.ClickListener.ClickEvent event, Object eventData);
}
