/*
 * Holds a fixed list of three hybrid cache and compression flag names, built once in the static
 * initializer.
 */
package app.pay2;

import collect.CollectionUtils2;

import java.util.List;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class HybridConfigKeys {

    @JvmField
    @NotNull
    public static final List<String> hybridFlags;

    static {
        List<String> keys10 = CollectionUtils2.listOf(new String[]{"hybridCacheFromTarWithUntar", "hybridCacheFromTarNoUntar", "hybridEnableBrotli"});
        hybridFlags = keys10;
    }
}
