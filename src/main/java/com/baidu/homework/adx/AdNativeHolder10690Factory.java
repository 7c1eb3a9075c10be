/*
 * Builds ADNativeHolder10690 holders, the factory ADXItemFactory sets as view data on each
 * ADX10690Item, unless a Robust PatchProxy result supplies the holder instead.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.newhomepage.a_home.holder.ADNativeHolder10690;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.splash2.FeedViewHolderFactory;

public final class AdNativeHolder10690Factory extends FeedViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdNativeHolder10690Factory(int viewType) {
        super(viewType);
    }

    /**
     * Implements the activity-and-parent hook. viewType in the return is the inherited field,
     * which the constructor hands to super.
     */
    @Override
    public final RecyclerView.ViewHolder createViewHolder(Activity activity, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent},  this, changeQuickRedirect, false, 15473, new Class[]{Activity.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return new ADNativeHolder10690(viewType, activity, parent);
    }
}
