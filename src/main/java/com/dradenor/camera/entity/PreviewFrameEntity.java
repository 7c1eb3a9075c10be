/*
 * Pairs a preview frame's byte data with its timestamp; the array is stored as passed, not copied.
 */
package com.dradenor.camera.entity;

/**
 * 系统预览帧实体
 */
public class PreviewFrameEntity {

    /**
     * 数据生成时间戳
     */
    public long mTimeTag;

    /**
     * 预览帧图像数据
     */
    public byte[] mImageData;

    public PreviewFrameEntity(long timeTag, byte[] imgData) {
        mTimeTag = timeTag;
        mImageData = imgData;
    }
}
