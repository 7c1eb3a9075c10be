/*
 * Callback that receives a clicked view, its position and the optional bound item.
 */
package app.factory;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemClickCallback<T> {
    void onItemClick(@NotNull View v, int pos, @Nullable T bean);
}
