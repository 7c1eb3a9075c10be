/*
 * Holds tunable settings for an acceleration connection as public mutable fields with defaults,
 * and prints them all in toString. Nothing here validates a value. Callers write the fields
 * directly, so any range or unit rules live in the per-field notes and in the code that reads
 * them.
 */
package com.dradenor.zms.constants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AccOptions {
    /**
     * Robust hot-patch hook. While it stays null, the proxy call in toString reports unsupported
     * and the plain body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deviceId = "";
    public String dataKey = "";
    public int serverMode = 0;          // 服务器端口模式（1:ctyun平台，0:自有平台）
    /**
     * The default is 3, yet the rtt, loss, jitter, time, quickRtt and quickTime thresholds below
     * are all noted as applying to mode 1.
     */
    public int accMode = 3;             // 拥塞控制探测模式
    public int maxDelayTime = 500;      // MediaTrack最大buffer深度（ms）
    public int faultDetectionRtt = 1000;// 异常检测阈值(ms)
    public int accJitter = 100;         // 抖动的阈值（ms）
    public int idleTimeout = 60;        // 弱网超时时间（s）
    public int escapeLossCount = 6;     // tsq优先队列丢包数
    public int priority = 0;            // 优先级(1:最高, 0:正常)
    public int rtt = 300;               // 拥塞控制探测模式为1时，封包进入slow模式的探测rtt阈值
    public int loss = 10;               // 拥塞控制探测模式为1时，封包进入slow模式的探测loss阈值
    public int jitter = 15;             // 拥塞控制探测模式为1时，封包进入slow模式的探测jitter阈值
    public int time = 30000;            // 拥塞控制探测模式为1时的探测时间阈值
    public int quickRtt = 500;          // 拥塞控制探测模式为1时，封包进入quick模式的探测rtt阈值
    public int quickTime = 10000;       // 拥塞控制探测模式为1时，封包进入quick模式的探测时间阈值
    public int pingTimeout = 2000;      // ping master超时时间
    public int delayRemind = 10000;      // 延时提醒的阈值
    public String addr = "";
    public int disableSlaveLossDetect = 1;

    @Override
    public String toString() {
        // If a Robust patch for this method is installed, its returned string replaces the one
        // built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46542, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // String fields are wrapped in single quotes and ints are not. A null string field prints
        // as null, because string concatenation does not throw on null.
        return  "AccOptions{" +
                "deviceId='" + deviceId + '\'' +
                ", dataKey='" + dataKey + '\'' +
                ", serverMode=" + serverMode +
                ", accMode=" + accMode +
                ", maxDelayTime=" + maxDelayTime +
                ", faultDetectionRtt=" + faultDetectionRtt +
                ", accJitter=" + accJitter +
                ", idleTimeout=" + idleTimeout +
                ", escapeLossCount=" + escapeLossCount +
                ", priority=" + priority +
                ", rtt=" + rtt +
                ", loss=" + loss +
                ", jitter=" + jitter +
                ", time=" + time +
                ", quickRtt=" + quickRtt +
                ", quickTime=" + quickTime +
                ", pingTimeout=" + pingTimeout +
                ", delayRemind=" + delayRemind +
                ", addr='" + addr + '\'' +
                ", disableSlaveLossDetect=" + disableSlaveLossDetect +
                '}';
    }
}
