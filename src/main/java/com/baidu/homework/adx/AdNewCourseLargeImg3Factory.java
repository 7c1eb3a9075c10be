/*
 * Builds ADNewCourseLargeImg3 holders for the 10314 and 10780 dynamic-ratio items when the feed-ad
 * flag is off, then fills in the holder's imageView.
 */
package com.baidu.homework.adx;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewCourseLargeImg3;
import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.splash2.FeedViewHolderFactory;

public final class AdNewCourseLargeImg3Factory extends FeedViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdNewCourseLargeImg3Factory(int viewType) {
        super(viewType);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Activity activity, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent},  this, changeQuickRedirect, false, 15477, new Class[]{Activity.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        ADNewCourseLargeImg3 holder = new ADNewCourseLargeImg3(viewType, activity, parent);
        // imageView is looked up in the holder's itemView after construction. If the layout has no
        // view with this id, findViewById returns null and the field stays null.
        holder.imageView = holder.itemView.findViewById(2131297789);
        return holder;
    }

}
