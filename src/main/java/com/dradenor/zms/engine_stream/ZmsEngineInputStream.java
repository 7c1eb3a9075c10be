/*
 * Represents a remote pulled stream. Every public control, such as start, stop, seek, speed, mute,
 * definition and statistics, is a native method. The Java side owns only the video surface.
 * createSurface wraps a new SurfaceTexture on a given texture id in a Surface, and each frame
 * arriving there runs a listener that updates a per-second frame counter and calls native
 * surfaceUpdate. updateSurfaceTexture latches the newest frame and does nothing until
 * createSurface has set surfaceTexture.
 */
package com.dradenor.zms.engine_stream;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.zms.ZmsObject;
import com.dradenor.zms.constants.InputStreamQosStats;
import com.dradenor.zms.constants.PullStreamOptions;
import com.dradenor.zms.constants.ZmsEngineStreamDefinition;
import com.dradenor.zms.constants.ZmsEngineStreamMode;
import com.dradenor.zms.utils.ZmsUtils;

/**
 * 远程流
 */
public final class ZmsEngineInputStream extends ZmsObject {
    /**
     * Robust hook for the outer methods. The anonymous listener declares its own, so the two can
     * be patched separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until createSurface runs. Each call replaces it, so updateSurfaceTexture acts on the
     * most recent texture.
     */
    private SurfaceTexture surfaceTexture=null;

    private Surface createSurface(int textureId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textureId}, this, changeQuickRedirect, false,
                46554, new Class[]{int.class}, Surface.class);
        if (result.isSupported) {
            return (Surface) result.result;
        }
        surfaceTexture=new SurfaceTexture(textureId);
        // Starts the first counting window, so the first log appears only after a frame arrives
        // more than 1000 ms after creation.
        timeMillis=System.currentTimeMillis();
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                if (PatchProxy.proxy(new Object[]{surfaceTexture}, this, changeQuickRedirect, false, 46557,
                        new Class[]{SurfaceTexture.class}, void.class).isSupported) {
                    return;
                }
                // Closes a counting window once more than 1000 ms have passed. Example: timeMillis
                // 5000, index 14, a frame at 6020 gives a gap of 1020, so 14 is logged, timeMillis
                // becomes 6020 and index 0. A window closes only when a frame arrives, so after a
                // stall the logged count covers a longer span.
                if(System.currentTimeMillis()-timeMillis>1000){
                    ZmsUtils.printLog("surfaceTexture onFrameAvailable SurfaceUpdate index:"+index);
                    timeMillis=System.currentTimeMillis();
                    index=0;
                }
                // Counted after the reset, so the frame that closed a window opens the next one
                // with index 1.
                index++;
                // Called for every frame, logged or not.
                surfaceUpdate();
            }
        });
        return new Surface(surfaceTexture);
    }

    private void updateSurfaceTexture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46555, new Class[0], void.class).isSupported) {
            return;
        }
        // Any exception from updateTexImage is logged and swallowed. Callers never see the
        // failure, and that frame is simply not latched.
        try{
            if(surfaceTexture!=null){
                surfaceTexture.updateTexImage();
            }
        }catch (Exception e){
            ZmsUtils.printLog("surfaceTexture updateSurfaceTexture Exception:"+e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Start of the current frame-counting window in ms, written by createSurface and by the
     * listener.
     */
    long timeMillis=0;
    int index=0;

    /**
     * Package-private, so only code in engine_stream can create instances with new.
     */
    ZmsEngineInputStream() {}

    // 通知 native 层有新的视频帧可用
    private native void surfaceUpdate();

    /**
     * 获取流名称（stream id）
     *
     * @return 返回当前流名称（stream id）
     */
    public native String getStreamName();

    /**
     * 更新下行流配置选项
     *
     * @param options 拉流配置选项
     */
    public native void updateOptions(PullStreamOptions options);

    /**
     * 开始接收视频流数据
     *
     * @return boolean
     */
    public native boolean start();

    /**
     * 停止接收视频流数据
     *
     * @return boolean
     */
    public native boolean stop();

    /**
     * 暂停播放
     */
    public native void pause();

    /**
     * 继续播放
     */
    public native void resume();

    /**
     * seek到指定位置
     *
     * @param position 位置，单位：毫秒
     */
    public native void seekTo(long position);

    /**
     * 获取视频总时长
     *
     * @return long
     */
    public native long getDuration();

    /**
     * 切换流分档
     *
     * @param definition
     */
    public native void switchDefinition(ZmsEngineStreamDefinition definition);

    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     */
    public native void setSpeed(float speed);

    /**
     * 设置远程流模式
     *
     * @param mode 流模式，区分普通模式与自由讨论模式
     */
    public native void setStreamMode(ZmsEngineStreamMode mode);

    /**
     * 禁止拉流视频（设置null后生效）
     * （观众端专用接口，仅实时视频流适用，点播、回放不生效）
     *
     * @param mute boolean
     */
    public native void mutePullVideo(boolean mute);

    /**
     * 禁止拉流音频（SetNull后生效）
     * （主播端专用接口）
     *
     * @param mute boolean
     */
    public native void mutePullAudio(boolean mute);

    /**
     * 获取当前是否禁止拉视频流
     *
     * @return boolean
     */
    public native boolean isPullMuteVideo();

    /**
     * 获取当前是否禁止拉音频流
     *
     * @return boolean
     */
    public native boolean isPullMuteAudio();

    /**
     * 设置拉流码率选择信号（会立即生效）
     * （观众端专用接口,主播端不需要）
     *
     * @param rid ZmsEngineLayer具体信息
     */
    public native void switchAudioRid(String rid);

    /**
     * 指定关注用户的信息，以便了解其丢包、RTT 等
     *
     * @param flag 开关
     * @param userId
     */
    public native void setMonitoringSwitch(boolean flag, int userId);

    /**
     * 获取连麦音量大小（0%~400%）
     *
     * @return int
     */
    public native int getAudioLevel();
    
    /**
     * 获取当前播放进度
     *
     * @return 当前播放进度，单位：毫秒
     */
    public native long getCurrentPosition();

    /**
     * 获取流的质量状态
     *
     * @return 返回流的质量状态
     */
    public native InputStreamQosStats getInputStreamQosStats();

    /**
     * 是否播放中
     *
     * @return boolean
     */
    public native boolean isPlaying();

    /**
     * 更新拉流地址，前置标识需要与以前保持一致
     *
     * @param cdnUrl
     */
    public native void setCdnUrl(String cdnUrl);

    /**
     * 设置拉流音量
     *
     * @param volume 拉流音量，取值范围0~100
     */
    public native void setPlayVolume(int volume);


    /**
     * These methods, like all the native ones, go straight to native code with no PatchProxy
     * check, so a Robust patch cannot replace them from Java.
     */
    public native long getCurrentTimeStamp();

    public native boolean isHevc();

    public native boolean isHw();

    public native String getAudioEncoderType();

    // 用于获取 过滤NTP校正的服务器的真实时钟
    public native long getCurrentUtcTimeStamp();

    public native long getNtpOffset();

    public native void setStreamDefinition(ZmsEngineStreamDefinition definition);
}
