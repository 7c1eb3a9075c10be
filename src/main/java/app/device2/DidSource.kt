/*
 * Labels where a resolved device ID came from, each with an integer code.
 */
package app.device2

/**
 * 设备ID来源
 */
enum class DidSource(private val src: Int) {
    unknown(-1),
    net(0),
    default(1),
    memory(2),
    prefs(3),
    global_file(4),
    sdcard(5),
}
