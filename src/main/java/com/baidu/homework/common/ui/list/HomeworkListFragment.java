package com.baidu.homework.common.ui.list;

import com.baidu.homework.base.BaseListAdapter2;

/**
 * A SimpleListFragment whose list is a HomeworkListPullView, for lists that load their items
 * themselves rather than from one request type.
 */
public abstract class HomeworkListFragment<ItemType> extends SimpleListFragment<ItemType, BaseListAdapter2.BaseViewHolder2> {

    @Override
    public final ListPullView createListPullView() {
        return new HomeworkListPullView(getActivity());
    }
}
