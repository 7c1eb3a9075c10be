/*
 * Lays out a title row, a ScrollView of item rows that takes the leftover height, and a confirm
 * row, all made by SlideBottomListView.row. The selection lives on the items themselves: addItems
 * colours each row from getItemSelected, select rewrites every item's state and row colour, and
 * confirm reads the state back. Row i of rows matches items.get(i) because addItems appends the
 * two together.
 */
package com.syronix.design.dialog.template;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import popup.item.TreeItem;
import ui.dialog.ItemListener;

/**
 * A bottom-sheet list with a title and a confirm button: a row click selects that one item (and
 * goes to onItemClick); confirm hands the selected position to onSelectionChanged, or, with none
 * selected, calls dismiss.
 */
public class SlideCustomListView<T extends TreeItem> extends LinearLayout {

    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0x66, 0x00);
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);

    private final TextView titleView;
    private final LinearLayout rows;
    private final TextView confirmView;
    private final List<T> items = new ArrayList<>();
    private ItemListener callback;

    public SlideCustomListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = SlideBottomListView.row(context, "");
        addView(titleView);
        ScrollView scrollView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scrollView.addView(rows);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        confirmView = SlideBottomListView.row(context, "");
        // The confirm row uses the selected colour, and its text stays empty until setConfirmText.
        confirmView.setTextColor(COLOR_SELECTED);
        confirmView.setOnClickListener(v -> confirm());
        addView(confirmView);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // GONE, so a null or empty title takes no space at all.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setSlideCustomCallBack(ItemListener callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void addItems(List<? extends TreeItem> newItems) {
        if (newItems == null) {
            return;
        }
        for (TreeItem item : newItems) {
            int position = items.size();
            items.add((T) item);
            TextView view = SlideBottomListView.row(getContext(), item.getItemText());
            view.setGravity(Gravity.CENTER);
            // A selection already set on an incoming item shows at once in its row colour.
            view.setTextColor(item.getItemSelected() ? COLOR_SELECTED : COLOR_NORMAL);
            view.setOnClickListener(v -> select(v, position));
            rows.addView(view);
        }
    }

    private void select(View view, int position) {
        // Single choice: tapping position 2 of four items clears items 0, 1 and 3, selects item 2,
        // and recolours each row to match.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setItemSelected(i == position);
            ((TextView) rows.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (callback != null) {
            callback.onItemClick(view, position);
        }
    }

    private void confirm() {
        // Without a callback, confirm does nothing, and the sheet is not dismissed either.
        if (callback == null) {
            return;
        }
        // The first selected item in list order is reported. With none selected, the callback is
        // asked to dismiss instead.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemSelected()) {
                callback.onSelectionChanged(i);
                return;
            }
        }
        callback.dismiss();
    }
}
