/*
 * Holds the monitoring switch and a sampling rate for some monitored behaviour.
 */
package com.syronix.bridano.wrapper.inner;

public class MonitorConfig {
    // Monitor是否可用
    public boolean enabled = true;
    // 取样率 部分行为監控取样率设置
    public float sampleRate = 0.1f;

}
