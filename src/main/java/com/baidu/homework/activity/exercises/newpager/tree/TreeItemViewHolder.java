/*
 * Base contract for tree rows: subclasses supply the row view through getItemView and fill it in
 * bind from a node, the fragment and the row position, while inheriting the practice helpers.
 */
package com.baidu.homework.activity.exercises.newpager.tree;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;

/**
 * 适用于treeExpandList的基类
 */
public abstract class TreeItemViewHolder extends PracticeButtonHelper {

    public abstract void bind(final BookNode node, KnowledgeNewFragment fragment, int position);

    public abstract View getItemView();

    public TreeItemViewHolder(Activity atv) {
        super(atv);
    }

}
