/*
 * Sets the link URI on a ContentInfo builder, passing the uri unchanged.
 */
package androidx.core.location;

import android.net.Uri;
import android.view.ContentInfo;

public final class f0_2 {
    public static void c(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
