/*
 * Base for main-thread coroutine dispatchers: timed tasks are handed to o0_2.a, limitedParallelism
 * returns this or a named u_2 wrapper, and toString reports the well-known main and immediate
 * names.
 */
package app.dispatch2;

import b00.b1_2;
import b00.e0_2;
import b00.m0_2;
import b00.o0_2;
import b00.r0_2;
import b00.z0_2;

import d00.m_2;
import d00.t_2;
import d00.u_2;

import iz.i;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MainDispatcherBase extends e0_2 implements r0_2 {

    @Override
    @NotNull
    public b1_2 i(long time, @NotNull Runnable runnable, @NotNull i context) {
        return o0_2.a.i(time, runnable, context);
    }

    @Override
    @NotNull
    public e0_2 limitedParallelism(int i, @Nullable String str) {
        // m_2.a gets the requested count before anything else; without a name the dispatcher
        // itself is returned unchanged.
        m_2.a(i);
        return str != null ? new u_2(this, str) : this;
    }

    @NotNull
    public abstract MainDispatcherBase getImmediate();

    @Override
    @NotNull
    public String toString() {
        String str;
        f00.c_2 defaultDispatcher = z0_2.a;
        MainDispatcherBase main = t_2.a;
        if (this == main) {
            str = "Dispatchers.Main";
        } else {
            MainDispatcherBase immediate = null;
            // getImmediate may throw UnsupportedOperationException; it is swallowed so toString
            // falls back to the class name plus m0_2.a of this.
            try {
                immediate = main.getImmediate();
            } catch (UnsupportedOperationException unused) {
            }
            str = this == immediate ? "Dispatchers.Main.immediate" : null;
        }
        return str != null ? str : getClass().getSimpleName() + '@' + m0_2.a(this);
    }
}
