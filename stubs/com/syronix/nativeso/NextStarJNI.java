// Stand-in for the offline speech recognizer's JNI bindings (a native library, not in this build):
// models and recognizers get no native handle and nothing is recognized, so every result is empty.
package com.syronix.nativeso;

public final class NextStarJNI {

    public static long new_Model(String path, int modelType) {
        return 0L;
    }

    public static long new_Recognizer__SWIG_0(long modelHandle, Model model, float sampleRate) {
        return 0L;
    }

    /** Feeds audio; false, as no utterance ever ends without a recognizer. */
    public static boolean Recognizer_AcceptWaveform(long handle, Recognizer recognizer, byte[] data, int length) {
        return false;
    }

    public static String Recognizer_FinalResult(long handle, Recognizer recognizer) {
        return "";
    }
}
