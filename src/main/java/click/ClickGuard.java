package click;

import android.view.View;

/**
 * Item click of a list row: the row's view, its adapter position and its bound item.
 * ClickListener hands a row's click on to it.
 */
public interface ClickGuard<T> {
    void onItemClick(View view, int position, T item);
}
