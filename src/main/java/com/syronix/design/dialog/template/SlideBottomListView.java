/*
 * Lays out a ScrollView of rows that takes the leftover height (height 0, weight 1), with the
 * cancel row pinned under it. Items appended by addItems are kept in items, and each gets a row
 * whose click handler holds its fixed position. The package-private row helper makes the padded,
 * centred text rows that the other template views reuse.
 */
package com.syronix.design.dialog.template;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import popup.item.TreeItem;
import ui.dialog.ItemDialogListener;

/**
 * A bottom-sheet list: one row per item, then a cancel row. A row click goes to the callback's
 * onItemClick with the row's position; cancel goes to its dismiss.
 */
public class SlideBottomListView<T extends TreeItem> extends LinearLayout {

    protected final LinearLayout rows;
    protected final TextView cancelView;
    protected final List<T> items = new ArrayList<>();
    private ItemDialogListener callback;

    public SlideBottomListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scrollView.addView(rows);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        cancelView = row(context, "");
        cancelView.setOnClickListener(v -> {
            if (callback != null) {
                callback.dismiss();
            }
        });
        addView(cancelView);
    }

    static TextView row(Context context, CharSequence text) {
        TextView view = new TextView(context);
        // The 14 dp padding is converted to pixels by screen density; for example, density 3.0
        // gives 42 px on every side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setText(text);
        return view;
    }

    public void setCancle(String text) {
        cancelView.setText(text);
        // A null or empty text hides the cancel row; until this is called, the row shows with no
        // text.
        cancelView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setSlideCallBack(ItemDialogListener callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void addItems(List<? extends TreeItem> newItems) {
        if (newItems == null) {
            return;
        }
        for (TreeItem item : newItems) {
            // Positions continue from the items already held, so a second call numbers its rows
            // after the first. For example, two items and then three give positions 0 to 4.
            int position = items.size();
            items.add((T) item);
            TextView view = row(getContext(), item.getItemText());
            view.setOnClickListener(v -> onRowClick(v, position));
            rows.addView(view);
        }
    }

    /**
     * Protected so that a subclass can change what a row tap does; it receives the tapped row view
     * and its position.
     */
    protected void onRowClick(android.view.View view, int position) {
        if (callback != null) {
            callback.onItemClick(view, position);
        }
    }
}
