package com.homework.alrato.slot;

import android.view.View;
import android.view.ViewGroup;

import com.homework.alrato.base.AdapterEventListener;
import com.homework.alrato.model.CodePos;

/**
 * 广告位接口
 */
public interface AdSlot2 extends AdapterEventListener {
  /**
   * 返回广告位类型
   *
   * @return 广告位类型
   */
  int getSlotType();

  /**
   * 该广告位的状态
   *
   * @return 状态值
   */
  int getStatus();

  /**
   * 该广告位在广告数组中的索引
   *
   * @return 索引
   */
  int getIndex();

  /**
   * 广告位是否可见
   *
   * @return 可见返回true
   */
  boolean isVisible();

  /**
   * 获取广告被装载的容器
   *
   * @return 容器
   */
  ViewGroup getContainer();

  /**
   * 获取自定义组件的最小高度
   *
   * @return 最小高度
   */
  int getMinHeight();

  /**
   * 绑定广告效果视图
   *
   * @param codePos 代码位
   * @param adView  广告视图
   */
  void bindView(CodePos codePos, View adView);

  /**
   * 执行广告展示
   *
   * @param codePos 代码位
   */
  void showAd(CodePos codePos);
}
