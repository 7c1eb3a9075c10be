/*
 * Binds a content-type RecommendItem to an inflated row, writing its text and showing or hiding
 * the point view.
 */
package com.dradenor.practice.paper.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.paper.data.RecommendItem;

public  class RecommendContentHolder extends RecommendBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
     TextView contentTxt;
     View pointView;
    public RecommendContentHolder(Context context, ViewGroup root) {
        super(context, 2131494091, root);
        contentTxt = itemView.findViewById(2131300051);
        pointView = itemView.findViewById(2131300050);
    }

    @Override
    public void bindView(RecommendItem data) {
        // When PatchProxy reports the call as supported by a patch, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 51412, new Class[]{RecommendItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves both views as they were.
        if (null ==data )return;
        // Both branches set visibility, so binding another item on the same holder never keeps an
        // earlier marker; GONE also frees the marker's space in the layout.
        if (data.isNeedPoint()){
            pointView.setVisibility(View.VISIBLE);
        }else {
            pointView.setVisibility(View.GONE);
        }
        contentTxt.setText(data.getTxt());
    }
}
