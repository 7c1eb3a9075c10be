/*
 * Groups the contracts that circle feed lists and their item holders share.
 */
package com.baidu.homework.activity.composition.circle;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

import app.composition.listener.CircleFeedItem;

public interface CircleFeedItemContract {

    public static abstract class ListScrollPresenter implements RecyclerView.OnChildAttachStateChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Implemented by CompoCircleAllAdapter, which uses it to remove a row, forward range updates
     * and save an item's state.
     */
    public interface ItemActionListener {
        void notifyItemRangeChanged(int i, int count);

        void onItemAction(CircleFeedItem circleFeedItem);

        void removeItem(int i);
    }
}
