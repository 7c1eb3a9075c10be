package com.syronix.sport;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 检测监听器
 *
 */
public interface DetectionListener {

    /**
     * 光线检测
     */
    void onLightState(int status);

    /**
     * 抖动检测
     */
    void onShakeState(int status);  //抖动状态

    /**
     * 倾斜检测
     */
    void onTiltState(int status);

    /**
     * 人体区域
     */
    void onBodyFrame(RectF roi, int width, int height);

    /**
     * 相机分辨率
     */
    void onPreviewSize(int width, int height);

    /**
     * 跳绳预备
     * @param bodyPoints 身体关键点
     * @param status 准备状态
     */
    void onJumpReady(PointF[] bodyPoints, int status);

    /**
     * 跳绳距离异常
     * @param status 检测结果
     */
    void onJumpDistanceError(int status, float cm, float validDistance);

    /**
     * 跳绳异常检测返回
     */
    void onJumpError(int code);

    /**相机帧可用*/
    void onFrameAvailable();

    /**
     * 预览视频
     */
    void onPreviewVideoReady(boolean success, String previewPicUrl);

    /**
     * 前置遮挡
     */
    void onFrontCover(String previewPicUrl);

}
