/*
 * Sets the view lifecycle for exercise pages, and the lifecycle methods are final. Subclasses
 * supply only a layout id and an initViews hook: onCreateView inflates that layout into rootView
 * and then calls initViews. onPause and onResume forward to the base class and then report the
 * fragment to Statistics. Each step is skipped when PatchProxy says a patch takes over.
 */
package com.baidu.homework.activity.exercises.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.statistics.Statistics;

import app.stat2.StatisticsLogger;

public abstract class ExerciseBaseFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateView before initViews runs, so initViews can find child views through it; it
     * is null before the view is created.
     */
    public ViewGroup rootView;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public final void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2683, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2684, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false because the returned view is added to the container by the
        // fragment manager. The cast requires the layout's root to be a ViewGroup.
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        initViews();
        return rootView;
    }

    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2685, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // A separate StatisticsLogger patch check guards the Statistics call, so a patch can
            // skip only the reporting while super.onPause still runs.
            if (!PatchProxy.proxy(new Object[]{this}, null, StatisticsLogger.changeQuickRedirect, true, 19506, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
                Statistics.INSTANCE.onPause(this);
            }
        }
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2686, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Reporting happens after super.onResume, in the same order as onPause.
            if (!PatchProxy.proxy(new Object[]{this}, null, StatisticsLogger.changeQuickRedirect, true, 19504, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
                Statistics.INSTANCE.onResume(this);
            }
        }
    }
}
