/*
 * Builds ADNativeHolder13342 holders from activity and parent. ADXItemFactory sets it on 13342
 * items only when MidaRioFeedConfig.isFeedAdEnabled() is false.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.newhomepage.a_home.holder.ADNativeHolder13342;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.splash2.FeedViewHolderFactory;

public final class AdNativeHolder13342Factory extends FeedViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdNativeHolder13342Factory(int viewType) {
        super(viewType);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Activity activity, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent},  this, changeQuickRedirect, false, 15479, new Class[]{Activity.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return new ADNativeHolder13342(viewType, activity, parent);
    }

}
