/*
 * Receives the capture result code and, when it is 0, queues an ImageSaveTask that carries the
 * same file, text, listener and share type.
 */
package app.share2;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

public final class FileSaveCallback implements ResultCallback {

   public final int shareType;

   public final ShareImageClickListener owner;

   public final String fileName;

   public final File file;

   public FileSaveCallback(
      File file,
      String fileName,
      ShareImageClickListener owner,
      int shareType) {
      this.file = file;
      this.fileName = fileName;
      this.owner = owner;
      this.shareType = shareType;
   }

   /**
    * A Robust patch registered under ShareImageClickListener's hook replaces this body. Otherwise
    * a null or non-zero code, say 1, stops here, so no EXIF write or share follows. A non-Integer
    * argument throws ClassCastException.
    */
   @Override
   public final void callback(Object obj) {
      Integer num = (Integer) obj;
      // 0 表示图片已保存成功
      if (!PatchProxy.proxy(new Object[]{file, fileName, owner, new Integer(shareType), num}, null,
            ShareImageClickListener.changeQuickRedirect, true, 8209,
            new Class[]{File.class, String.class, ShareImageClickListener.class, int.class, Integer.class}, void.class).isSupported
            && num != null && num.intValue() == 0) {
         TaskExecutor.submit(new ImageSaveTask(file, fileName, owner, shareType));
      }
   }
}
