/*
 * Holds mutable settings and the AnimParams value passed from the OCR handler to its callback.
 */
package app.util

class ShapeConfig {
    var initialValue: Int = 5
    var hashMultiplier: Int = 31
    var flag: Boolean = false
    var count: Int = 0
    var label: String? = null
    var title: String? = null
    var subtitle: String? = null
    var rank: Int = 0
    var tag: String? = null
    var indices: IntArray? = null

    /**
     * The generated equals compares the points array by reference.
     */
    data class AnimParams(
        val points: FloatArray,
        val width: Float,
        val height: Float,
        val direction: Int
    )
}
