package share

/**
 * 获取AI识别结果 结构体
 */
data class AIResult private constructor(
    val aiSid: String,
    val recognizeId: String,
    val sessionId: String,
    val recognizeType: Int,
    val title: String,
    val aiWritingExt: String?
) {
    // Public constructor takes the recognize type first; the property order above drives equals/hashCode/toString
    constructor(
        recognizeType: Int,
        aiSid: String,
        recognizeId: String,
        sessionId: String,
        title: String,
        aiWritingExt: String?
    ) : this(aiSid, recognizeId, sessionId, recognizeType, title, aiWritingExt)
}
