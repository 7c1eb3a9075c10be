/*
 * Attaches an extras Bundle to a ContentInfo builder, passing it unchanged.
 */
package androidx.core.location;

import android.os.Bundle;
import android.view.ContentInfo;

public final class g0_2 {
    public static void c(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
