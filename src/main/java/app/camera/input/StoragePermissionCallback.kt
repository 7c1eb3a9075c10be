/*
 * Adapts one pair of constructor values to two unrelated roles: as a permission callback it treats
 * them as an activity and a camera fragment, and as a listener event it treats them as the
 * arguments of a video size notification. Each role casts the untyped fields on every call, so
 * building this object for the wrong role throws ClassCastException when it runs.
 */
package app.camera.input

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.index.desktop.unload_camera.PermissionGrantedAction
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraFragment
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.yanzhenjie.permission.Action
import com.dradenor.permission.CallBack
import com.dradenor.permission.PermissionCheck
import app.translate.ViewEventDelegate
import com.google.android.exoplayer2.util.ListenerSet
import ym.q_2

// Serves both as the storage permission callback and as a video size event for analytics listeners
class StoragePermissionCallback(private val activity: Any, private val fragment: Any) :
    ListenerSet.Event<AnalyticsListener>, CallBack<Boolean> {
    /**
     * The casts run before the flag check, so wrong types throw even when the answer is false or
     * null; only an explicit true asks for read and write external storage, with
     * PermissionGrantedAction on grant and ViewEventDelegate on denial.
     */
    override fun call(o: Boolean?) {
        activity as FragmentActivity
        fragment as UnloadCameraFragment
        if (o == true) {
            PermissionCheck.checkPermission(
                activity,
                PermissionGrantedAction(fragment, activity) as Action<List<String>>,
                ViewEventDelegate(activity) as Action<List<String>>,
                *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        val eventTime = activity as AnalyticsListener.a_2
        val videoSize = fragment as q_2
        listener.onVideoSizeChanged(eventTime, videoSize)
        // Each listener gets both overloads, first with the whole object and then with its four
        // fields passed separately.
        listener.onVideoSizeChanged(eventTime, videoSize.b0, videoSize.e0, videoSize.f0, videoSize.g0)
    }
}
