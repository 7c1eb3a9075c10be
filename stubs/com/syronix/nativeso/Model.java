// Stand-in for the offline speech recognizer's model (see NextStarJNI): holds no native model.
package com.syronix.nativeso;

public class Model {
    public boolean ownsHandle;
    public long nativeHandle;

    public synchronized void delete() {
        nativeHandle = 0L;
        ownsHandle = false;
    }
}
