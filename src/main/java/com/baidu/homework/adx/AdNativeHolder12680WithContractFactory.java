/*
 * Builds ADNativeHolder12680 holders that also receive the feed item contract. ADXItemFactory
 * chooses it over AdNativeHolder12680Factory when MidaRioFeedConfig.isFeedAdEnabled() is true.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNativeHolder12680;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.splash2.FeedViewHolderFactory;

public final class AdNativeHolder12680WithContractFactory extends FeedViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdNativeHolder12680WithContractFactory(int viewType) {
        super(viewType);
    }

    @Override
    public final RecyclerView.ViewHolder createFeedViewHolder(ViewGroup parent, FragmentActivity activity, AskFeedItemContract feedItemContract) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, feedItemContract, parent},  this, changeQuickRedirect, false, 15482, new Class[]{Activity.class, AskFeedItemContract.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return new ADNativeHolder12680(viewType, activity, parent, feedItemContract);
    }

}
