/*
 * Checks that both origin and accessKey are non-empty and returns origin, throwing
 * IllegalArgumentException otherwise; a supported PatchProxy result is returned instead of running
 * the check.
 */
package bridano.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 参数校验类
 */
public final class ParamValidator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 校验 origin 与 accessKey，均不为空时返回 origin
     *
     * @param accessKey accessKey
     * @param origin    origin
     * @throws IllegalArgumentException 任一参数为空时抛出
     */
    @Nullable
    public final String validateOrigin(@NonNull String accessKey, @NonNull String origin) throws IllegalArgumentException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accessKey, origin}, this, changeQuickRedirect, false, 37018, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // origin is checked first, so when both are empty the message names origin;
        // TextUtils.isEmpty is true for null as well as an empty string, so null input also
        // throws.
        if (TextUtils.isEmpty(origin)) {
            throw new IllegalArgumentException("传入 origin 为空");
        } else if (TextUtils.isEmpty(accessKey)) {
            throw new IllegalArgumentException("传入 accessKey 为空");
        }
        return origin;
    }

}
