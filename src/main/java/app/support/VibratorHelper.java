/*
 * Looks up the device vibrator and runs one vibration of a given length, with each step guarded by
 * a check for the vibrate permission. getVibrator picks the lookup by platform level:
 * VibratorManager from API S, the vibrator service before that. vibrate falls back to getVibrator
 * when no Vibrator is passed, and vibrateBriefly calls vibrate with 200 ms. Each method first
 * offers its call to the patch redirect and returns early when that redirect handles it.
 */
package app.support;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import ai.VibrationEffectFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.PermissionCheck;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

public final class VibratorHelper {
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Returns null for a null context, a missing vibrate permission, a service of an unexpected
    * type, or an exception raised during the lookup.
    */
   @Nullable
   @JvmStatic
   public static final Vibrator getVibrator(@Nullable Context context) {
      Object[] objArr = {context};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] clsArr = new Class[1];
      clsArr[0] = Context.class;

      PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(objArr, null, redirect, true, 26939, clsArr, Vibrator.class);
      if (patchProxyResultProxy.isSupported) {
         return (Vibrator) patchProxyResultProxy.result;
      }
      try {
         if (context != null) {
            String str = "android.permission.VIBRATE";
            if (PermissionCheck.hasPermissions(context, str)) {
               // VIBRATOR_MANAGER_SERVICE and VibratorManager exist only from API S, so older
               // levels read the vibrator service directly.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                  Object systemService = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                  VibratorManager manager;
                  // The instanceof check also turns a null service into a null manager, which
                  // leads to the null return below.
                  if (systemService instanceof VibratorManager) {
                     manager = (VibratorManager) systemService;
                  } else {
                     manager = null;
                  }
                  if (manager != null) {
                     return manager.getDefaultVibrator();
                  }
               } else {
                  Object systemService = context.getSystemService(Context.VIBRATOR_SERVICE);
                  if (systemService instanceof Vibrator) {
                     return (Vibrator) systemService;
                  }
               }
            }
         }
         return null;
      } catch (Exception ignored) {
         return null;
      }
   }

   /**
    * Does nothing for a null context or when the vibrate permission is missing. A caller-supplied
    * vibrator only passes the permission check here, while a looked-up one was already checked in
    * getVibrator.
    */
   @JvmStatic
   @JvmOverloads
   public static final void vibrate(@Nullable Context context, @Nullable Vibrator vibrator, long duration) {
      Object[] objArr = {context, vibrator, new Long(duration)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] clsArr = new Class[3];
      clsArr[0] = Context.class;
      clsArr[1] = Vibrator.class;
      clsArr[2] = Long.TYPE;
      PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(objArr, null, redirect, true, 26937, clsArr, Void.TYPE);
      if (patchProxyResultProxy.isSupported) {
         return;
      }
      if (context == null) {
         return;
      }
      // A null vibrator is replaced by a lookup, which can itself return null; each vibrate call
      // below checks for that.
      if (vibrator == null) {
         vibrator = getVibrator(context);
      }
      String str = "android.permission.VIBRATE";

      if (PermissionCheck.hasPermissions(context, str)) {
         // From API O the duration is wrapped in an effect from
         // VibrationEffectFactory.createOneShotEffect; older levels pass the duration in
         // milliseconds straight to vibrate(long).
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrator != null) {
               vibrator.vibrate(VibrationEffectFactory.createOneShotEffect(duration));
            }
         } else if (vibrator != null) {
            vibrator.vibrate(duration);
         }
      }
   }

   public static void vibrateBriefly(Context context, Vibrator vibrator) {
      Object[] objArr = {context,vibrator,new Long(0),new Integer(4),null};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      Class[] clsArr = new Class[5];
      clsArr[0] = Context.class;
      clsArr[1] = Vibrator.class;
      clsArr[2] = Long.TYPE;
      clsArr[3] = Integer.TYPE;
      clsArr[4] = Object.class;
      PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(objArr, null, redirect, true, 26938, clsArr, Void.TYPE);
      if (patchProxyResultProxy.isSupported) {
         return;
      }
      // Passes the caller's vibrator, which may be null, together with a fixed 200 ms duration.
      vibrate(context, vibrator, 200L);
   }
}
