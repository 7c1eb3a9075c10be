/*
 * Binds composition material entries to the rows of a RecyclerView. onCreateViewHolder inflates
 * the row layout and caches its child views in the inner ViewHolder. onBindViewHolder then fills
 * them from the Chinesesucailist.ListItem at that position, and the item's quality flag decides
 * both the label and the badge through CompositionUtils.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.Chinesesucailist;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class CompositionMaterialAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No constructor sets these fields. The owner must assign inflater and context before rows are
     * created and bound; a null items list just reports zero rows.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * Untyped list; each element is cast to Chinesesucailist.ListItem when bound.
     */
    public ArrayList items;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView themeView;
        public TextView contentView;
        public TextView qualityTag;
        public TextView badgeView;
        public View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TextView themeView = holder.themeView;
        View badgeView = holder.badgeView;
        TextView qualityTagView = holder.qualityTag;

        Chinesesucailist.ListItem item = (Chinesesucailist.ListItem) items.get(position);
        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (item != null) {
            themeView.setText(item.theme);
            holder.contentView.setText(item.content);
            holder.titleView.setText(item.title);
            // Only the first row hides its divider, so dividers appear between rows and not above
            // the first.
            if (position == 0) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            // The label and the badge are decided separately from the same flag, so an item may
            // show either, both or neither.
            if (CompositionUtils.isValidType(item.qualityFlag)) {
                qualityTagView.setVisibility(View.VISIBLE);
                qualityTagView.setBackgroundResource(CompositionUtils.getLabelDrawable(item.qualityFlag));
                qualityTagView.setText(CompositionUtils.getLabelText(context, item.qualityFlag));
                qualityTagView.setTextColor(CompositionUtils.getLabelColor(context, item.qualityFlag));
            } else {
                qualityTagView.setVisibility(View.GONE);
            }
            if (CompositionUtils.isRecommendType(item.qualityFlag)) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root are ignored and
        // RecyclerView supplies default layout params.
        View view = inflater.inflate(R.layout.activity_composition_material_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.qualityTag = view.findViewById(R.id.quality_tag);
        holder.badgeView = view.findViewById(R.id.badge_sign_red);
        holder.titleView = view.findViewById(R.id.txt_title);
        holder.themeView = view.findViewById(R.id.txt_theme);
        holder.contentView = view.findViewById(R.id.txt_content);
        holder.dividerView=view.findViewById(R.id.view_divider);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
