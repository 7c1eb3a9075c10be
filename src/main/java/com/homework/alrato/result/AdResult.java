/*
 * Public, mutable holder for one ad request's outcome, with no checks on its fields; the nested
 * Detail groups the error, validity, retry and source fields.
 */
package com.homework.alrato.result;

import java.util.Map;

/**
 * 广告结果
 */
public class AdResult {
  /**
   * 表示是请求是否成功
   */
  public boolean success;

  /**
   * 额外数据
   */
  public Map<String, Object> extras;

  /**
   * 附加的返回请求结果
   */
  public Detail detail;

  public static class Detail {
    /**
     * 错误码
     */
    public int code;

    /**
     * 错误信息
     */
    public String message;

    /**
     * 资源是否有效
     */
    public boolean valid;

    /**
     * 被重试的次数
     */
    public int retryCount;

    /**
     * 该条资源来自哪个渠道
     */
    public String source;
  }
}
