/*
 * Holds two shared static constants: a Marker instance, and defaultScheduler, an immutable empty
 * list whose mutators throw UnsupportedOperationException.
 */
package app.task4;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TaskSchedulers {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final TaskSchedulers.Marker marker = new TaskSchedulers.Marker();
    @NotNull
    public static final List defaultScheduler = Collections.emptyList();

    public static final class Marker {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
