package welnerix.support

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import app.diagnose.PigaiSubmitState
import com.homework.aidiagnose.R
import com.homework.welnerix.activity.WelneRixActivityListener
import com.google.android.material.appbar.AppBarLayout
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior

class BottomSheetController(val context: Activity) {

    var behavior: ViewPagerBottomSheetBehavior<*>? = null

    var appBarLayout: AppBarLayout? = null
    var sheetLayout: RelativeLayout? = null


    /**
     * Takes the sheet (a child of the page's CoordinatorLayout with this behavior) and its app bar,
     * and hands the sheet's slides and state changes on to the page.
     */
    fun setupSheet(sheet: View?, listener: WelneRixActivityListener) {
        val layout = sheet as? RelativeLayout ?: return
        sheetLayout = layout
        appBarLayout = layout.findViewById(R.id.appbar)
        behavior = ViewPagerBottomSheetBehavior.from(layout).also {
            it.setBottomSheetCallback(SheetStateListener(this, listener))
        }
    }

    /** Each new result starts with the app bar shown; a full-page error hides it again. */
    fun updateAppbar(result: PigaiSubmitState) {
        appBarLayout?.visibility = View.VISIBLE
    }

    /**
     * Peek height and anchor are set before the state change, so that change uses the new values.
     * Every call here does nothing while behavior is null.
     */
    fun setPeekAndAnchor(peekHeight: Int, anchorOffset: Int) {
        behavior?.peekHeight = peekHeight
        behavior?.setAnchorOffset(anchorOffset)

        behavior?.state = 4
    }

    fun refreshScrollingChild() {
        behavior?.invalidateScrollingChild()
    }

    fun setSheetState(newState: Int) {
        behavior?.state = newState
    }

    interface Marker
}
