/*
 * Wraps whatever adapter is set in a private adapter that shows the header views, then the inner
 * adapter's items, then the footer views as one list. Headers and footers are plain views held in
 * lists, and any change to them rebinds the whole list. Range changes from the inner adapter are
 * forwarded shifted by the header count. Click and long-click listeners are attached when a row is
 * bound and report positions with the headers subtracted.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header and footer views around the adapter's items, and item click and long
 * click listeners that get the item's position within the adapter (headers not counted).
 */
public class CustomRecyclerView extends RecyclerView {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /** Every header view ever added; a header's index here is its stable view type offset. */
    private final List<View> headerTypes = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private WrapAdapter wrapAdapter;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View view);
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Setting null drops the wrapper but keeps the header and footer lists, so later changes
        // notify nothing until an adapter is set again.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** The adapter given to setAdapter, without the headers and footers. */
    public Adapter getInnerAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.inner;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // headerTypes only grows, so a header that is removed and added again keeps its first
        // offset, e.g. a header first added at offset 0 stays TYPE_HEADER + 0.
        if (!headerTypes.contains(view)) {
            headerTypes.add(view);
        }
        notifyWrapper();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyWrapper();
    }

    public void removeHeaderView(View view) {
        // A view that was never added changes nothing and triggers no rebind; a removed header
        // keeps its entry in headerTypes.
        if (headers.remove(view)) {
            notifyWrapper();
        }
    }

    public void removeFooterView(View view) {
        if (footers.remove(view)) {
            notifyWrapper();
        }
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * Any header or footer change rebinds every row, since the wrapper cannot map the change to
     * one position.
     */
    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Header types run up from MIN_VALUE by the header's index in headerTypes, and footer types
     * run up from MIN_VALUE + 1000 by the footer's position; the inner adapter's view types must
     * stay outside both ranges, and 1000 distinct headers would reach the footer range.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    /**
     * Marks header and footer holders so that binding skips them.
     */
    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View view) {
            super(view);
        }
    }

    /** Puts the header and footer views before and after the inner adapter's items. */
    private final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Inner positions are shifted past the headers: with 2 headers, a change to
                    // inner items 3 and 4 becomes a change to wrapped positions 5 and 6.
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // Moves rebind everything rather than being mapped to wrapped positions.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                // A header's type comes from its first-added index, not its current place, so
                // reordering headers does not change their types.
                return TYPE_HEADER + headerTypes.indexOf(headers.get(position));
            }
            int index = position - headers.size();
            if (index < inner.getItemCount()) {
                return inner.getItemViewType(index);
            }
            // With 2 headers and 5 items, position 8 gives index 6 and footer 1, so the type is
            // TYPE_FOOTER + 1; footer types follow position, so removing a footer shifts the types
            // of the footers after it.
            return TYPE_FOOTER + index - inner.getItemCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The header's view is found through its type offset in headerTypes, which is why that
            // list never shrinks.
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerTypes.size()) {
                return new FixedHolder(detach(headerTypes.get(viewType - TYPE_HEADER)));
            }
            if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
                return new FixedHolder(detach(footers.get(viewType - TYPE_FOOTER)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        /**
         * A view can have only one parent, so a header or footer is taken out of any earlier
         * holder's parent first; a view without params gets full-width, wrap-content RecyclerView
         * params.
         */
        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer views are shown as given, so there is nothing to bind.
            if (holder instanceof FixedHolder) {
                return;
            }
            int index = position - headers.size();
            inner.onBindViewHolder(holder, index);
            if (itemClickListener != null) {
                // A listener is attached only if one is set when the row is bound, so a listener
                // set later applies as rows are rebound.
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time, so it follows inserts and removes made
                    // since binding; NO_POSITION (−1) minus the header count is negative, and such
                    // a click is dropped.
                    int at = holder.getAdapterPosition() - headers.size();
                    if (at >= 0 && itemClickListener != null) {
                        itemClickListener.onItemClick(v, at);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int at = holder.getAdapterPosition() - headers.size();
                    if (at >= 0 && itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(at, v);
                        return true;
                    }
                    // Returning false leaves the long press unconsumed when no position or
                    // listener is available.
                    return false;
                });
            }
        }
    }
}
