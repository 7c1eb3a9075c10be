/*
 * Receives the resulting DialogTask and supplies an optional FeedActionListener, which may be
 * null.
 */
package app.config;

import androidx.annotation.Nullable;

import com.baidu.homework.activity.index.dialog.DialogTask;
import homepage.feed.FeedActionListener;

public interface ResultCallback {
    void onResult(DialogTask task);

    @Nullable
    FeedActionListener createContent();
}
