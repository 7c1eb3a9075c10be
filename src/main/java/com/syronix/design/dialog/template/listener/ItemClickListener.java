package com.syronix.design.dialog.template.listener;

import android.view.View;

/**
 * Told of the row tapped in a template list sheet: its view and position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
