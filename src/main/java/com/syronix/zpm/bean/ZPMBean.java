/*
 * Models the update response that JsonUtils.parseZpmBean fills from JSON: an error number and
 * string, plus a Data block with app metadata and a map of Module entries. Module identity rests
 * on moduleName alone, so equals and hashCode treat two modules with the same name as equal
 * whatever their versions or URLs.
 */
package com.syronix.zpm.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ZPMBean {
   public static ChangeQuickRedirect changeQuickRedirect;
   public int errNo;
   public String errstr;
   public Data data;

   public ZPMBean(int errNo, String errstr, Data data) {
      this.errNo = errNo;
      this.errstr = errstr;
      this.data = data;
   }

   /**
    * Builds a placeholder response with errNo 1, duration 120, updateVersion 0, empty app, desc
    * and updateTime strings, and an empty, mutable HashMap of modules.
    */
   public static ZPMBean createDebugBean() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 30144, new Class[0], ZPMBean.class);
      return proxy.isSupported ? (ZPMBean)proxy.result : new ZPMBean(1, "1970-01-01 08:00:00", new Data("", "", 120, "", 0L, new HashMap()));
   }

   public static class Data {
      public String app;
      public String desc;
      public int duration;
      public String updateTime;
      public long updateVersion;
      /**
       * Record.clone(Module) converts a Module from this map into a download Record.
       */
      public Map<String, Module> modules;

      public Data(String app, String desc, int duration, String updateTime, long updateVersion, Map<String, Module> modules) {
         this.app = app;
         this.desc = desc;
         this.duration = duration;
         this.updateTime = updateTime;
         this.updateVersion = updateVersion;
         this.modules = modules;
      }

      public static class Module {
         public static ChangeQuickRedirect changeQuickRedirect;
         public String moduleName;
         public String version;
         public String url;
         public String hash;
         public int size;
         public int autoUpdate;
         public String updateTime;
         public String vdataConfig;
         public String mdataConfig;
         public String net;
         public long updateVersion;
         public String diffUrl;
         public String diffHash;
         public int diffSize;
         public int diffMode;
         public boolean isManageResource;
         public String filePath;
         public boolean unClean;

         public Module() {
         }

         /**
          * Equal when o is the same object, or has exactly the same runtime class and an equal
          * moduleName. A subclass instance never equals a plain Module.
          */
         public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 30145, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
               return (Boolean)proxy.result;
            } else if (this == o) {
               return true;
            } else if (o != null && this.getClass() == o.getClass()) {
               Module module = (Module)o;
               return this.moduleName.equals(module.moduleName);
            } else {
               return false;
            }
         }

         /**
          * Hashes only moduleName, matching equals, so modules that are equal share a hash code.
          */
         public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30146, new Class[0], Integer.TYPE);
            return proxy.isSupported ? (Integer)proxy.result : Objects.hash(new Object[]{this.moduleName});
         }
      }
   }
}
