package picker;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Where the picker is started from: the activity and, when started from a fragment, that fragment
 * (which then gets the result). Both are held weakly.
 */
public final class MatisseUtil {
    public final WeakReference<Activity> activityReference;
    public final WeakReference<Fragment> fragmentReference;

    public MatisseUtil(Activity activity, Fragment fragment) {
        this.activityReference = new WeakReference<>(activity);
        this.fragmentReference = fragment != null ? new WeakReference<>(fragment) : null;
    }

    public static MatisseUtil from(Activity activity) {
        return new MatisseUtil(activity, null);
    }

    public Activity getActivity() {
        return activityReference.get();
    }
}
