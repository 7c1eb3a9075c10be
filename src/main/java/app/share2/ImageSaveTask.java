/*
 * Background task that writes the text passed as fileName into the captured image's EXIF user
 * comment. On completion it dismisses the waiting dialog and hands the file to
 * ShareImageClickListener.shareSavedFile for the chosen channel. All four final fields are copied
 * unchanged from FileSaveCallback.
 */
package app.share2;

import com.baidu.homework.activity.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.TaskExecutor;

import app.webshare.ExifWriter;

import java.io.File;

public final class ImageSaveTask extends TaskExecutor.TaskCallback {

   /**
    * Robust patch slot; when a patch is installed, the proxy calls below run it instead of the
    * original bodies.
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   public final int shareType;

   public final ShareImageClickListener owner;

   public final String fileName;

   public final File file;

   public ImageSaveTask(
      File file,
      String fileName,
      ShareImageClickListener owner,
      int shareType) {
      this.file = file;
      this.fileName = fileName;
      this.owner = owner;
      this.shareType = shareType;
   }

   @Override
   public final void post(Object obj) {
      if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8214, new Class[]{Object.class},
            void.class).isSupported) {
         return;
      }
      // Casts to Boolean, the type work returns; a null argument would throw here, outside the
      // try.
      boolean saved = ((Boolean) obj).booleanValue();
      ShareImageClickListener listener = owner;
      if (PatchProxy.proxy(new Object[]{new Byte(saved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8212,
            new Class[]{boolean.class}, void.class).isSupported) {
         return;
      }
      // Errors from dismissing the dialog or from sharing are caught and printed, so they do not
      // escape post.
      try {
         if (listener.getContext() instanceof BaseActivity) {
            ((BaseActivity) listener.getContext()).getDialogUtils().dismissWaitingDialog();
         }
         ShareImageClickListener.shareSavedFile(listener, shareType, file);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final Object work() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8213, new Class[0],
         Object.class);
      if (result.isSupported) {
         return result.result;
      }
      // A second hook, typed Boolean, gets a chance before the real write.
      PatchProxyResult booleanResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8211,
         new Class[0], Boolean.class);
      if (booleanResult.isSupported) {
         return (Boolean) booleanResult.result;
      }
      // Any exception from the EXIF write becomes FALSE instead of propagating; success yields
      // TRUE.
      try {
         ExifWriter.writeUserComment(file, fileName);
      } catch (Exception e) {
         e.printStackTrace();
         return Boolean.FALSE;
      }
      return Boolean.TRUE;
   }
}
