package com.homework.alrato.exposure;

import android.view.ViewGroup;

import com.homework.alrato.base.AdapterEventListener;
import com.homework.alrato.model.CodePos;

/**
 * An ad view whose size, visible area and attachment are used to track exposure and clicks.
 */
public interface ExposureView extends AdapterEventListener {
  /**
   * 获取曝光视图的宽度
   *
   * @return 宽度
   */
  int getWidth();

  /**
   * 获取曝光视图的高度
   *
   * @return 高度
   */
  int getHeight();

  /**
   * 获得广告的可视面积
   *
   * @return 可视面积
   */
  int getVisibleArea();

  /**
   * Visible ratio of the ad view.
   */
  float getVisibleRatio();

  /**
   * 广告View附属的容器View
   *
   * @return 容器
   */
  ViewGroup getHostContainer();

  /**
   * 返回广告View是否已在父容器中
   *
   * @return true:View已在父容器否则false
   */
  boolean isAttached();

  /**
   * 追踪曝光
   *
   * @param container 代码位
   */
  void trackExposure(CodePos container);

  /**
   * 追踪点击
   *
   * @param container 代码位
   */
  void trackClick(CodePos container);

  /**
   * 曝光视图的显示时间
   *
   * @return 显示时间
   */
  float getDuration();
}
