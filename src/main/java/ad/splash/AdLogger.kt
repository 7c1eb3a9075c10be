package ad.splash

/**
 * 广告模块日志工具类
 */
object AdLogger {

    /**
     * 日志入口，当前不输出任何内容
     */
    @JvmStatic
    fun log(message: String) {
    }
}
