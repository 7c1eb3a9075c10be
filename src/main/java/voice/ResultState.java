/*
 * Static recognition state shared by every VoiceEvaluator instance and its callbacks.
 */
package voice;

/**
 * 识别结果的状态
 */
public final class ResultState {
    public static long firstResultTime = 0;
    public static boolean isFinal = false;
}
