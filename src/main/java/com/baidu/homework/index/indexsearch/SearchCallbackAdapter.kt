package com.baidu.homework.index.indexsearch

import android.view.KeyEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.syronix.camel.ZybCameraView
import com.dradenor.camera.activity.CameraSDKBaseActivity
import com.dradenor.permission.CallBack

/**
 * One adapter implements three callbacks; the first two cast host to a different type. Only the
 * callback matching host's actual type may be invoked; the others throw ClassCastException. The
 * scroll callback's work stands inline in CustomNestedScrollView.
 */
class SearchCallbackAdapter(
    private val host: KeyEvent.Callback
) : CallBack<String>, ZybCameraView.ValueListener, NestedScrollView.OnScrollChangeListener {
    override fun call(kWord: String) {
        val activity = host as IndexSearchActivity
        val keyword = kWord as String
        // A non-empty keyword shows the suggestion container and loads suggestions for the current
        // input content. An empty keyword hides the container and clears the suggestion view.
        if (keyword.length > 0) {
            activity.getSearchSugView().setKeyWord(keyword)
            activity.getSugContainer().visibility = View.VISIBLE
            activity.getSearchSugView().loadSubmitSug(
                activity.getTopView().currentContent,
                ClearButtonCallback(activity)
            )
            return
        }
        activity.getSugContainer().visibility = View.GONE
        activity.getSearchSugView().clearGoneView()
    }

    override fun onValue(state: Int) {
        CameraSDKBaseActivity.onCameraValueChanged(host as CameraSDKBaseActivity, state)
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        throw UnsupportedOperationException("the scroll listener stands inline in CustomNestedScrollView.setupScrollListener")
    }
}
