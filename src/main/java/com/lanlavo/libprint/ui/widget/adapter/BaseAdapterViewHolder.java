/*
 * View holder whose whole item view is clickable. A click reports the item view and the position
 * last passed to setPosition to the registered OnAdapterViewHolderCallback; nothing happens while
 * no callback is set.
 */
package com.lanlavo.libprint.ui.widget.adapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseAdapterViewHolder extends RecyclerView.ViewHolder {
    private int position;
    private OnAdapterViewHolderCallback onEditorViewHolderCallback;

    public BaseAdapterViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditorViewHolderCallback != null) {
                    onEditorViewHolderCallback.onItemClick(itemView, position);
                }
            }
        });
    }

    /**
     * Looks the child up in itemView on every call, and the return type is inferred from the
     * caller's assignment.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setOnEditorViewHolderCallback(OnAdapterViewHolderCallback l) {
        this.onEditorViewHolderCallback = l;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnAdapterViewHolderCallback {
        void onItemClick(View v, int position);
    }
}
