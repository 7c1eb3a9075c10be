/*
 * Holds the AbSwitchOpenFunction host plus started and finished flags, which are volatile so that
 * a write on one thread is seen by others.
 */
package app.abtest;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public class TabItemBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile boolean started;
    public volatile boolean finished;
    @NotNull
    public final AbSwitchOpenFunction host;

    public TabItemBase(@NotNull AbSwitchOpenFunction host) {
        this.host = host;
    }
}
