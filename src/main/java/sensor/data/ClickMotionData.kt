/*
 * Pairs a down and an up MotionEvent with their timestamps; all four may be null.
 */
package sensor.data

import android.view.MotionEvent

data class ClickMotionData(
    val downMotionEvent: MotionEvent?,
    val downTimeStamp: Long?,
    val upMotionEvent: MotionEvent?,
    val upTimeStamp: Long?
)
