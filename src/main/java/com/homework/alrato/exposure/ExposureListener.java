/*
 * Callback pair fired when an ad view reaches its exposure condition and when it is removed.
 */
package com.homework.alrato.exposure;

public interface ExposureListener {
  /**
   * 当达到曝光条件时回调
   */
  void onExposed();

  /**
   * 当广告View被移除时回调
   */
  void onClosed();
}
