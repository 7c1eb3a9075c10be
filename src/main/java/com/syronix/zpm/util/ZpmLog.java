/*
 * Static logging helpers that forward a message and its format arguments to one shared logger
 * named "ZPMLogcat": debug goes to its d method and error to its e method, unless PatchProxy
 * supplies a replacement.
 */
package com.syronix.zpm.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

public class ZpmLog {
   public static ChangeQuickRedirect changeQuickRedirect;
   private static final Logger logger = LoggerFactory.getLogger("ZPMLogcat");

   public ZpmLog() {
   }

   public static void debug(String message, Object... args) {
      if (!PatchProxy.proxy(new Object[]{message, args}, (Object)null, changeQuickRedirect, true, 30300, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
         logger.d(message, args);
      }
   }

   public static void error(String message, Object... args) {
      if (!PatchProxy.proxy(new Object[]{message, args}, (Object)null, changeQuickRedirect, true, 30302, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
         logger.e(message, args);
      }
   }
}
