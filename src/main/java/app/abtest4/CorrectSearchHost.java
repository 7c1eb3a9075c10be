/*
 * Wraps a NewV2CorrectMultiSearchActivity so code holding this host can reach that activity, and
 * use it as an Android Context, through one final reference set at construction.
 */
package app.abtest4;

import android.content.Context;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class CorrectSearchHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull public final NewV2CorrectMultiSearchActivity activity;

    public CorrectSearchHost(@NotNull NewV2CorrectMultiSearchActivity host) {
        this.activity = host;

        new SparseArray<>();
        new SparseArray<>();
        new ArrayMap<>();
    }

    /**
     * Returns the activity itself, since an Activity is a Context, so no separate context object
     * is kept.
     */
    @NotNull
    public final Context getContext() { return activity; }

}
