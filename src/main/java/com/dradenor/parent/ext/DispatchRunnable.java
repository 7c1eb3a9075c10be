/*
 * A Runnable that carries two objects and, when run, passes them to one of two calls chosen by
 * type, casting them to the argument types that call needs.
 */
package com.dradenor.parent.ext;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import org.libpag.PAGFile;

/**
 * Runs one of two deferred actions, chosen by type.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Type 0 passes first as a Function1 and second as a Context to AsyncKt.invokeBlock; any
        // other type goes to PAGFile.b with a String and a LoadListener, so mismatched objects
        // throw ClassCastException at run time.
        switch (this.type) {
            case 0:
                AsyncKt.invokeBlock((Function1) this.first, (Context) this.second);
                return;
            default:
                PAGFile.b((String) this.first, (PAGFile.LoadListener) this.second);
                return;
        }
    }
}
