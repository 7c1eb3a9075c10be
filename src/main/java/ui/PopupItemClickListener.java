package ui;

import android.view.View;

/**
 * The click listener of one item of a PopupHolder's popup: tells the callback the item's index.
 * A null callback makes clicks no-ops.
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final PopupHolder.PopupCallback callback;
    public final int index;

    public PopupItemClickListener(PopupHolder.PopupCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onClickItem(index);
        }
    }
}
