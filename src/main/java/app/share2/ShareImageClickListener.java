/*
 * Handles clicks in an image share dialog. A channel button closes the dialog, shows a waiting
 * dialog and captures a page into a new file under the image directory. The capture result goes to
 * FileSaveCallback, which queues an ImageSaveTask, whose post calls shareSavedFile to send the
 * file to the channel. The channel code set on click travels unchanged through both callbacks.
 */
package app.share2;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.common.utils.DeviceUtil;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.common.video_sdk.shortvideo.LazyValueProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.dialog2.DialogFactory;

import app.webshare.WebViewHelper;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareImageClickListener implements View.OnClickListener {

   /**
    * Robust patch slot, shared with FileSaveCallback's static hook and with shareSavedFile.
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   @NotNull
   public final AbstractSearchV2Activity activity;

   @Nullable
   public final String shareTitle;

   @Nullable
   public final String shareContent;

   /**
    * Kotlin Lazy built in the constructor; its value is created on the first getHelper call,
    * cached, and cast to DialogFactory.
    */
   @NotNull
   public final Lazy helper;

   public ShareImageClickListener(
      @NotNull AbstractSearchV2Activity activity,
      @Nullable String shareTitle,
      @Nullable String shareContent) {
      this.activity = activity;
      this.shareTitle = shareTitle;
      this.shareContent = shareContent;
      this.helper = LazyKt.lazy(new LazyValueProvider(3));
   }

   /**
    * Static so that ImageSaveTask can call it with the listener. Codes map to 0 shareToWxFriend, 1
    * shareToWxCircle, 2 shareToQQ and 3 shareToQzone, each tagged "SearchResultV3". Any other
    * code, say 4, shares nothing.
    */
   public static final void shareSavedFile(ShareImageClickListener listener, int shareType, File file) {
      if (PatchProxy.proxy(new Object[]{listener, new Integer(shareType), file}, null, changeQuickRedirect, true, 8210,
            new Class[]{ShareImageClickListener.class, int.class, File.class}, void.class).isSupported) {
         return;
      }
      AbstractSearchV2Activity activity = listener.activity;
      // The second hook is an instance hook on the listener; both hooks must pass before any
      // share.
      if (PatchProxy.proxy(new Object[]{new Integer(shareType), file}, listener, changeQuickRedirect, false, 8206,
            new Class[]{int.class, File.class}, void.class).isSupported) {
         return;
      }
      if (shareType == 0) {
         ShareUtilsFacade.shareToWxFriend(activity, file, "SearchResultV3", "", null);
         return;
      }

      if (shareType == 1) {
         ShareUtilsFacade.shareToWxCircle(activity, file, "SearchResultV3", "", null);
         return;
      }

      if (shareType == 2) {
         ShareUtilsFacade.shareToQQ(activity, file, "SearchResultV3", "");
         return;
      }

      if (shareType == 3) {
         ShareUtilsFacade.shareToQzone(activity, file, "SearchResultV3", "");
      }
   }

   @NotNull
   public final DialogFactory getHelper() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8201, new Class[0],
         DialogFactory.class);
      if (result.isSupported) {
         return (DialogFactory) result.result;
      }
      return (DialogFactory) helper.getValue();
   }

   public final void saveImage(int shareType) {
      if (PatchProxy.proxy(new Object[]{new Integer(shareType)}, this, changeQuickRedirect, false, 8205,
            new Class[]{int.class}, void.class).isSupported) {
         return;
      }
      // Each call builds a new File in the IMAGE directory from the "zyb_" prefix and
      // DeviceUtil.createFileName().
      File directory = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
      File imageFile = new File(directory, androidx.constraintlayout.core.motion.key.PrefixText.b("zyb_", DeviceUtil.createFileName()));
      BaseActivity baseActivity = this.activity;
      // ImageSaveTask.post is where this waiting dialog is dismissed.
      baseActivity.getDialogUtils().showWaitingDialog(baseActivity, "");
      // shareContent travels as fileName and ends up in ExifWriter.write. shareTitle is the page
      // url loadAndCapture loads and captures.
      FileSaveCallback callback = new FileSaveCallback(imageFile, this.shareContent, this, shareType);
      WebViewHelper.loadAndCapture(baseActivity, this.shareTitle, imageFile, callback);
   }

   /**
    * Exposes the activity as a plain Activity; ImageSaveTask uses it to reach the waiting dialog.
    */
   @NotNull
   public final Activity getContext() {
      return this.activity;
   }

   @Override
   public final void onClick(@Nullable View view) {
      if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8204, new Class[]{View.class},
            void.class).isSupported) {
         return;
      }
      // A null view leaves viewId null, so no branch matches and the click is ignored.
      Integer viewId;
      if (view != null) {
         viewId = view.getId();
      } else {
         viewId = null;
      }

      // Each channel button first closes the share dialog, then saves with its code: id 2131301128
      // gives 2, 2131301126 gives 0, 2131301129 gives 3 and 2131301127 gives 1. Id 2131297230 only
      // closes the dialog, and unknown ids do nothing.
      if (viewId != null && viewId.intValue() == 2131301128) {
         this.getHelper().dismissDialog();
         this.saveImage(2);
      } else if (viewId != null && viewId.intValue() == 2131301126) {
         this.getHelper().dismissDialog();
         this.saveImage(0);
      } else if (viewId != null && viewId.intValue() == 2131301129) {
         this.getHelper().dismissDialog();
         this.saveImage(3);
      } else if (viewId != null && viewId.intValue() == 2131301127) {
         this.getHelper().dismissDialog();
         this.saveImage(1);
      } else if (viewId != null && viewId.intValue() == 2131297230) {
         this.getHelper().dismissDialog();
      }
   }
}
