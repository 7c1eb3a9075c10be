/*
 * Builds ADNewCourseLargeImg3 holders that also receive the feed item contract. ADXItemFactory
 * uses them for the 10314 and 10780 items when MidaRioFeedConfig.isFeedAdEnabled() is true.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewCourseLargeImg3;
import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.splash2.FeedViewHolderFactory;

public final class AdNewCourseLargeImg3WithContractFactory extends FeedViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdNewCourseLargeImg3WithContractFactory(int viewType) {
        super(viewType);
    }

    @Override
    public final RecyclerView.ViewHolder createFeedViewHolder(ViewGroup parent, FragmentActivity activity, AskFeedItemContract feedItemContract) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, feedItemContract, parent},  this, changeQuickRedirect, false, 15476, new Class[]{Activity.class, AskFeedItemContract.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        ADNewCourseLargeImg3 holder = new ADNewCourseLargeImg3(viewType, activity, parent, feedItemContract);
        // Same imageView lookup as AdNewCourseLargeImg3Factory, so both factories must use the
        // same id; a missing view leaves the field null.
        holder.imageView = holder.itemView.findViewById(2131297789);
        return holder;
    }

}
