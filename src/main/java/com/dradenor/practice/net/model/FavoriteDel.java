/*
 * Builds the request that removes a favorite by its favorId; the outer class holds the reply's
 * status. The single-field Input uses a private constructor that fixes the routing fields. The two
 * factories and the two overrides each call the PatchProxy hook first and fall back to their own
 * body when isSupported is false.
 */
package com.dradenor.practice.net.model;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FavoriteDel implements Serializable {
  public int status = 0;

  public static class Input extends InputBase {
    public static final String URL = "/practice/favorite/del";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String favorId;

    /**
     * Reachable only through buildInput or buildWebSocketInput. favorId is stored as given,
     * including null.
     */
    private Input(String favorId) {
      __aClass = com.dradenor.practice.net.model.FavoriteDel.class;
      __url = URL;
      __pid = "apiprac";
      __method = 1;
      this.favorId = favorId;
    }


    public static Input buildInput(String favorId){
      Input model;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{favorId}, null, changeQuickRedirect, true, 51306, new Class[]{String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(favorId);
      }
      return model;
    }

    /**
     * Returns the same result as buildInput; the separate hook id lets the two factories be
     * replaced independently.
     */
    public static Input buildWebSocketInput(String favorId){
      Input model;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{favorId}, null, changeQuickRedirect, true, 51307, new Class[]{String.class}, Input.class);
      if (result.isSupported){
        model = (Input) result.result;
      }else{
        model = new Input(favorId);
      }
      return model;
    }
    
    @Override
    public Map<String, Object> getParams() {
      Map model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51304, new Class[0], Map.class);
      if (result.isSupported){
        model = (Map) result.result;
      }else{
        // One-entry map; a null favorId produces a key with a null value, not a missing key.
        HashMap<String,Object> map = new HashMap();
        map.put("favorId",favorId);
        model = map;
      }
      return model;

    }
    
    @Override
    public String toString() {
      String model;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51305, new Class[0], String.class);
      if (result.isSupported){
        model = (String) result.result;
      }else{
          StringBuilder strBuilder = new StringBuilder();
          // With a single parameter, the query key sits in the path literal itself, so the last
          // call only adds the value and returns the string.
          StringHelper.appendEncoded(__pid, "/practice/favorite/del?&favorId=", strBuilder);
          model = RatingBundleReader.appendConverted(favorId, strBuilder);
      }
      return model;
    }
    
  }
}
