package com.baidu.homework.activity.article.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The article list: a RecyclerView whose header items (web views in a LinearLayout) can switch its
 * scrolling off, see EnableScrollRecycleView.
 */
public class RecyclerViewMultiHeader extends EnableScrollRecycleView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecyclerViewMultiHeader(Context context) {
        super(context);
    }

    public RecyclerViewMultiHeader(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecyclerViewMultiHeader(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * A header of the list; its decorations are refreshed through InvalidateDecorationsTask.
     */
    public static class HeaderHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final RecyclerView recyclerView;

        public HeaderHolder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}
