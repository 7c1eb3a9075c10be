/*
 * Static helpers: one reads a boolean from a Parcel and works on runtimes with or without
 * Parcel.readBoolean, and one reports an IP address.
 */
package com.baidu.homework.common.utils.privacy;

import android.annotation.SuppressLint;
import android.os.Parcel;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class ApiReplaceRule {
   public static ChangeQuickRedirect changeQuickRedirect;

   @SuppressLint("NewApi")
   public static boolean getParcelBoolean(Parcel dest) {
       PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest}, null, changeQuickRedirect, true, 21690, new Class[]{Parcel.class}, Boolean.TYPE);
       if (proxy.isSupported) {
           return (Boolean) proxy.result;
       }
       boolean val;
       try {
           val = dest.readBoolean();
       } catch (NoSuchMethodError e) {
           val = dest.readInt() != 0;
       }
       return val;
   }

   public static int ipAddress() {
       // Always 0, whatever the device's real address.
       return 0;
   }
}
