package androidx.room;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A lambda of the Room library, merged into the app when it was shrunk. The served Room library
 * keeps its own, so nothing builds this one here.
 */
public final class q_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        throw new UnsupportedOperationException("a lambda of the Room library");
    }
}
