/*
 * Item dialog callbacks: dismissal, and a click on an item view at a position.
 */
package ui.dialog;

import android.view.View;

public interface ItemDialogListener {
    void dismiss();

    void onItemClick(View view, int pos);
}
