package app.device2

/**
 * did数据
 */
data class DidData(
    val did: String,// 获取到的设备ID
    val err: ErrorCode,// 错误码
    val src: DidSource // 来源
)
