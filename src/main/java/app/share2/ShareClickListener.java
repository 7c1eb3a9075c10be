/*
 * Click handler for a share option. It dismisses the dialog, logs a stat event, packs its nine
 * stored share options into SearchShareMediaParams, and installs a SearchParamBuiltShareStrategy
 * on the activity before calling share(). All values are fixed at construction, so each click
 * reuses the same options.
 */
package app.share2;

import android.app.Dialog;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.share.SearchParamBuiltShareStrategy;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

public final class ShareClickListener implements View.OnClickListener {

   /**
    * Channel code passed as is into SearchShareMediaParams; this class does not interpret it.
    */
   public final int shareType;

   public final AbstractSearchV2Activity activity;

   /**
    * Dismissed on each click that passes the patch hooks, before logging.
    */
   public final Dialog dialog;

   public final boolean showLink;

   public final boolean showQr;

   public final int source;

   public final String url;

   public final String extra;

   public final String content;

   public final String title;

   public final boolean hasImage;

   public ShareClickListener(
      Dialog dialog,
      AbstractSearchV2Activity activity,
      boolean hasImage,
      String title,
      String content,
      boolean showQr,
      boolean showLink,
      int shareType,
      String url,
      int source,
      String extra) {
      this.dialog = dialog;
      this.activity = activity;
      this.hasImage = hasImage;
      this.title = title;
      this.content = content;
      this.showQr = showQr;
      this.showLink = showLink;
      this.shareType = shareType;
      this.url = url;
      this.source = source;
      this.extra = extra;
   }

   @Override
   public final void onClick(View view) {
      // The first hook covers the whole click, including dialog and view, through
      // SocialMediaShareUtils' static slot; booleans travel as Byte 1 or 0.
      if (PatchProxy.proxy(new Object[]{dialog, activity, new Byte(hasImage ? (byte) 1 : (byte) 0), title, content,
            new Byte(showQr ? (byte) 1 : (byte) 0), new Byte(showLink ? (byte) 1 : (byte) 0), new Integer(shareType), url,
            new Integer(source), extra, view}, null, SocialMediaShareUtils.changeQuickRedirect, true, 8252,
            new Class[]{Dialog.class, AbstractSearchV2Activity.class, boolean.class, String.class, String.class,
            boolean.class, boolean.class, int.class, String.class, int.class, String.class, View.class},
            void.class).isSupported) {
         return;
      }
      try {
         // Any exception from dismiss is swallowed, so logging and sharing still run.
         dialog.dismiss();
      } catch (Exception e) {}
      StatKt.log("GS3_213");
      SocialMediaShareUtils utils = SocialMediaShareUtils.INSTANCE;
      // The second hook is an instance hook on the SocialMediaShareUtils singleton and omits
      // dialog and view.
      if (PatchProxy.proxy(new Object[]{activity, new Byte(hasImage ? (byte) 1 : (byte) 0), title, content,
            new Byte(showQr ? (byte) 1 : (byte) 0), new Byte(showLink ? (byte) 1 : (byte) 0), new Integer(shareType), url,
            new Integer(source), extra}, utils, SocialMediaShareUtils.changeQuickRedirect, false, 8236,
            new Class[]{AbstractSearchV2Activity.class, boolean.class, String.class, String.class, boolean.class,
            boolean.class, int.class, String.class, int.class, String.class}, void.class).isSupported) {
         return;
      }
      // SearchShareMediaParams takes its arguments in a different order from this constructor: content
      // comes after shareType.
      SearchShareMediaParams config = new SearchShareMediaParams(hasImage, title, showQr, showLink, shareType, content, url, source, extra);
      // Stores the strategy on the activity, then calls share(); each click replaces the strategy.
      activity.pendingShareStrategy = new SearchParamBuiltShareStrategy(config);
      activity.share();
   }
}
