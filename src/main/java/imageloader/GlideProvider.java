/*
 * Hands out Glide's request manager for a context, cast to ImageRequestManager, unless a Robust
 * patch supplies the result instead.
 */
package imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GlideProvider {

     public static ChangeQuickRedirect changeQuickRedirect;

     @NonNull
     public static ImageRequestManager getRequestManager(@NonNull Context context) {
          Object[] args = new Object[]{context};
          ChangeQuickRedirect redirect = changeQuickRedirect;
          Class contextClass = Context.class;
          boolean isStatic = true;
          Class returnType = ImageRequestManager.class;
          Class[] paramTypes = new Class[]{contextClass};
          // The null target and isStatic true mark this as a static call; when the patch redirect
          // reports the call supported, its result replaces the Glide lookup.
          PatchProxyResult result = PatchProxy.proxy(args, (Object) null, redirect, isStatic, 17400, paramTypes, returnType);
          if (!result.isSupported) {
               return (ImageRequestManager) Glide.with(context);
          } else {
               return (ImageRequestManager) result.result;
          }
     }
}
