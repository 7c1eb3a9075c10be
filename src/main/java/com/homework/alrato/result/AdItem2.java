package com.homework.alrato.result;

import com.homework.alrato.base.AdapterEventListener;
import com.homework.alrato.model.CodePos;

/**
 * 广告实例项
 */
public interface AdItem2 extends AdapterEventListener {
  /**
   * 广告项加载状态
   *
   * @return 加载状态
   */
  int getLoadState();

  /**
   * 返回广告是否已过期
   *
   * @return 已过期返回true
   */
  boolean isExpired();

  /**
   * 是否是竞价的item
   *
   * @return 是：返回true
   */
  boolean isBidding();

  /**
   * 广告渠道名称
   *
   * @return 广告渠道
   */
  String getAdnName();

  /**
   * 对应广告位的id
   *
   * @return 广告位Id
   */
  String getAdId();

  /**
   * 广告的优先级
   *
   * @return 优先级
   */
  int getPriority();

  /**
   * 缓存失效的时间
   *
   * @return 有效时间
   */
  float getDuration();

  /**
   * 该广告的价格
   *
   * @return 价格
   */
  float getPrice();

  /**
   * 处理资源结果
   *
   * @param result 资源结果
   * @param slot   广告位
   */
  void handleResult(AdResult result, CodePos slot);

  /**
   * 获取广告项Token
   *
   * @return 广告项token
   */
  String getToken();

  /**
   * 上报广告项加载
   *
   * @param slot 广告位
   */
  void reportLoad(CodePos slot);

  /**
   * 上报曝光
   *
   * @param slot 广告位
   */
  void reportExpose(CodePos slot);

  /**
   * 上报点击
   *
   * @param slot 广告位
   */
  void reportClick(CodePos slot);

  /**
   * 标记当前已经曝光过
   *
   * @param slot 广告位
   */
  void markExposed(CodePos slot);
}
