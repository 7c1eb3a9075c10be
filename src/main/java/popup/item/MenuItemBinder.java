package popup.item;

import android.view.View;

/**
 * Lets the page decorate a menu item's view as the menu shows it.
 */
public interface MenuItemBinder {

    /**
     * @param view     the item's view
     * @param position the item's index in its row of the menu
     * @param item     the item
     */
    void bind(View view, int position, Object item);
}
