/*
 * View holder for drama pages that places an empty RelativeLayout filling the whole item view
 * after the base holder's own setup. The layout is kept in a package-visible field so other code
 * in this package can add views to it.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.container.adrequest.AdProdProxy;
import com.fenlatra.widget.viewpager2.PageItemHolder;

/**
 * 短剧专用的ViewHolder
 */
public class PlayletItemHolder extends PageItemHolder{

    /**
     * Created once per holder in the constructor, with MATCH_PARENT in both directions.
     */
    final RelativeLayout container;

    public PlayletItemHolder(AdProdProxy adProdProxy, RelativeLayout itemView) {
        super(adProdProxy, itemView);
        Context context = itemView.getContext();
        container = new RelativeLayout(context);
        itemView.addView(container, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
        );
    }

}
