/*
 * Builds a report request for /ugcstation/feed/report carrying an action time, an item id, an
 * action type, a grade id and an ext string. The outer class has no fields of its own, and Input
 * records it as __aClass. buildInput boxes the five arguments and lists their types for
 * PatchProxy, and falls back to the private constructor. getParams and toString then render the
 * same five values as a map or as query text, each behind its own proxy check.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UgcstationFeedReport
  implements Serializable
{
  public static class Input
    extends InputBase
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long actionTime;
    public int actionType;
    public String ext;
    public int gradeid;
    public String itemId;
    
    private Input(long actionTime, String itemId, int actionType, int gradeid, String ext)
    {
      __aClass = UgcstationFeedReport.class;
      __url = "/ugcstation/feed/report";
      __pid = "ugc";
      __method = 1;
      this.actionTime = actionTime;
      this.itemId = itemId;
      this.actionType = actionType;
      this.gradeid = gradeid;
      this.ext = ext;
    }
    
    /**
     * Argument order is actionTime, itemId, actionType, gradeid, ext. args and paramTypes must
     * stay index-aligned with that order, so moving a parameter means editing both arrays.
     */
    public static Input buildInput(long actionTime, String itemId, int actionType, int gradeid, String ext)
    {
      Object[] args = new Object[5];
      args[0] = Long.valueOf(actionTime);
      args[1] = itemId;
      args[2] = Integer.valueOf(actionType);
      args[3] = Integer.valueOf(gradeid);
      args[4] = ext;
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // Long.TYPE and Integer.TYPE are the primitive classes, which match the long and int
      // parameters rather than their boxed forms.
      Class longType = Long.TYPE;
      Class stringClass = String.class;
      Class intType = Integer.TYPE;
      Class[] paramTypes = new Class[5];
      paramTypes[0] = longType;
      paramTypes[1] = stringClass;
      paramTypes[2] = intType;
      paramTypes[3] = intType;
      paramTypes[4] = stringClass;
      // Static call with a null target and true. When the proxy supports it, its Input is returned
      // and the constructor is skipped.
      PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 18616, paramTypes, Input.class);
      if (proxyResult.isSupported) {
        return (Input)proxyResult.result;
      }
      return new Input(actionTime, itemId, actionType, gradeid, ext);
    }
    
    @Override
    public Map<String, Object> getParams()
    {
      Object value = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18614, new Class[0], Map.class);
      if (((PatchProxyResult)value).isSupported) {
        return (Map)((PatchProxyResult)value).result;
      }
      // Numbers are boxed on the way in, so the map holds a Long for actionTime and Integers for
      // actionType and gradeid. The key strings must match the names used in toString.
      value = new HashMap();
      ((Map)value).put("actionTime", Long.valueOf(actionTime));
      ((Map)value).put("itemId", itemId);
      ((Map)value).put("actionType", Integer.valueOf(actionType));
      ((Map)value).put("gradeid", Integer.valueOf(gradeid));
      ((Map)value).put("ext", ext);
      return (Map)value;
    }
    
    @Override
    public String toString()
    {
      Object value = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18615, new Class[0], String.class);
      if (((PatchProxyResult)value).isSupported) {
        return (String)((PatchProxyResult)value).result;
      }
      value = new StringBuilder();
      // Numeric fields are appended directly, while the strings itemId and ext go through helpers.
      // With actionTime 1700, the builder continues with 1700&itemId= before itemId is handed on.
      com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/ugcstation/feed/report?&actionTime=", (StringBuilder)value);
      ((StringBuilder)value).append(actionTime);
      ((StringBuilder)value).append("&itemId=");
      // itemId is passed with "&actionType=", the literal for the following key, so the int fields
      // can be appended straight after it.
      com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(itemId, "&actionType=", (StringBuilder)value);
      ((StringBuilder)value).append(actionType).append("&gradeid=").append(gradeid).append("&ext=");
      // The helper receives ext and the builder, and its return value becomes the result; no
      // separate builder toString follows.
      return app.media.RatingBundleReader.appendConverted(ext, (StringBuilder)value);
    }
  }
}
