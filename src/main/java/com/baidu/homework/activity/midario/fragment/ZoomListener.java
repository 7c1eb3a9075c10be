/*
 * Reacts to a zoom value picked in the fragment's ZoomNumberSelectView by logging a stat event and
 * pushing the same scale to the select view and the book image view. It then tells a
 * MidaRioActivity host whether the select view reports no zoom, so the host's collection UI
 * follows the zoom state.
 */
package com.baidu.homework.activity.midario.fragment;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.widget.BookDetailCompleteTouchImageView;
import com.baidu.homework.activity.midario.widget.ZoomNumberSelectView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class ZoomListener implements ZoomNumberSelectView.OnZoomChangeListener {
    public final MidaRioBookDetailFragment fragment;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ZoomListener(MidaRioBookDetailFragment midaRioBookDetailFragment) {
        this.fragment = midaRioBookDetailFragment;
    }

    @Override // com.baidu.homework.activity.midario.widget.ZoomNumberSelectView.OnZoomChangeListener
    public final void onZoomChanged(float f) {
        // A registered patch replaces the whole handler, logging included.
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 10237, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("KHV_009_2");
        MidaRioBookDetailFragment midaRioBookDetailFragment = this.fragment;
        ZoomNumberSelectView zoomNumberSelectView = midaRioBookDetailFragment.zoomSelectView;
        if (zoomNumberSelectView != null) {
            // Each view is updated only if the fragment still holds it; a null one is skipped
            // without error.
            zoomNumberSelectView.setCurrentScale(f, false);
        }
        BookDetailCompleteTouchImageView bookDetailCompleteTouchImageView = midaRioBookDetailFragment.bookImageView;
        if (bookDetailCompleteTouchImageView != null) {
            bookDetailCompleteTouchImageView.setOutCurrentScale(f);
        }
        FragmentActivity activity = midaRioBookDetailFragment.getActivity();
        // Only a MidaRioActivity host is updated. Another host, or a null activity after detach,
        // is skipped.
        MidaRioActivity midaRioActivity = activity instanceof MidaRioActivity ? (MidaRioActivity) activity : null;
        if (midaRioActivity != null) {
            ZoomNumberSelectView zoomNumberSelectView2 = midaRioBookDetailFragment.zoomSelectView;
            // isNotZoom is read after setCurrentScale, so it comes from the view already set to f;
            // with no select view, false is passed.
            midaRioActivity.updateCollectionUi(zoomNumberSelectView2 != null ? zoomNumberSelectView2.isNotZoom() : false);
        }
    }
}
