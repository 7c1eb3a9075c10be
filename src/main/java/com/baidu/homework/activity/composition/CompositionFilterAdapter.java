/*
 * Supplies the cells of a filter grid from one filter item's candidate strings, and styles the
 * cell whose index equals the item's choice as selected. setFilterItem replaces the item and
 * refreshes the grid. getCount returns zero until an item is set, but getItem and updateItemView
 * read the item directly, so they rely on it having been set.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.SimpleListAdapter;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.syronix.knowledge.R;

/**
 * 作文筛选项gridview的adapter
 */
public class CompositionFilterAdapter extends SimpleListAdapter {
    CompositonSearch.CommonShow.CommonFilterItem filterItem;
    Context context5;

    @Override
    public void bindView(int position, View convertView, Object item) {
        updateItemView(position, convertView, (String) item);
    }

    @Override
    public Object getItem(int position) {
        return getCandidate(position);
    }

    public CompositionFilterAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context5 = context;
    }

    public void setFilterItem(CompositonSearch.CommonShow.CommonFilterItem filterItem) {
        this.filterItem = filterItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filterItem != null ? filterItem.candidates.size() : 0;
    }

    public String getCandidate(int position) {
        return filterItem.candidates.get(position);
    }

    public void updateItemView(int position, View convertView, String word) {
        TextView textView = (TextView) convertView;
        textView.setText(word);
        // Selection is by index: with choice 2, only the third cell gets the selected background
        // and colour. Both branches set the background and the text colour, so a reused view never
        // keeps the previous cell's style.
        if (position == filterItem.choice) {

            convertView.setBackgroundResource(R.drawable.composition_tab_gridview_select);
            textView.setTextColor(context5.getResources().getColor(com.dradenor.jump.R.color.uxc_btn_text_chooseb_selected));
        } else {
            convertView.setBackgroundResource(R.drawable.composition_tab_gridview_unselect);
            textView.setTextColor(context5.getResources().getColor(com.dradenor.jump.R.color.uxc_btn_text_chooseb_normal));
        }
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell candidates apart.
        return 0L;
    }
}
