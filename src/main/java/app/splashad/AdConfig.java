/*
 * Static holder of the media id that the splash ad classes read for every stats event.
 */
package app.splashad;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class AdConfig {
    @NotNull
    public static String mediaId = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final AdConfig INSTANCE = new AdConfig();
}
