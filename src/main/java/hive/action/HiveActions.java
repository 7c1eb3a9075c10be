/*
 * Supplies the optional service hooks (log, network, dialog, navigation, toast, trace, timer,
 * monitor, storage, template) as overridable accessors. Every accessor here returns null, so a
 * caller gets null for any hook a subclass does not override and must check before use.
 */
package hive.action;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

import hive.TimerAction;

public class HiveActions {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public LogAction log() {
        return null;
    }

    @Nullable
    public NetAction net() {
        return null;
    }

    @Nullable
    public ShowDialogAction dialog() {
        return null;
    }

    @Nullable
    public NavigateAction navigator() {
        return null;
    }

    @Nullable
    public ToastAction toast() {
        return null;
    }

    @Nullable
    public TraceAction trace() {
        return null;
    }

    @Nullable
    public TimerAction timer() {
        return null;
    }

    @Nullable
    public MonitorAction monitor() {
        return null;
    }

    @Nullable
    public StorageAction storage() {
        return null;
    }

    @Nullable
    public TemplateAction template() {
        return null;
    }
}
