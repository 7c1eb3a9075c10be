/*
 * Binds a list of CircleFeedItem to feed rows. Type 0 gets a CircleOfficalHolder, and types 1 and
 * 2 get a CircleFeatureHolder with a badge view. setItems replaces the contents and redraws every
 * row. feedItemListener is handed by the fragments to their data manager and helper, so item
 * changes come back as one-row refreshes and item actions go to presenter.saveItemState. Each
 * holder receives the contract, fragment and activity captured at construction. Each method first
 * lets a Robust patch take over the call.
 */
package com.baidu.homework.activity.composition.circle;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.composition.listener.CircleFeedItem;
import com.baidu.homework.R;
import com.baidu.homework.activity.composition.circle.viewholder.BaseCircleFeedHolder;
import com.baidu.homework.activity.composition.circle.viewholder.CircleFeatureHolder;
import com.baidu.homework.activity.composition.circle.viewholder.CircleOfficalHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CompoCircleFeatureAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the fragment once, in the constructor, and reused for every holder.
     */
    public final FragmentActivity activity;
    public final CircleFeedItemContract contract;
    public final CircleBaseTitleFragment fragment;
    public CircleFeedHelper presenter;
    /**
     * The adapter's own list. It is filled only by setItems and read for the view type, binding
     * and count.
     */
    public final ArrayList<CircleFeedItem> items = new ArrayList<>();
    public final CircleFeedItemContract.ItemActionListener feedItemListener = new CircleFeedItemContract.ItemActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void notifyItemRangeChanged(int index, int count) {
            if (PatchProxy.proxy(new Object[]{new Integer(index), new Integer(1)}, this, changeQuickRedirect, false, 1250, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Whatever count the caller passes, exactly one row at index is refreshed.
            CompoCircleFeatureAdapter.this.notifyItemRangeChanged(index, 1);
        }

        @Override
        public final void removeItem(int index) {
        }

        @Override
        public final void onItemAction(CircleFeedItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1249, new Class[]{CircleFeedItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // presenter is assigned by the fragment after construction. Until then, item actions
            // are not saved.
            if (CompoCircleFeatureAdapter.this.presenter != null) {
                CompoCircleFeatureAdapter.this.presenter.saveItemState(item);
            }
        }
    };

    public CompoCircleFeatureAdapter(CircleBaseTitleFragment fragment, CircleFeedItemContract contract) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.contract = contract;
    }

    public final void setItems(List<CircleFeedItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 1242, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing and then copying means later changes to the caller's list are not seen until
        // setItems runs again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1243, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The item's type is mapped onto three view types: 0 stays 0, 2 stays 2, and any other
        // value becomes 1. For example, a type of 5 is shown as 1.
        int type = this.items.get(position).type;
        if (type == 0) {
            return 0;
        }
        return type == 2 ? 2 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1248, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Delegates to the overload with the contract, fragment and activity stored in the
        // constructor.
        return onCreateViewHolder(parent, viewType, this.contract, this.fragment, this.activity);
    }

    public BaseCircleFeedHolder onCreateViewHolder(ViewGroup parent, int viewType, CircleFeedItemContract contract, CircleBaseTitleFragment fragment, FragmentActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1244, new Class[]{ViewGroup.class, Integer.TYPE}, BaseCircleFeedHolder.class);
        if (result.isSupported) {
            return (BaseCircleFeedHolder) result.result;
        }
        switch (viewType) {
            case 0:
                return new CircleOfficalHolder(activity, fragment, contract);
            case 1:
            case 2:
                // Types 1 and 2 share the holder class. The badge view is looked up after
                // construction for both.
                CircleFeatureHolder featureHolder = new CircleFeatureHolder(activity, fragment, contract);
                featureHolder.featureBadge = featureHolder.itemView.findViewById(R.id.activity_composition_item_feature_icon);
                return featureHolder;
            default:
                // Any view type other than 0, 1 or 2 gets no holder.
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1247, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because every holder this adapter creates is a BaseCircleFeedHolder.
        onBindViewHolder((BaseCircleFeedHolder) holder, position);
    }

    public void onBindViewHolder(BaseCircleFeedHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1245, new Class[]{BaseCircleFeedHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The holder gets both the position and the item at that position in this adapter's list.
        holder.bindData(position, this.items.get(position));
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1246, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items.size();
    }
}
