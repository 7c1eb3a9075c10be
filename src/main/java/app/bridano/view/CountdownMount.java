/*
 * Holds the static redirect hook that CountdownSpec consults second in each mount step.
 */
package app.bridano.view;

import com.facebook.litho.annotations.MountSpec;
import com.meituan.robust.ChangeQuickRedirect;

@MountSpec
public final class CountdownMount {
    /**
     * Read by CountdownSpec in onCreateMountContent, onMount, onBind and onUnmount, each time
     * after CountdownSpec's own hook has declined.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
