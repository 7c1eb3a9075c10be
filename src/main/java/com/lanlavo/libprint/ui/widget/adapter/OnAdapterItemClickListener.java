/*
 * Callback receiving the clicked view and its item position from an adapter.
 */
package com.lanlavo.libprint.ui.widget.adapter;

import android.view.View;

public interface OnAdapterItemClickListener {
    void onItemClick(View view, int position);
}
