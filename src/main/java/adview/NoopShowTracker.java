/*
 * A TriggerFlag that remembers nothing: marking is ignored and isTriggered always answers false,
 * so every check sees the item as untriggered.
 */
package adview;

import com.meituan.robust.ChangeQuickRedirect;

import ads.TriggerFlag;

/**
 * 空实现，不执行任何操作
 */
final public class NoopShowTracker implements TriggerFlag {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void markTriggered() {
    }

    @Override
    public boolean isTriggered() {
        return false;
    }
}
