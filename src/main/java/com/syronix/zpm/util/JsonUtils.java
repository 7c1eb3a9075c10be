/*
 * Converts between JSON and objects with Gson, chiefly to parse the ZPMBean update response.
 * fromJson4 and toJson4 each build a new Gson and turn any failure into null or "", while
 * serialize uses the shared GsonHolder instance and catches nothing.
 */
package com.syronix.zpm.util;

import jsonadapter.GsonHolder;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zpm.bean.ZPMBean;

public class JsonUtils {
   public static ChangeQuickRedirect changeQuickRedirect;

   public JsonUtils() {
   }

   /**
    * Returns null for a null, empty or malformed string, since every such input goes through
    * fromJson4.
    */
   public static ZPMBean parseZpmBean(String psonObject) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{psonObject}, (Object)null, changeQuickRedirect, true, 30294, new Class[]{String.class}, ZPMBean.class);
      return proxy.isSupported ? (ZPMBean)proxy.result : (ZPMBean)fromJson4(psonObject, ZPMBean.class);
   }

   /**
    * A null object yields "" rather than "null". Non-null objects go through the shared
    * GsonHolder's Gson.
    */
   public static String serialize(Object object) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, (Object)null, changeQuickRedirect, true, 30295, new Class[]{Object.class}, String.class);
      if (proxy.isSupported) {
         return (String)proxy.result;
      } else {
         return object == null ? "" : GsonHolder.getGson().toJson(object);
      }
   }

   /**
    * Returns null when clazz or json is null, when json is empty, or when Gson throws anything,
    * Errors included, so callers must check the result for null.
    */
   public static <T> T fromJson4(String json, Class<T> clazz) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, clazz}, (Object)null, changeQuickRedirect, true, 30298, new Class[]{String.class, Class.class}, Object.class);
      if (proxy.isSupported) {
         return (T)proxy.result;
      } else if (clazz != null && json != null && json.length() != 0) {
         try {
            return (T)(new Gson()).fromJson(json, clazz);
         } catch (Throwable var4) {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Returns "" both for null input and for any Throwable from Gson, so an empty result alone
    * cannot tell a failure from a null object.
    */
   public static String toJson4(Object object) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, (Object)null, changeQuickRedirect, true, 30299, new Class[]{Object.class}, String.class);
      if (proxy.isSupported) {
         return (String)proxy.result;
      } else if (object == null) {
         return "";
      } else {
         try {
            return (new Gson()).toJson(object);
         } catch (Throwable var2) {
            return "";
         }
      }
   }
}
