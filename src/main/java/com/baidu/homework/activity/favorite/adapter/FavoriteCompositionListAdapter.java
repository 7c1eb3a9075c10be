/*
 * RecyclerView adapter that shows Comparticlefollowlist items as rows of title, grade, theme, word
 * count and trimmed content. onCreateViewHolder inflates one row layout and caches its views in
 * the inner ViewHolder; onBindViewHolder copies one item's fields into them. Through
 * CompositionUtils, the item's qualityFlag decides whether a quality label appears and how it
 * looks, and separately whether the tag view shows. No click listeners are attached here.
 */
package com.baidu.homework.activity.favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.composition.CompositionUtils;
import com.baidu.homework.common.net.model.v1.Comparticlefollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tag.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCompositionListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to resolve the quality label's text and color during binding.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * getItemCount returns 0 for a null list, but setItems and binding use it directly and need it
     * set.
     */
    public ArrayList<Comparticlefollowlist.ListItem> items;

    public final void setItems(List<Comparticlefollowlist.ListItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2964, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same list object is refilled; a null argument makes addAll throw after the list is
        // already cleared.
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2968, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        ArrayList<Comparticlefollowlist.ListItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2969, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        Context context = this.context;
        // Second patch check, under the typed ViewHolder signature; a supported patch skips the
        // whole bind.
        if (PatchProxy.proxy(new Object[]{viewHolder2, new Integer(i)}, this, changeQuickRedirect, false, 2966, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Comparticlefollowlist.ListItem listItem = this.items.get(i);
        TextView textView = viewHolder2.gradeView;
        View view = viewHolder2.dividerView;
        View view2 = viewHolder2.tagView;
        TextView textView2 = viewHolder2.qualityTagView;
        textView.setText(listItem.grade);
        viewHolder2.themeView.setText(listItem.theme);
        viewHolder2.wordCountView.setText(listItem.wordCountDesc);
        // Trimmed so leading and trailing whitespace in the content doesn't show; a null content
        // would throw here.
        String strTrim = listItem.content.trim();
        viewHolder2.contentView.setText(strTrim);
        // When isValidType accepts the flag, the label's background, text and color are all taken
        // from that same flag; otherwise the label is removed from the layout.
        if (CompositionUtils.isValidType(listItem.qualityFlag)) {
            textView2.setVisibility(View.VISIBLE);
            textView2.setBackgroundResource(CompositionUtils.getLabelDrawable(listItem.qualityFlag));
            textView2.setText(CompositionUtils.getLabelText(context, listItem.qualityFlag));
            textView2.setTextColor(CompositionUtils.getLabelColor(context, listItem.qualityFlag));
        } else {
            textView2.setVisibility(View.GONE);
        }
        viewHolder2.titleView.setText(listItem.title);
        // The tag view's visibility comes from isRecommendType, tested apart from the quality
        // label.
        if (CompositionUtils.isRecommendType(listItem.qualityFlag)) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }
        boolean isLastItem = true;
        // Last-row test as in the other adapter: with 4 items only i = 3 satisfies getItemCount()
        // == i + 1, unless a patch returns the answer.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2967, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            isLastItem = ((Boolean) patchProxyResult.result).booleanValue();
        } else if (getItemCount() != i + 1) {
            isLastItem = false;
        }
        if (isLastItem) {
            // INVISIBLE hides the divider on the last row but keeps its space.
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2970, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2965, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (patchProxyResult2.isSupported) {
            return (ViewHolder) patchProxyResult2.result;
        }
        // Row views are found once here by resource id and kept on the holder for reuse across
        // binds.
        View viewInflate = this.inflater.inflate(2131493307, (ViewGroup) null);
        ViewHolder viewHolder = new ViewHolder(viewInflate);
        viewHolder.titleView = viewInflate.findViewById(2131301929);
        viewHolder.gradeView = viewInflate.findViewById(2131297776);
        viewHolder.themeView = viewInflate.findViewById(2131297778);
        viewHolder.wordCountView = viewInflate.findViewById(2131297777);
        viewHolder.qualityTagView = viewInflate.findViewById(2131300964);
        viewHolder.tagView = viewInflate.findViewById(2131300966);
        viewHolder.contentView = viewInflate.findViewById(2131301928);
        viewHolder.dividerView = viewInflate.findViewById(2131297273);
        return viewHolder;
    }

    /**
     * Holds one row's views; onCreateViewHolder fills every field after construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public View dividerView;
        public TextView gradeView;
        public TextView qualityTagView;
        public TagTextView tagView;
        public TextView themeView;
        public TextView titleView;
        public TextView wordCountView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
