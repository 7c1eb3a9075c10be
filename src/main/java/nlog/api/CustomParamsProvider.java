/*
 * Supplies extra tracking parameters and headers as string maps, either of which may be null.
 */
package nlog.api;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 埋点相关自定义参数
 */
public interface CustomParamsProvider {

    @Nullable
    Map<String, String> getParams();

    @Nullable
    Map<String, String> getHeaders();
}
