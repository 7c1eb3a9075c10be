package welnerix.support

import android.app.Activity
import android.widget.RelativeLayout
import com.google.android.material.appbar.AppBarLayout
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior

class BottomSheetController(val context: Activity) {

    var behavior: ViewPagerBottomSheetBehavior<*>? = null

    var appBarLayout: AppBarLayout? = null
    var sheetLayout: RelativeLayout? = null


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
