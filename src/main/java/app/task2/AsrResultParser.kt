package app.task2

/**
 * What the speech recognizer's messages carry over from one to the next (AiAudioRecorder): whether
 * the last message was final, when the first partial text arrived and the URL of the recording.
 */
object AsrResultParser {
    @JvmField
    var isFinal = false

    @JvmField
    var firstPartialTime = 0L

    @JvmField
    var onlineAudioUrl: String? = null
}
