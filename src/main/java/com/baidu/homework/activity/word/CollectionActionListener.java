/*
 * Callbacks for a collection action with an error id, and for a like change with its model.
 */
package com.baidu.homework.activity.word;

import android.view.View;

import com.baidu.android.db.model.WordCollectionModel;

public interface CollectionActionListener {
    void onCollectionAction(View view, int errorId);
    void onCollectionChanged(boolean isLiked, WordCollectionModel itemModel);
}
