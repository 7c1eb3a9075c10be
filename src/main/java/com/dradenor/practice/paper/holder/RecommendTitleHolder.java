/*
 * Row for a title-type recommendation whose layout is fixed, so bindView ignores the item it is
 * given and changes nothing.
 */
package com.dradenor.practice.paper.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.practice.paper.data.RecommendItem;

public class RecommendTitleHolder extends RecommendBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecommendTitleHolder(Context context, ViewGroup root) {
        super(context, 2131494093, root);
    }

    @Override
    public void bindView(RecommendItem data) {
      //只有标题没内容
    }
}
