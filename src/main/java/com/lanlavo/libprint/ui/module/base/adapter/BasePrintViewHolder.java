/*
 * Row holder that routes clicks on chosen child views to one OnViewClickListener, together with
 * the holder's position. BaseAdapter sets itself as that listener when it creates the holder.
 * Subclasses call addOnClickListener for each child id that should be clickable.
 */
package com.lanlavo.libprint.ui.module.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BasePrintViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnViewClickListener onItemChildClickListener;

    public BasePrintViewHolder(View itemView) {
        super(itemView);
    }

    public void addOnClickListener(int id) {
        // Ids not found inside itemView are skipped silently.
        View view = itemView.findViewById(id);
        if (null != view) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that happen before a listener is set are dropped.
        if (null != onItemChildClickListener) {
            this.onItemChildClickListener.onItemChildClick(v, getPosition());
        }
    }

    public void setOnItemChildClickListener(OnViewClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnViewClickListener {
        void onItemChildClick(View v, int position);
    }

}
