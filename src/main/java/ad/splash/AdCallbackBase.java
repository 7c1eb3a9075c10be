/*
 * Gives both AdCallback methods empty bodies, so a caller can pass an instance as is and override
 * only the events it cares about.
 */
package ad.splash;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public class AdCallbackBase implements AdCallback{

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAdShown(@NotNull String title, @NotNull String position, boolean isSkipped) {
    }

    @Override
    public void onAdClosed(@NotNull String title, @NotNull String position, boolean isFirstShow) {
    }
}
