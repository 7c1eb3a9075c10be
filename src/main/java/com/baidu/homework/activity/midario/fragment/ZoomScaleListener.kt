/*
 * Forwards each zoom change of the book detail image view to the fragment's zoom selector and,
 * inside a MidaRioActivity, to that activity's collection UI.
 */
package com.baidu.homework.activity.midario.fragment

import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.widget.BookDetailCompleteTouchImageView

class ZoomScaleListener(val fragment: MidaRioBookDetailFragment) : BookDetailCompleteTouchImageView.OnZoomChangeListener {
    override fun onZoomChanged(currentScale: Float) {
        fragment.zoomSelectView?.setCurrentScale(currentScale)
        // Outside a MidaRioActivity only the zoom selector is updated.
        val activity = fragment.getActivity() as? MidaRioActivity
        if (activity != null) {
            // The flag is true only when a zoom selector exists and reports no zoom; a missing
            // selector gives false.
            activity.updateCollectionUi(fragment.zoomSelectView != null && fragment.zoomSelectView!!.isNotZoom())
        }
    }
}
