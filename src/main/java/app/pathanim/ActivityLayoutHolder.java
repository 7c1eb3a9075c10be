/*
 * Bundles a fragment activity, a frame layout and a coordinate array in public mutable fields that
 * callers fill in before use, and getActivity hands the activity back as a plain Activity.
 */
package app.pathanim;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class ActivityLayoutHolder {
    @NotNull
    public FragmentActivity activity;
    @NotNull
    public FrameLayout frameLayout;
    @NotNull
    public float[] coordinates;
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }
}
