/*
 * RecyclerView adapter for the full circle feed. It maps each CircleFeedItem's type to one of four
 * holder kinds and delegates binding to BaseCircleFeedHolder.bindData. The items list is replaced
 * as a whole through setItems. Single rows are removed through itemActionListener, which also
 * drops the row from the owning fragment's feedItems and deletes its stored read record through
 * the presenter. presenter and ownerFragment are assigned from outside and may be null; each step
 * that needs them is then skipped.
 */
package com.baidu.homework.activity.composition.circle;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.db.model.CircleFeedRecordModel;
import com.baidu.android.db.table.CircleFeedRecordTable;
import com.baidu.homework.activity.composition.circle.viewholder.BaseCircleFeedHolder;
import com.baidu.homework.activity.composition.circle.viewholder.CircleAllHolder;
import com.baidu.homework.activity.composition.circle.viewholder.CircleLastReadHolder;
import com.baidu.homework.activity.composition.circle.viewholder.CircleOfficalHolder;
import com.baidu.homework.activity.composition.circle.viewholder.CircleRecommendHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.composition.listener.CircleFeedItem;
import app.composition.listener.RefreshState;

public class CompoCircleAllAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FragmentActivity activity;
    /**
     * Passed unchanged to every holder created in onCreateViewHolder.
     */
    public final CircleFeedItemContract2 clickListener;
    public final CompoCircleAllFragment fragment;
    /**
     * Raw list of CircleFeedItem; getItemViewType and onBindViewHolder cast elements back to that
     * type.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Handed to holders so they can remove their row, request range refreshes and save item state
     * without holding the adapter.
     */
    public final CircleFeedItemContract.ItemActionListener itemActionListener = new CircleFeedItemContract.ItemActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void removeItem(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1202, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ArrayList adapterItems = CompoCircleAllAdapter.this.items;
            // Uses ownerFragment, not the constructor's fragment field; if it has not been set,
            // the fragment's own list is left unchanged.
            CompoCircleAllFragment compoCircleAllFragment = CompoCircleAllAdapter.this.ownerFragment;
            if (compoCircleAllFragment != null) {
                ArrayList fragmentItems = compoCircleAllFragment.feedItems;
                // The fragment's list is trimmed only for an index within its bounds, so a
                // mismatch between the two lists does not throw here.
                if (!PatchProxy.proxy(new Object[]{new Integer(i)}, compoCircleAllFragment, CompoCircleAllFragment.changeQuickRedirect, false, 1213, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && i >= 0 && i < fragmentItems.size()) {
                    fragmentItems.remove(i);
                }
            }
            // The stored record is deleted only when a presenter is set and i indexes this
            // adapter's list.
            if (CompoCircleAllAdapter.this.presenter != null && i >= 0 && i < adapterItems.size()) {
                CircleFeedHelper helper = CompoCircleAllAdapter.this.presenter;
                CircleFeedItem item = (CircleFeedItem) adapterItems.get(i);
                // The helper's and RefreshState's patch checks are inlined here; a null item
                // deletes nothing.
                if (!PatchProxy.proxy(new Object[]{item}, helper, CircleFeedHelper.changeQuickRedirect, false, 1164, new Class[]{CircleFeedItem.class}, Boolean.TYPE).isSupported && item != null) {
                    RefreshState refreshState = helper.feedCursor;
                    if (!PatchProxy.proxy(new Object[]{item}, refreshState, RefreshState.changeQuickRedirect, false, 1181, new Class[]{CircleFeedItem.class}, Boolean.TYPE).isSupported) {
                        // A record model is filled from the item's read flag, counts and article
                        // id, then passed to deleteByPrimaryKey.
                        CircleFeedRecordModel circleFeedRecordModel = new CircleFeedRecordModel();
                        circleFeedRecordModel.isRead = item.isRead;
                        circleFeedRecordModel.commentNum = item.commentNum;
                        circleFeedRecordModel.commentScore = item.commentScore;
                        circleFeedRecordModel.pageView = item.pageView;
                        circleFeedRecordModel.articleid = item.articleId;
                        CircleFeedRecordTable.deleteByPrimaryKey(circleFeedRecordModel);
                    }
                }
            }
            // Unlike the steps above, this removal has no bounds check, so an out-of-range i
            // throws IndexOutOfBoundsException. Because i is an int, remove drops the element at
            // that index rather than an equal object.
            adapterItems.remove(i);
            CompoCircleAllAdapter.this.notifyItemRemoved(i);
            // Rows after the removed one shift up, so their positions are refreshed. With 5 items,
            // removing index 1 leaves 4 and refreshes positions 1 to 3 (count 3). Removing index 4
            // leaves size 4 equal to i, so nothing more is refreshed.
            if (i != adapterItems.size()) {
                // This unqualified call resolves to the listener's own notifyItemRangeChanged
                // below, which runs its patch check and then forwards to the adapter.
                notifyItemRangeChanged(i, adapterItems.size() - i);
            }
        }

        @Override
        public final void notifyItemRangeChanged(int i, int count) {
            if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(count)}, this, changeQuickRedirect, false, 1203, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            CompoCircleAllAdapter.this.notifyItemRangeChanged(i, count);
        }

        @Override
        public final void onItemAction(CircleFeedItem circleFeedItem) {
            if (PatchProxy.proxy(new Object[]{circleFeedItem}, this, changeQuickRedirect, false, 1201, new Class[]{CircleFeedItem.class}, Void.TYPE).isSupported) {
                return;
            }
            CircleFeedHelper circleFeedHelper = CompoCircleAllAdapter.this.presenter;
            if (circleFeedHelper == null) {
                return;
            }
            // Without a presenter the action is dropped.
            circleFeedHelper.saveItemState(circleFeedItem);
        }
    };
    public CircleFeedHelper presenter;
    public CompoCircleAllFragment ownerFragment;

    /**
     * The activity is read from the fragment once, here, so the fragment should be attached when
     * the adapter is built.
     */
    public CompoCircleAllAdapter(CompoCircleAllFragment compoCircleAllFragment, CircleFeedItemContract2 circleFeedItemContract2) {
        this.fragment = compoCircleAllFragment;
        this.activity = compoCircleAllFragment.getActivity();
        this.clickListener = circleFeedItemContract2;
    }

    /**
     * Clears and refills the list in place, then does a full refresh. A null list makes addAll
     * throw after the old items are already cleared.
     */
    public final void setItems(List<CircleFeedItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1194, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1198, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1195, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Item type 0 maps to view type 0, 3 to 3 and 4 to 4; type 2 and every other value map to
        // 2, so type 7 is shown as 2.
        int type = ((CircleFeedItem) this.items.get(i)).type;
        if (type != 0) {
            if (type != 2) {
                if (type == 3) {
                    return 3;
                }
                return type != 4 ? 2 : 4;
            }
            return 2;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1200, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        PatchProxyResult innerProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1196, new Class[]{ViewGroup.class, Integer.TYPE}, BaseCircleFeedHolder.class);
        if (innerProxy.isSupported) {
            return (BaseCircleFeedHolder) innerProxy.result;
        }
        final CircleFeedItemContract2 circleFeedItemContract2 = this.clickListener;
        final CompoCircleAllFragment compoCircleAllFragment = this.fragment;
        FragmentActivity fragmentActivity = this.activity;
        // View type 3 builds the last-read holder with an explicit layout resource and then caches
        // its content layout view on the holder.
        if (i == 3) {
            CircleLastReadHolder lastReadHolder = new CircleLastReadHolder(fragmentActivity, compoCircleAllFragment, 2131493289, circleFeedItemContract2);
            lastReadHolder.contentLayout = lastReadHolder.itemView.findViewById(2131299510);
            return lastReadHolder;
        }
        if (i == 0) {
            return new CircleOfficalHolder(fragmentActivity, compoCircleAllFragment, circleFeedItemContract2);
        }
        if (i == 2) {
            return new CircleAllHolder(fragmentActivity, compoCircleAllFragment, circleFeedItemContract2);
        }
        if (i == 4) {
            return new CircleRecommendHolder(fragmentActivity, compoCircleAllFragment, circleFeedItemContract2);
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1199, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BaseCircleFeedHolder baseCircleFeedHolder = (BaseCircleFeedHolder) viewHolder;
        if (!PatchProxy.proxy(new Object[]{baseCircleFeedHolder, new Integer(i)}, this, changeQuickRedirect, false, 1197, new Class[]{BaseCircleFeedHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The holder receives both the position and the item at that position, so the list
            // must stay in step with the notifications sent to the adapter.
            baseCircleFeedHolder.bindData(i, (CircleFeedItem) this.items.get(i));
        }
    }
}
