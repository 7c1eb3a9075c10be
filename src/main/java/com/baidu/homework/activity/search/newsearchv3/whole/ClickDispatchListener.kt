/*
 * Routes a view click to a handler chosen by the kind given at construction, casting target to the
 * owner that kind expects. Kind 0 moves the search activity's bottom sheet and kind 3 asks an
 * album adapter's fragment for a capture. Kind 4 puts a history adapter into edit mode and rebinds
 * its header click. Kinds 1 and 2 and any other value throw. Kinds 0 and 4 first consult a static
 * PatchProxy hook and stop if it reports the call as handled. A target that does not match its
 * kind fails with a ClassCastException on the first click, not at construction.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.view.View
import com.baidu.homework.activity.search.SearchClickListener
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskCategoryRecordAdapter
import com.meituan.robust.PatchProxy
import com.zhihu.matisse.community.adapter.CommunityAlbumMediaAdapter
import com.zhihu.matisse.community.fragment.CommunityMediaFragment
import app.callback4.PatchHolder
import app.stat2.StatisticsLogger

/**
 * target is typed Any? and kind is a plain Int, so nothing ties the two together until onClick
 * casts target.
 */
class ClickDispatchListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * view may be null. Kinds 0 and 4 only pass it on to PatchProxy, and kind 3 ignores it.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val self = target as NewV2PicManySearchActivity
                if (PatchProxy.proxy(
                        arrayOf(self, view),
                        null,
                        NewV2PicManySearchActivity.changeQuickRedirect,
                        true,
                        8836,
                        arrayOf(NewV2PicManySearchActivity::class.java, View::class.java),
                        Void.TYPE
                    ).isSupported
                ) return
                // Only states 3 and 4 are changed, both to 6. Any other state, or a null
                // bottomSheetBehavior, leaves the sheet as it is. Each branch re-checks for null
                // before using !! because the property is read again each time.
                if (self.bottomSheetBehavior != null && self.bottomSheetBehavior!!.state == 3) {
                    self.bottomSheetBehavior!!.state = 6
                } else if (self.bottomSheetBehavior != null && self.bottomSheetBehavior!!.state == 4) {
                    self.bottomSheetBehavior!!.state = 6
                }
            }

            // Stands inline in AiCameraChatBottomView (its views' click listeners are set there as lambdas).
            1 -> throw UnsupportedOperationException("AiCameraChatBottomView handles its own clicks")

            // Stands inline in MultiLineReadingView's init (topFoldIconContainer's click listener).
            2 -> throw UnsupportedOperationException("MultiLineReadingView handles its own fold click")

            // target must be a CommunityAlbumMediaAdapter. mediaFragment is read anew on each
            // click, so a fragment set after this listener was created is still used.
            3 -> {
                // With a null mediaFragment the click does nothing.
                val mediaFragment: CommunityMediaFragment? = (target as CommunityAlbumMediaAdapter).mediaFragment
                if (mediaFragment != null) {
                    mediaFragment.onCaptureRequested()
                }
            }

            // Entering edit mode changes three things: the action button is hidden, the header
            // text is shown, and the history manager is switched to edit mode. Each of these is
            // skipped on its own if it is null, so a partly bound adapter still gets the rest.
            4 -> {
                val self4 = target as UserAskCategoryRecordAdapter
                if (PatchProxy.proxy(
                        arrayOf(self4, view),
                        null,
                        UserAskCategoryRecordAdapter.changeQuickRedirect,
                        true,
                        12394,
                        arrayOf<Class<*>?>(
                            UserAskCategoryRecordAdapter::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                val recordActionButton = self4.recordActionButton
                if (recordActionButton != null) {
                    recordActionButton.visibility = View.GONE
                }
                val headerTextView = self4.headerTextView
                if (headerTextView != null) {
                    headerTextView.visibility = View.VISIBLE
                }
                val mHistoryManager = self4.historyManager
                if (mHistoryManager != null) {
                    mHistoryManager.setEditMode(true)
                }
                // The statistics event goes through PatchHolder's static hook, with no arguments.
                // StatisticsLogger.logEvent runs only when that hook does not claim the call.
                if (!PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        null,
                        PatchHolder.changeQuickRedirect,
                        true,
                        12312,
                        arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                    ).isSupported
                ) {
                    StatisticsLogger.logEvent("F64_011_2")
                }
                // The header is read again after edit mode is set. Its click listener is replaced
                // with a SearchClickListener of kind 8 bound to the same adapter, so later header
                // clicks go there instead of to whatever was set before.
                val headerTextView2 = self4.headerTextView
                if (headerTextView2 != null) {
                    headerTextView2.setOnClickListener(
                        SearchClickListener(
                            self4,
                            8
                        )
                    )
                }
            }

            // Stands inline in CorrectResultActivity: updateShareImage binds the save-image clicks
            // as lambdas (onSaveImageClick asks for storage and saves; onSaveImageLoadingClick shows
            // the loading toast and logs GGJ_026).
            else -> throw UnsupportedOperationException("CorrectResultActivity binds its own save-image clicks")
        }
    }
}
