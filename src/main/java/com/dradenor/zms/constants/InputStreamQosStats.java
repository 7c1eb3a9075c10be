/*
 * Carries one snapshot of downlink stream quality: round trip, frame rates at the receive, decode
 * and render stages, audio and video bitrates, loss counts and rates, jitter, audio level and a
 * quality value. ZmsEngineInputStream.getInputStreamQosStats returns this type. Every field starts
 * at 0, so an object that nothing filled reads as all zeros rather than as missing data. toString
 * lists the fields in declaration order.
 */
package com.dradenor.zms.constants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

/**
 * 下行视频质量监控
 */

public class InputStreamQosStats {
    /**
     * Robust patch hook; while null, toString stays on its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int rtt = 0;                 //rtt
    public int vrecFps = 0;             //接收帧率
    public int vdecFps = 0;             //解码帧率
    public int vrndFps = 0;             //渲染帧率
    public int videoBitrate = 0;        //下行视频码率
    public int audioBitrate = 0;        //下行音频码率
    public int videoPktLosts = 0;       //下行视频丢包包数
    public int audioPktLosts = 0;       //下行音频丢包包数
    public int videoFractionLost = 0;   //下行视频丢包率
    public int audioFractionLost = 0;   //下行音频丢包率
    public int videoJitter = 0;         //下行视频抖动
    public int audioJitter = 0;         //下行音频抖动
    public int audioLevel = 0;          //下行音频音量
    public int quality = 0;             //码流质量

    @NotNull
    @Override
    public String toString() {
        // A matching Robust patch, if installed, supplies the whole string instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46543, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "InputStreamQosStats{" +
                "rtt=" + rtt +
                ", vrecFps=" + vrecFps +
                ", vdecFps=" + vdecFps +
                ", vrndFps=" + vrndFps +
                ", videoBitrate=" + videoBitrate +
                ", audioBitrate=" + audioBitrate +
                ", videoPktLosts=" + videoPktLosts +
                ", audioPktLosts=" + audioPktLosts +
                ", videoFractionLost=" + videoFractionLost +
                ", audioFractionLost=" + audioFractionLost +
                ", videoJitter=" + videoJitter +
                ", audioJitter=" + audioJitter +
                ", audioLevel=" + audioLevel +
                ", quality=" + quality +
                '}';
    }
}
