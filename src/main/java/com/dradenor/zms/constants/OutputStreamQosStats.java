/*
 * Snapshot of uplink quality: capture and encode frame rates, round trip, audio and video
 * bitrates, NACK counts, the remb ceiling and a quality value. All fields start at 0. It is the
 * sending-side counterpart of InputStreamQosStats, with its own toString in field order.
 */
package com.dradenor.zms.constants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

/**
 * 上行视频质量监控
 */

public class OutputStreamQosStats {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int vcapFps = 0;         //采集帧率
    public int vencFps = 0;         //视频编码帧率
    public int rtt = 0;             //rtt
    public int videoBitrate = 0;    //上行视频码率
    public int audioBitrate = 0;    //上行音频码率
    public int videoNackNum = 0;    //上行视频丢包包数
    public int audioNackNum = 0;    //上行音频丢包包数
    public int remb = 0;            //上行码率上限
    public int quality = 0;         //码流质量

    @NotNull
    @Override
    public String toString() {
        // A Robust patch, when installed for this method, returns its own string and the fields
        // are not read.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46545, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "OutputStreamQosStats{" +
                "vcapFps=" + vcapFps +
                ", vencFps=" + vencFps +
                ", rtt=" + rtt +
                ", videoBitrate=" + videoBitrate +
                ", audioBitrate=" + audioBitrate +
                ", videoNackNum=" + videoNackNum +
                ", audioNackNum=" + audioNackNum +
                ", remb=" + remb +
                ", quality=" + quality +
                '}';
    }
}
