package androidx.room;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A stateless Function1 that forwards a SQLiteStatement to TransactorKt.a. Any other argument type
 * throws ClassCastException.
 */
public final class v_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return TransactorKt.a((SQLiteStatement) obj);
    }
}
