package com.baidu.homework.common.net.img;

import android.graphics.drawable.Animatable;

/**
 * 动画帧类型接口
 */
public interface FrameAnimatable extends Animatable {
    /**
     * 获取帧
     */
    int getFrameCount();
}
