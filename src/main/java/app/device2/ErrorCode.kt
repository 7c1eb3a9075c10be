/*
 * Outcome codes for a device ID lookup, each paired with an integer.
 */
package app.device2

enum class ErrorCode(private val err: Int) {
    err_unknown(-1),
    success(0),
    err_net(1),

}
