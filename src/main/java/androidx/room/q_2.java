package androidx.room;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A stateless Function1 that forwards a SQLiteStatement to RoomRawQuery.a. Any other argument type
 * throws ClassCastException.
 */
public final class q_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return RoomRawQuery.a((SQLiteStatement) obj);
    }
}
