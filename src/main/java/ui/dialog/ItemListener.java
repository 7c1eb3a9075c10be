/*
 * Adds a selection size change notice to the item click and dismiss pair.
 */
package ui.dialog;

import android.view.View;

public interface ItemListener {
    void dismiss();

    void onItemClick(View view, int pos);
    void onSelectionChanged(int size);
}
