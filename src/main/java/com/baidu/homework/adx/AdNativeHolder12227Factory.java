/*
 * Builds ADNativeHolder12227 holders through the feed hook, which receives parent, activity and a
 * feed item contract. ADXItemFactory attaches this factory to the ADX12667Item it makes for id
 * 12227.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNativeHolder12227;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.splash2.FeedViewHolderFactory;

public final class AdNativeHolder12227Factory extends FeedViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdNativeHolder12227Factory(int viewType) {
        super(viewType);
    }

    @Override
    public final RecyclerView.ViewHolder createFeedViewHolder(ViewGroup parent, FragmentActivity activity, AskFeedItemContract feedItemContract) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, feedItemContract, parent},  this, changeQuickRedirect, false, 15475, new Class[]{Activity.class, AskFeedItemContract.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return new ADNativeHolder12227(viewType, activity, parent);
    }

}
