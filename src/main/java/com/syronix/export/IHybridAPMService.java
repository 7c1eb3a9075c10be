package com.syronix.export;

import com.dradenor.router.IServiceProvider;

import java.util.Map;

/**
 * Router service provider. tags carry string labels and metrics carry numeric values, each keyed
 * by name.
 */
public interface IHybridAPMService extends IServiceProvider {

    /**
     * APM 性能指标上报
     *
     * @param metricName 指标名
     * @param tags 标签，提供一些 metric 附加信息
     * @param metrics 实际指标的数值
     */
    void report(String metricName, Map<String, String> tags, Map<String, Double> metrics);
}
