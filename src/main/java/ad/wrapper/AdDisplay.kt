package ad.wrapper

import android.app.Activity
import android.widget.FrameLayout

/**
 * One way of showing a feed ad slot (single ad, refreshing ad, double refreshing ad), driven by the
 * slot's controller: load, show, size and frame, destroy.
 */
interface AdDisplay {
    fun destroy()

    fun loadAd(adPosId: String)

    fun show(activity: Activity?)

    fun setContainer(container: FrameLayout?)

    /** The ad height, in dp. */
    fun setVolume(volume: Int)

    /** The ad width, in dp. */
    fun setRefreshInterval(interval: Int)
}
