/*
 * Describes one request and the shape of its reply. Input builds the call for a point id, and the
 * outer class is what the reply is read into: a list of id/content items. Callers can get an Input
 * only through buildInput, because the constructor is private. The constructor fixes the reply
 * class, path, service id and method code, and getParams and toString both read the single pointId
 * field at call time.
 */
package com.dradenor.practice.wrapper.bean;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Practice_textbook_pointemphasis implements Serializable {

  /**
   * Starts as an empty list rather than null, so a fresh instance can be iterated without a null
   * check.
   */
  public List<EmphasisListItem> emphasisList = new ArrayList<EmphasisListItem>();

  public static class Input extends InputBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final static String URL = "/practice/textbook/pointemphasis";

    public String pointId;

    /**
     * Every Input gets the same fixed reply class, path and service id. Only pointId varies
     * between instances.
     */
    private Input(String pointId1) {
      __aClass = Practice_textbook_pointemphasis.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;

      pointId = pointId1;
    }

    /**
     * When PatchProxy reports the call as supported, its result is returned in place of a new
     * Input. The same check opens getParams and toString.
     */
    public static Input buildInput(String pointId1) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pointId1}, null, changeQuickRedirect, true, 51873, new Class[]{String.class}, Input.class);
      if (proxy.isSupported) {
        return (Input) proxy.result;
      }
      return new Input(pointId1);
    }

    /**
     * Builds a new map on each call, with pointId as the only key. HashMap accepts a null value,
     * so a null pointId is stored as null.
     */
    public Map<String, Object> getParams() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51871, new Class[0], Map.class);
      if (proxy.isSupported) {
        return (Map) proxy.result;
      }
      Map<String, Object> param = new HashMap<String, Object>();
      param.put("pointId", pointId);
      return param;
    }

    public String toString() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51872, new Class[0], String.class);
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
      final StringBuilder sb = new StringBuilder();
      // With pointId "42" this yields "<apiprac address>/practice/textbook/pointemphasis?&pointId=42".
      sb.append(NetworkConfig.resolveAddress(__pid)).append(Practice_textbook_pointemphasis.Input.URL).append("?");
      // pointId is appended as-is, without URL encoding.
      sb.append("&pointId=").append(pointId);
      return sb.toString();
    }

  }

  public static class EmphasisListItem implements Serializable {
    /**
     * Both fields start as empty strings, not null.
     */
    public String id = "";
    public String content = "";
  }

}
