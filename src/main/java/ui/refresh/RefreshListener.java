/*
 * Called with the non-null RefreshContent when a refresh is requested.
 */
package ui.refresh;

import androidx.annotation.NonNull;

import app.refresh.RefreshContent;

public interface RefreshListener {
    void onRefresh(@NonNull RefreshContent refreshLayout);
}
