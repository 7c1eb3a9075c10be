package nlog.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Page lifecycle calls for the tracker: a page (activity or fragment) shown and left.
 */
public interface PageLifecycleApi {
    void onResume(Context context);

    void onPause(Context context);

    void onResume(Fragment fragment);

    void onPause(Fragment fragment);
}
