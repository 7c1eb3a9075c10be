/*
 * Passes a bottom sheet's callbacks on to the page behind WelneRixActivityListener. Every state
 * change goes to onBottomSheetStateChanged, and a slide can clear and close the page's tip
 * container.
 */
package welnerix.support

import android.view.View
import com.homework.aidiagnose.activity.WelneRixActivity
import com.homework.welnerix.activity.WelneRixActivityListener
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior

class SheetStateListener(
    sheetController: BottomSheetController,
    private val controller: WelneRixActivityListener
) : ViewPagerBottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, offset: Int, slideOffset: Float) {
        apply(bottomSheet, offset)
    }

    private fun apply(bottomSheet: View, offset: Int) {
        val height = bottomSheet.height
        val activity = controller.activity
        // sheet is more than 5px past the reserved height: clear and hide the tip container
        if (height - WelneRixActivity.reservedHeight - offset > 5 && activity.tipContent != null) {
            activity.tipContainer?.removeAllViews()
            if (activity.tipContainer?.visibility == View.VISIBLE) {
                // The state is set to 6 only if the tip was showing, so this check has to run
                // before visibility becomes GONE.
                activity.bottomSheetManager.setSheetState(6)
            }
            activity.tipContainer?.visibility = View.GONE
            activity.bottomSheetManager.refreshScrollingChild()
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        apply2(bottomSheet, newState)
    }

    private fun apply2(bottomSheet: View, newState1: Int) {
        controller.activity.onBottomSheetStateChanged(newState1)
    }
}
