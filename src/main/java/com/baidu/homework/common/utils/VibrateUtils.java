package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.homework.base.AppContextHolder;

/**
 * 震动工具类
 */
public class VibrateUtils {

    /**
     * 双脉冲震动模式 [停,震,停,震] 单位毫秒
     */
    public static final long[] PATTERN_DOUBLE_PULSE = new long[]{0, 200, 300, 200};

    /**
     * 长震动模式 [停,震,停,震] 单位毫秒
     */
    public static final long[] PATTERN_LONG_DOUBLE = new long[]{0, 500, 200, 500};

    /**
     * 单次震动模式 [停,震] 单位毫秒
     */
    public static final long[] PATTERN_SINGLE = new long[]{0, 200};

    /**
     * 自定义震动模式 second为循环参数
     * @param pattern 震动时间模式
     * @param second 是否重复
     */
    public static void vibrate2(long[] pattern, int second) {
        Vibrator vibrator = (Vibrator) AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, second);
    }
}
