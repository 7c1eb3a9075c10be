/*
 * Holds a single shared instance and the redirect field, and declares nothing else.
 */
package app.image4;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class PhotoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final PhotoHelper INSTANCE = new PhotoHelper();
}
