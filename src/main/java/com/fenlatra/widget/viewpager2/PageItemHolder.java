package com.fenlatra.widget.viewpager2;

import android.widget.RelativeLayout;

import com.baidu.mobads.container.adrequest.AdProdProxy;

/** One page of a ViewPager2: the page's view and the ad product it shows. */
public class PageItemHolder {
    protected final AdProdProxy adProdProxy;
    public final RelativeLayout itemView;

    public PageItemHolder(AdProdProxy adProdProxy, RelativeLayout itemView) {
        this.adProdProxy = adProdProxy;
        this.itemView = itemView;
    }
}
