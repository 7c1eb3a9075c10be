/*
 * Declares the operations a splash-screen ad handler offers: setup with an activity, container and
 * close callback, supplying cached ad data, loading it (reported as a boolean), showing the
 * splash, positioning a fallback view by rectangle, and closing.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.baidu.homework.common.utils.INoProguard;

public interface InnerSplashProcessor extends INoProguard {

    /**
     * 初始化
     *
     * @param callback 闪屏关闭后回调
     */
    void init(Activity activity, ViewGroup container, Runnable callback);

    /**
     * 设置广告缓存数据
     */
    void setADACacheData(Parcelable adxCacheItem);

    /**
     * loading预缓存
     */
    boolean loadAdxCacheItem();

    /**
     * 展示广告
     */
    void showSplashView();

    /**
     * 设置广告fallback view坐标
     */
    void setTargetViewRect(Rect rect);

    /**
     * 关闭闪屏
     */
    void closeSplash();

}
