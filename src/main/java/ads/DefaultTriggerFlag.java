/*
 * One-way TriggerFlag that starts false and stays true once markTriggered runs; nothing resets it,
 * and repeat calls change nothing.
 */
package ads;

import com.meituan.robust.ChangeQuickRedirect;

public final class DefaultTriggerFlag implements TriggerFlag {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean triggered;

    @Override
    public void markTriggered() {
        this.triggered = true;
    }

    @Override
    public boolean isTriggered() {
        return triggered;
    }
}
