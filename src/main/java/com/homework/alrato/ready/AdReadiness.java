package com.homework.alrato.ready;

import com.homework.alrato.base.AdapterEventListener;

/**
 * 就绪状态监听
 */
public interface AdReadiness extends AdapterEventListener {
  /**
   * 返回广告效果是否已就绪
   *
   * @return 已就绪返回true
   */
  boolean isReady();

  /**
   * 错误码
   *
   * @return 错误码
   */
  int getErrorCode();
}
