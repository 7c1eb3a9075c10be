/*
 * Supplies the URL that ad reports are sent to, which must not be null.
 */
package nlog.api;

import org.jetbrains.annotations.NotNull;

public interface AdReportConfig {

    /**
     * 获取广告上报接口
     *
     * @return 广告上报接口
     */
    @NotNull
    String getAdReportUrl();
}
