package app.task4;

import com.meituan.robust.ChangeQuickRedirect;

import collect.EmptyList;

import org.jetbrains.annotations.NotNull;

public final class TaskSchedulers {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final TaskSchedulers.Marker marker = new TaskSchedulers.Marker();
    @NotNull
    public static final EmptyList defaultScheduler = EmptyList.INSTANCE;

    public static final class Marker {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
