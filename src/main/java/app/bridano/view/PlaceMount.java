/*
 * Holds the static redirect hook that PlaceSpec consults second when creating content and
 * measuring.
 */
package app.bridano.view;

import com.facebook.litho.annotations.MountSpec;
import com.meituan.robust.ChangeQuickRedirect;

@MountSpec(isPureRender = true)
public final class PlaceMount {
    /**
     * Read only as a static hook, with a null receiver, in PlaceSpec.onCreateMountContent and
     * PlaceSpec.onMeasure.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
