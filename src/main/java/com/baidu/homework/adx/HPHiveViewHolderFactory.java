/*
 * Builds HPHiveViewHolder holders for hive-template items, which ADXItemFactory creates ahead of
 * any module-id card when an entry has a complete hive template. The holder gets the feed item
 * contract, and two of its fields are set before it is returned.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.newhomepage.a_home.holder.HPHiveViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.splash2.FeedViewHolderFactory;

public final class HPHiveViewHolderFactory extends FeedViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HPHiveViewHolderFactory(int viewType) {
        super(viewType);
    }

    @Override
    public final RecyclerView.ViewHolder createFeedViewHolder(ViewGroup parent, FragmentActivity activity, AskFeedItemContract feedItemContract) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, feedItemContract, parent},  this, changeQuickRedirect, false, 15472, new Class[]{Activity.class, AskFeedItemContract.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Passes the literal rather than the inherited viewType. ADXItemFactory constructs this
        // factory with the same literal, so change both together.
        HPHiveViewHolder holder = new HPHiveViewHolder(2131493612, activity, parent, feedItemContract);
        // Every newly built holder starts with listenerRegistered false, whatever its constructor
        // set.
        holder.listenerRegistered = false;
        // container view inside the hive ad layout
        holder.container = holder.itemView.findViewById(2131299436);
        return holder;
    }

}
