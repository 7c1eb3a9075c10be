// Stand-in for the offline speech recognizer (see NextStarJNI): recognizes nothing, so its partial
// result is always empty.
package com.syronix.nativeso;

public class Recognizer {
    public long nativeHandle;

    public Recognizer(long handle) {
        this.nativeHandle = handle;
    }

    public Recognizer(Model model, String grammar, float sampleRate, int mode) {
        this(0L);
    }

    public String getResult() {
        return "";
    }

    public synchronized void delete() {
        nativeHandle = 0L;
    }
}
