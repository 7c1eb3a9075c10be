/*
 * Requests the feed tab list from /ugcstation/feed/tab using two int values, grade and localtab.
 * The outer class keeps a list of ListItem entries, each with a name, a type, a value and a select
 * flag, all defaulting to empty or zero. Input follows the same pattern as the other request types
 * here. buildInput consults PatchProxy before constructing, getParams returns a fresh map, and
 * toString composes query text.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UgcstationFeedTab
  implements Serializable
{
  /**
   * Starts empty rather than null, so iterating it on a fresh instance yields no tabs.
   */
  public List<ListItem> list = new ArrayList();
  
  public static class Input
    extends InputBase
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int grade;
    public int localtab;
    
    /**
     * Private; buildInput is the only caller, and it passes grade first, then localtab.
     */
    private Input(int grade, int localtab)
    {
      __aClass = UgcstationFeedTab.class;
      __url = "/ugcstation/feed/tab";
      __pid = "ugc";
      __method = 1;
      this.grade = grade;
      this.localtab = localtab;
    }
    
    /**
     * Both arguments are primitives, so both paramTypes entries use Integer.TYPE.
     */
    public static Input buildInput(int grade, int localtab)
    {
      Object[] args = new Object[2];
      args[0] = Integer.valueOf(grade);
      args[1] = Integer.valueOf(localtab);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class intType = Integer.TYPE;
      Class[] paramTypes = new Class[2];
      paramTypes[0] = intType;
      paramTypes[1] = intType;
      PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 18619, paramTypes, Input.class);
      if (proxyResult.isSupported) {
        return (Input)proxyResult.result;
      }
      return new Input(grade, localtab);
    }
    
    @Override
    public Map<String, Object> getParams()
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18617, new Class[0], Map.class);
      if (proxyResult.isSupported) {
        return (Map)proxyResult.result;
      }
      // Values are boxed to Integer. The keys match the field names and the literals in toString.
      HashMap<String, Object> params = new HashMap<>();
      params.put("grade", Integer.valueOf(grade));
      params.put("localtab", Integer.valueOf(localtab));
      return params;
    }
    
    @Override
    public String toString()
    {
      Object value = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18618, new Class[0], String.class);
      if (((PatchProxyResult)value).isSupported) {
        return (String)((PatchProxyResult)value).result;
      }
      value = new StringBuilder();
      // Only ints follow the prefix, so no encoding helper is needed after it. For grade 3 and
      // localtab 1, the text continues with 3&localtab=1.
      com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/ugcstation/feed/tab?&grade=", (StringBuilder)value);
      ((StringBuilder)value).append(grade).append("&localtab=").append(localtab);
      return ((StringBuilder)value).toString();
    }
  }
  
  /**
   * One tab entry; select and tabType default to 0 and both strings to empty.
   */
  public static class ListItem
    implements Serializable
  {
    public int select = 0;
    public String tabName = "";
    public int tabType = 0;
    public String tabValue = "";
  }
}
