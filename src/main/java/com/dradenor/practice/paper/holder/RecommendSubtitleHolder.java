/*
 * Binds a subtitle-type RecommendItem by writing its text into the one TextView found in the
 * inflated row.
 */
package com.dradenor.practice.paper.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.paper.data.RecommendItem;

public class RecommendSubtitleHolder extends RecommendBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView subTitle ;
    public RecommendSubtitleHolder(Context context, ViewGroup root) {
        super(context, 2131494092, root);
        subTitle = itemView.findViewById(2131300052);
    }

    @Override
    public void bindView(RecommendItem data) {
        // If a patch handles the call, the original binding below does not run.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 51413, new Class[]{RecommendItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null data leaves the previously bound text in place.
        if (null ==data )return;
        subTitle.setText(data.getTxt());
    }
}
