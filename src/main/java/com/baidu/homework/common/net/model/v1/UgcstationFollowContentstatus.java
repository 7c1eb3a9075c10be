/*
 * Requests /ugcstation/follow/contentstatus with two strings, appId and showAppid. The outer class
 * keeps a single int, hasNewContent, which defaults to 0. Input is created only through
 * buildInput, which checks PatchProxy first. getParams and toString present the two strings as a
 * map and as query text.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UgcstationFollowContentstatus
  implements Serializable
{
  /**
   * An int flag rather than a boolean, starting at 0.
   */
  public int hasNewContent = 0;
  
  public static class Input
    extends InputBase
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appId;
    /**
     * Spelled showAppid, and the same spelling is used as the key in getParams and toString. The
     * content-list request spells its key showAppId.
     */
    public String showAppid;
    
    private Input(String appId, String showAppid)
    {
      __aClass = UgcstationFollowContentstatus.class;
      __url = "/ugcstation/follow/contentstatus";
      __pid = "ugc";
      __method = 1;
      this.appId = appId;
      this.showAppid = showAppid;
    }
    
    public static Input buildInput(String appId, String showAppid)
    {
      Object[] args = new Object[2];
      args[0] = appId;
      args[1] = showAppid;
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class stringClass = String.class;
      Class[] paramTypes = new Class[2];
      paramTypes[0] = stringClass;
      paramTypes[1] = stringClass;
      // Static call with null target and true. A supported result is returned before the
      // constructor runs.
      PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 18631, paramTypes, Input.class);
      if (proxyResult.isSupported) {
        return (Input)proxyResult.result;
      }
      return new Input(appId, showAppid);
    }
    
    @Override
    public Map<String, Object> getParams()
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18629, new Class[0], Map.class);
      if (proxyResult.isSupported) {
        return (Map)proxyResult.result;
      }
      // Two string keys; a null value is stored as null.
      HashMap<String, Object> params = new HashMap<>();
      params.put("appId", appId);
      params.put("showAppid", showAppid);
      return params;
    }
    
    @Override
    public String toString()
    {
      Object value = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18630, new Class[0], String.class);
      if (((PatchProxyResult)value).isSupported) {
        return (String)((PatchProxyResult)value).result;
      }
      value = new StringBuilder();
      com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/ugcstation/follow/contentstatus?&appId=", (StringBuilder)value);
      // appId goes in with "&showAppid=". The next call receives showAppid and the builder, and
      // its return value becomes the finished string.
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(appId, "&showAppid=", (StringBuilder)value);
      return app.media.RatingBundleReader.appendConverted(showAppid, (StringBuilder)value);
    }
  }
}
