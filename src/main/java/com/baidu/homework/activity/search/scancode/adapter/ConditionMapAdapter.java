/*
 * Turns a map of named groups of integer-keyed labels into a flat list of rows for a RecyclerView,
 * where each non-empty group name becomes a header row followed by that group's entries.
 * rebuildItems fills the items list, and isHeader, getItemCount, getItemViewType and
 * onBindViewHolder all index that list by position. The key -1000 marks header rows and doubles as
 * the header view type. When the RecyclerView uses a GridLayoutManager, onAttachedToRecyclerView
 * installs a span lookup so headers span the whole row, and entry rows are drawn selected or
 * unselected by comparing their key with selectedPosition and selectedValue.
 */
package com.baidu.homework.activity.search.scancode.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.base.KeyValuePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Map;

public class ConditionMapAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Flat row list: header rows carry key -1000 and the group name, and entry rows carry the
     * entry's own key and label.
     */
    public final ArrayList<KeyValuePair<Integer, String>> items = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Both start at -1, so no entry is highlighted until one is set, unless an entry's own key is
     * -1.
     */
    public int selectedPosition = -1;
    public int selectedValue = -1;
    public OnConditionSelectedListener listener;

    public ConditionMapAdapter(Context context, Map<String, Map<Integer, String>> map) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rebuildItems(map);
    }

    /**
     * Stores the value to highlight, clamping any negative input to 0, so -3 becomes 0;
     * onBindViewHolder compares it with each entry's key, not with its row index.
     */
    public final void setSelectedPosition(int position) {
        if (position >= 0) {
            selectedPosition = position;
        } else {
            selectedPosition = 0;
        }
    }

    public final void rebuildItems(Map<String, Map<Integer, String>> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9332, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first makes a rebuild replace the rows rather than append to them; this method
        // issues no change notification to the RecyclerView itself.
        items.clear();
        // Rows follow the map's own iteration order, so {"Grade": {1:"One", 2:"Two"}, "": {5:"X"}}
        // becomes (-1000,"Grade"), (1,"One"), (2,"Two"), (5,"X"), and the empty name adds no
        // header.
        for (String key : map.keySet()) {
            // a non-empty group name becomes a header row keyed with -1000
            if (!TextUtils.isEmpty(key)) {
                items.add(new KeyValuePair<>(-1000, key));
            }
            Map<Integer, String> subMap = map.get(key);
            for (Map.Entry<Integer, String> entry : subMap.entrySet()) {
                items.add(new KeyValuePair(entry.getKey(), entry.getValue()));
            }
        }
    }

    public final boolean isHeader(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9337, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        KeyValuePair<Integer, String> keyValuePair = items.get(position);
        // A row counts as a header exactly when its key is -1000, whatever its text.
        return keyValuePair.key == -1000;
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9336, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9338, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // View types reuse the header key: -1000 for headers and 1000 for entries, matching HEADER
        // and LIST in onCreateViewHolder.
        return isHeader(position) ? -1000 : 1000;
    }

    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 9335, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager; with any other layout
        // manager, headers get no special width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9342, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    // A header spans every column and an entry takes one, so with span count 3 a
                    // header fills its row and entries sit three to a row.
                    return isHeader(position) ? layoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 9340, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 9333, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (holderResult.isSupported) {
            return (ViewHolder) holderResult.result;
        }
        // Any view type other than HEADER or LIST leaves view null, and the method then returns
        // null; getItemViewType produces only those two values.
        View view = null;
        if (viewType == HEADER) {
            view = inflater.inflate(R.layout.head_item_textview, viewGroup, false);
        } else if (viewType == LIST) {
            view = inflater.inflate(R.layout.list_item_textview, viewGroup, false);
        }
        if (view != null) {
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9339, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ConditionMapAdapter.ViewHolder rvHolder = (ConditionMapAdapter.ViewHolder) holder;
        if (PatchProxy.proxy(new Object[]{rvHolder, new Integer(position)}, this, changeQuickRedirect, false, 9334, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = rvHolder.textView;
        KeyValuePair keyValuePair = items.get(position);
        // Headers and entries both show the pair's string value, but headers stop here and get no
        // click listener or selection styling.
        textView.setText((CharSequence) keyValuePair.value);
        if (isHeader(position)) {
            return;
        }
        // Each bind attaches a new listener holding this adapter and the current position,
        // replacing the one left on a recycled row.
        textView.setOnClickListener(new ConditionItemClickListener(this, position));
        // An entry is drawn selected when its key equals either selectedPosition or selectedValue,
        // and both branches set background and text color, so a recycled row never keeps the
        // previous row's styling.
        if (selectedPosition == items.get(position).key || selectedValue == items.get(position).key) {
            textView.setBackgroundResource(R.drawable.shape_scan_code_filter_item_selected);
            textView.setTextColor(context.getResources().getColor(R.color.c26));
        } else {
            textView.setBackgroundResource(R.drawable.shape_scan_code_filter_item_unselected);
            textView.setTextColor(context.getResources().getColor(R.color.c931));
        }
    }

    public interface OnConditionSelectedListener {
        void onSelected(KeyValuePair<Integer, String> selected);
    }

    /**
     * HEADER equals the header-row key, which is why getItemViewType can return -1000 and have it
     * match here.
     */
    private static final int HEADER = -1000;
    private static final int LIST = 1000;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item view is cast directly, so the root of each inflated layout must itself be a
            // TextView.
            textView = (TextView) itemView;
        }
    }
}
