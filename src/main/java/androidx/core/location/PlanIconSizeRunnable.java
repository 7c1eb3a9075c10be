/*
 * Runs one of several small tasks picked by the kind code from the constructor, casting up to two
 * untyped arguments to what that kind needs. Kind 0 tells a GNSS status callback it started, kind
 * 1 hands a file to the listener held by an f_2, kind 2 throws, and every other kind recomputes
 * height fields of a BigIconPlanView from a view's current height.
 */
package androidx.core.location;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.display2.DisplayUtils;
import com.android.volley.toolbox.f_2;
import com.meituan.robust.PatchProxy;

import home.header.BigIconPlanView;

import java.io.File;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class PlanIconSizeRunnable implements Runnable {
    public final int b0;
    public final Object e0;
    public final Object f0;

    @Override
    public final void run() {
        switch (b0) {
            case 0:
                ((GnssStatusCompat.Callback) e0).onStarted();
                break;
            case 1:
                ((f_2) e0).f0.onResponse((File) f0);
                break;
            case 2:
                // Task 2 was AppDeepLinkStat's report, which that class keeps inline (onReport);
                // nothing builds task 2 here.
                throw new UnsupportedOperationException("task 2 is kept inline in AppDeepLinkStat");
            default: {
                BigIconPlanView planView = (BigIconPlanView) e0;
                View view = (View) f0;
                // Robust hot-fix hook: the body runs only when no patch handles the call
                if (!PatchProxy.proxy(new Object[]{planView, view, null}, null, BigIconPlanView.changeQuickRedirect,
                        true, 23047, new Class[]{BigIconPlanView.class, View.class, Function0.class},
                        void.class).isSupported) {
                    // getHeight is 0 until the view has been laid out, and that height is stored
                    // in viewHeight and feeds both derived values.
                    int height = planView.viewHeight = view.getHeight();
                    FragmentActivity activity = planView.getActivity();
                    if ((planView.paddedHeight = DisplayUtils.dpToPx(activity, 23.0F) + height) > 0) {
                        // viewHeight * 56 is integer math, then divided as float and truncated: a
                        // height of 162 gives 9072 / 81 = 112, and 20 dp in pixels is then added.
                        int scaled = (int) (planView.viewHeight * 56 / 81.0F);
                        planView.scaledHeight = DisplayUtils.dpToPx(activity, 20.0F) + scaled;
                    }
                }
                break;
            }
        }
    }

    public PlanIconSizeRunnable(int i, Object obj, Object obj2) {
        this.b0 = i;
        this.e0 = obj;
        this.f0 = obj2;
    }
}
