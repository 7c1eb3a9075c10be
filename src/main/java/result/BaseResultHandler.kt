package result

/**
 * The outcome of a voice-evaluation check (com.dradenor.voice.checker): code 0 when the check
 * failed, 1 when it passed.
 */
class BaseResultHandler @JvmOverloads constructor(val code: Int = 1)
