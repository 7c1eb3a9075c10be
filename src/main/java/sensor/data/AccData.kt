/*
 * Holds one three-axis sample; every field has a default, and the timestamp defaults to epoch
 * milliseconds at construction.
 */
package sensor.data

data class AccData(
  val x: Float = 0f,
  val y: Float = 0f,
  val z: Float = 0f,
  val accTimeStamp: Long = System.currentTimeMillis(),
  val isOptimize: Boolean = false,
  val optimizeReportDelayTime: List<Int>? = null,
  val enableCtrMutex: Boolean = false,
)
