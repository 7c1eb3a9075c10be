package com.baidu.homework.common.ui.list;

import com.baidu.homework.base.BaseListAdapter2;

/**
 * Fragment implementation used for a list of data, using a subclass of
 * {@link HomeworkListPullView} as the implementation of list. <br/>
 * Subclasses implement the abstract methods of {@link SimpleNetListFragment} and {@link SimpleListFragment}.
 */
public abstract class HomeworkNetListFragment<ResponseType, ItemType, HolderType extends BaseListAdapter2.BaseViewHolder2> extends SimpleNetListFragment<ResponseType, ItemType, HolderType> {
    /**
     * don't override this, use methods in parent instead:
     *        bindItem, onRefreshed, createViewHolder
     * @return the list view of this fragment
     */
    @Override
    public final ListPullView createListPullView() {
        // Final, so every subclass shows a HomeworkListPullView; the anonymous override only
        // forwards refresh to the superclass and adds nothing of its own.
        return new HomeworkListPullView(getActivity()) {
            @Override
            public void refresh(boolean isLoadAdapterEmpty, boolean isLoadError, boolean isCache) {
                super.refresh(isLoadAdapterEmpty, isLoadError, isCache);
            }
        };

    }
}
