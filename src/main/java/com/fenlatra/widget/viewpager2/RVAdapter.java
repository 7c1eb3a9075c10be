package com.fenlatra.widget.viewpager2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.container.adrequest.i;

/**
 * The rows of a recycler view, written against RVViewHolder. getInstance() is the RecyclerView
 * adapter that the view itself is given; it creates and binds rows through this adapter, and the
 * notify calls reach the view through it.
 */
public abstract class RVAdapter<VH extends RVViewHolder> {
    protected final i adContainer;
    private RecyclerView.Adapter<Row> instance;

    public RVAdapter(i adContainer) {
        this.adContainer = adContainer;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public long getItemId(int position) {
        return RecyclerView.NO_ID;
    }

    /** The view type of the row at position; 0 unless overridden. */
    public int getItemType(int position) {
        return 0;
    }

    public void notifyDataSetChanged() {
        getInstance().notifyDataSetChanged();
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        getInstance().notifyItemRangeInserted(positionStart, itemCount);
    }

    public synchronized RecyclerView.Adapter<?> getInstance() {
        if (instance == null) {
            instance = new RecyclerView.Adapter<Row>() {
                @NonNull
                @Override
                public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new Row(RVAdapter.this.onCreateViewHolder(parent, viewType));
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onBindViewHolder(@NonNull Row row, int position) {
                    RVAdapter.this.onBindViewHolder((VH) row.holder, position);
                }

                @Override
                public int getItemCount() {
                    return RVAdapter.this.getItemCount();
                }

                @Override
                public long getItemId(int position) {
                    return RVAdapter.this.getItemId(position);
                }

                @Override
                public int getItemViewType(int position) {
                    return getItemType(position);
                }
            };
        }
        return instance;
    }

    /** The RecyclerView row that carries an RVViewHolder. */
    static final class Row extends RecyclerView.ViewHolder {
        final RVViewHolder holder;

        Row(RVViewHolder holder) {
            super(holder.itemView);
            this.holder = holder;
        }
    }
}
