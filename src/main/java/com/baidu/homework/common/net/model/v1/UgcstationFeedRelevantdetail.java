/*
 * Describes one request to the /ugcstation/feed/relevantdetail path and the outer class it is tied
 * to. That class holds a single contentDetail item, which reuses the item type from the v2
 * homepage model. Callers get an Input from buildInput. getParams then gives the two values as a
 * map, and toString gives them as query text. Each method first hands the call to PatchProxy and
 * runs its own body only when the proxy result does not report isSupported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UgcstationFeedRelevantdetail
  implements Serializable
{
  /**
   * Starts as a new empty item, so a fresh instance has default values here rather than null.
   */
  public UgcstationFeedV2Homepage.ContentListItem contentDetail = new UgcstationFeedV2Homepage.ContentListItem();
  
  public static class Input
    extends InputBase
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String contentId;
    public String ext;
    
    /**
     * Private, so buildInput is the only way to create one; every instance gets the same path, the
     * "ugc" pid and this outer class as __aClass.
     */
    private Input(String contentId, String ext)
    {
      __aClass = UgcstationFeedRelevantdetail.class;
      __url = "/ugcstation/feed/relevantdetail";
      __pid = "ugc";
      __method = 1;
      this.contentId = contentId;
      this.ext = ext;
    }
    
    public static Input buildInput(String contentId, String ext)
    {
      Object[] args = new Object[2];
      args[0] = contentId;
      args[1] = ext;
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class stringClass = String.class;
      Class[] paramTypes = new Class[2];
      paramTypes[0] = stringClass;
      paramTypes[1] = stringClass;
      // Static form of the proxy call: null target and true. A supported result is returned in
      // place of a new Input.
      PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 18613, paramTypes, Input.class);
      if (proxyResult.isSupported) {
        return (Input)proxyResult.result;
      }
      return new Input(contentId, ext);
    }
    
    @Override
    public Map<String, Object> getParams()
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18611, new Class[0], Map.class);
      if (proxyResult.isSupported) {
        return (Map)proxyResult.result;
      }
      // A new map on each call, so editing it does not change the fields. HashMap keeps a null
      // contentId or ext as a null value.
      HashMap<String, Object> params = new HashMap<>();
      params.put("contentId", contentId);
      params.put("ext", ext);
      return params;
    }
    
    @Override
    public String toString()
    {
      Object value = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18612, new Class[0], String.class);
      if (((PatchProxyResult)value).isSupported) {
        return (String)((PatchProxyResult)value).result;
      }
      value = new StringBuilder();
      com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/ugcstation/feed/relevantdetail?&contentId=", (StringBuilder)value);
      // contentId is passed together with "&ext=", the literal that opens the next key, so the
      // argument order here sets the key order in the text.
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(contentId, "&ext=", (StringBuilder)value);
      // The helper's return value is used directly as the finished string.
      return app.media.RatingBundleReader.appendConverted(ext, (StringBuilder)value);
    }
  }
}
