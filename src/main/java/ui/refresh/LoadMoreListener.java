/*
 * Called with the non-null RefreshContent that asked for more data to be loaded.
 */
package ui.refresh;

import androidx.annotation.NonNull;

import app.refresh.RefreshContent;

public interface LoadMoreListener {
    void onLoadMore(@NonNull RefreshContent refreshLayout);
}
