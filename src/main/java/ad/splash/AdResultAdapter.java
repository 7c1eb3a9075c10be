/*
 * Implements AdResultListener with empty bodies, so a caller overrides only onResult or onFinish
 * and the other does nothing.
 */
package ad.splash;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

public class AdResultAdapter implements AdResultListener{

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(@Nullable ZybAdError error, boolean result) {
    }

    @Override
    public void onFinish() {
    }
}
