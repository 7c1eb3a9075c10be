/*
 * Holds the activity and the presenter that PracticeFoundListener uses to turn responses into list
 * items.
 */
package practice.recommend;

import androidx.fragment.app.FragmentActivity;

import app.patch3.PatchHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class RecommendHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentActivity activity;

    public PatchHolder presenter;

    public interface Callback {
    }
}
