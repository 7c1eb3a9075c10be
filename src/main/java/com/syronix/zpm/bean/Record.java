/*
 * Holds one downloadable module's state (full and diff package URLs, hashes, sizes, version and
 * download status) and copies that state from another Record or from a server ZPMBean module. The
 * status field takes the four constants declared below: markFinish moves it to FINISHED, and
 * checkResourceDownloadEnable reads it together with the url and the module file cache to decide
 * whether a download is still needed. Most methods first call PatchProxy.proxy and, when its
 * result reports isSupported, return that result instead of running their own body.
 */
package com.syronix.zpm.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zpm.util.CacheFileUtil;

public class Record {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Values stored in status: checkResourceDownloadEnable treats 1 and 2 as pending and 4 as
    * retryable only when httpErrorRetry is set, and markFinish writes 3.
    */
   public static final int DOWNLOAD_AT_ONCE = 1;
   public static final int DOWNLOAD_LAZY = 2;
   public static final int FINISHED = 3;
   public static final int ERROR = 4;
   public String name;
   public long upversion;
   public int diffMode;
   public String net;
   public int autoUpdate;
   /**
    * On a default-constructed Record these strings start empty rather than null, so a Record with
    * no url makes checkResourceDownloadEnable return false.
    */
   public String url = "";
   public String hash = "";
   public int size;
   public String dUrl = "";
   public String dHash = "";
   public int diffSize;
   public boolean isManageResource;
   public String filePath;
   public boolean unClean;
   public int status;
   public boolean httpErrorRetry;
   /**
    * Set by markTaskDownloading and cleared by markFinish; being transient, it is skipped by Java
    * and Gson serialization.
    */
   public transient boolean taskDownloading;

   public Record() {
   }

   public Record(String name, long upversion, int diffMode, String net, int autoUpdate, String url, String hash, int size, String dUrl, String dHash, int diffSize, int status, boolean httpErrorRetry, boolean isManageResource, String filePath, boolean unClean) {
      this.name = name;
      this.upversion = upversion;
      this.diffMode = diffMode;
      this.net = net;
      this.autoUpdate = autoUpdate;
      this.url = url;
      this.hash = hash;
      this.size = size;
      this.dUrl = dUrl;
      this.dHash = dHash;
      this.diffSize = diffSize;
      this.status = status;
      this.httpErrorRetry = httpErrorRetry;
      this.isManageResource = isManageResource;
      this.filePath = filePath;
      this.unClean = unClean;
   }

   /**
    * Copies src field by field except taskDownloading, so the copy starts with that flag false.
    */
   public static Record clone(Record src) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, (Object)null, changeQuickRedirect, true, 30139, new Class[]{Record.class}, Record.class);
      if (proxy.isSupported) {
         return (Record)proxy.result;
      } else {
         Record r = new Record();
         r.name = src.name;
         r.upversion = src.upversion;
         r.diffMode = src.diffMode;
         r.net = src.net;
         r.autoUpdate = src.autoUpdate;
         r.url = src.url;
         r.hash = src.hash;
         r.size = src.size;
         r.dUrl = src.dUrl;
         r.dHash = src.dHash;
         r.diffSize = src.diffSize;
         r.status = src.status;
         r.httpErrorRetry = src.httpErrorRetry;
         r.isManageResource = src.isManageResource;
         r.filePath = src.filePath;
         r.unClean = src.unClean;
         return r;
      }
   }

   /**
    * Maps moduleName to name, updateVersion to upversion, and diffUrl and diffHash to dUrl and
    * dHash. status and httpErrorRetry are not set, so they keep 0 and false, and the module's
    * version, updateTime and config strings are dropped.
    */
   public static Record clone(ZPMBean.Data.Module module) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{module}, (Object)null, changeQuickRedirect, true, 30140, new Class[]{ZPMBean.Data.Module.class}, Record.class);
      if (proxy.isSupported) {
         return (Record)proxy.result;
      } else {
         Record rr = new Record();
         rr.name = module.moduleName;
         rr.upversion = module.updateVersion;
         rr.diffMode = module.diffMode;
         rr.net = module.net;
         rr.autoUpdate = module.autoUpdate;
         rr.url = module.url;
         rr.hash = module.hash;
         rr.size = module.size;
         rr.dUrl = module.diffUrl;
         rr.dHash = module.diffHash;
         rr.diffSize = module.diffSize;
         rr.filePath = module.filePath;
         rr.isManageResource = module.isManageResource;
         rr.unClean = module.unClean;
         return rr;
      }
   }

   /**
    * Overwrites target in place with every field of src, including taskDownloading, and returns
    * that same target; this method has no PatchProxy check.
    */
   public static Record cloneTargetRecord(Record src, Record target) {
      target.name = src.name;
      target.upversion = src.upversion;
      target.diffMode = src.diffMode;
      target.net = src.net;
      target.autoUpdate = src.autoUpdate;
      target.url = src.url;
      target.hash = src.hash;
      target.size = src.size;
      target.dUrl = src.dUrl;
      target.dHash = src.dHash;
      target.diffSize = src.diffSize;
      target.status = src.status;
      target.taskDownloading = src.taskDownloading;
      target.httpErrorRetry = src.httpErrorRetry;
      target.isManageResource = src.isManageResource;
      target.filePath = src.filePath;
      target.unClean = src.unClean;
      return target;
   }

   public String toString() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30141, new Class[0], String.class);
      return proxy.isSupported ? (String)proxy.result : "Record{name='" + this.name + '\'' + ", version=" + this.upversion + ", url='" + this.url + '\'' + ", hash='" + this.hash + '\'' + ", dUrl='" + this.dUrl + '\'' + ", dHash='" + this.dHash + '\'' + ", status=" + this.status + ", httpErrorRetry=" + this.httpErrorRetry + '}';
   }

   /**
    * Joins name and upversion with an underscore: name "home" and upversion 12 give "home_12", and
    * a null name gives "null_12".
    */
   public String getPrimaryKey() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30142, new Class[0], String.class);
      return proxy.isSupported ? (String)proxy.result : String.format("%s_%s", this.name, this.upversion);
   }

   /**
    * True for a non-empty url whose status is DOWNLOAD_AT_ONCE or DOWNLOAD_LAZY, whose status is
    * ERROR with httpErrorRetry set, or which has no cached module file for this url and name. A
    * FINISHED record with its file present gives false; the same record with the file gone gives
    * true.
    */
   public boolean checkResourceDownloadEnable() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30143, new Class[0], Boolean.TYPE);
      if (proxy.isSupported) {
         return (Boolean)proxy.result;
      }
      // All three conditions are evaluated, so the cache lookup always runs for a non-empty url.
      boolean pending = !TextUtils.isEmpty(this.url) && (this.status == 2 || this.status == 1);
      boolean retryAfterError = !TextUtils.isEmpty(this.url) && this.status == 4 && this.httpErrorRetry;
      boolean fileMissing = !TextUtils.isEmpty(this.url) && CacheFileUtil.getModuleFile(this.url, this.name) == null;
      return pending || retryAfterError || fileMissing;
   }

   public void markTaskDownloading() {
      this.taskDownloading = true;
   }

   public boolean isTaskDownloading() {
      return this.taskDownloading;
   }

   /**
    * After this call isTaskDownloading reports false.
    */
   public void markFinish() {
      this.status = 3;
      this.taskDownloading = false;
   }
}
