/*
 * Kotlin callback that turns received share params into a share on the multi-search correction
 * page, or starts the default share when none arrive.
 */
package app.share2;

import android.app.Activity;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.share.SearchDefaultShareStrategy;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import app.share.FeShareParamsData;

import kotlin.jvm.functions.Function1;

/**
 * Differs from MultiCorrectResultCallback: any non-null params are shared, and their supportDyXhs
 * flag is passed to shareAnswer (show the result page) instead of gating the share.
 */
public final class MultiCorrectCallback implements Function1 {

   /**
    * Must be a NewV2CorrectMultiSearchActivity; invoke casts it, and a different subclass throws
    * ClassCastException.
    */
   public final AbstractSearchV2Activity activity;

   /**
    * Forwarded unchanged to shareAnswer.
    */
   public final String query;

   public MultiCorrectCallback(
      AbstractSearchV2Activity activity,
      String query) {
      this.activity = activity;
      this.query = query;
   }

   @Override
   public final Object invoke(Object obj) {
      FeShareParamsData feShareParamsData = (FeShareParamsData) obj;
      // The patch hook uses SearchDefaultShareStrategy's slot; the Byte 1 fills the boolean
      // position in the hooked signature.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte((byte) 1), query, feShareParamsData}, null,
         SearchDefaultShareStrategy.changeQuickRedirect, true, 8198,
         new Class[]{Activity.class, boolean.class, String.class, FeShareParamsData.class}, Unit.class);
      if (result.isSupported) {
         return (Unit) result.result;
      }
      // Example: params with supportDyXhs false still reach shareAnswer, with false as its second
      // argument; only null params fall back to startDefaultShare. Scene info is built from six
      // param fields.
      if (feShareParamsData != null) {
         ((NewV2CorrectMultiSearchActivity) activity).shareAnswer(true, feShareParamsData.getSupportDyXhs(), query,
            SocialMediaShareUtils.INSTANCE.buildSceneInfo(activity, feShareParamsData.getHasAnalysis(), feShareParamsData.getFeCurIndex(),
            feShareParamsData.getScene(), feShareParamsData.getSceneTag(), feShareParamsData.getForbiddenReqMarket(),
            feShareParamsData.getAiExif()), feShareParamsData.isAiIcon(), feShareParamsData.getProduceId());
      } else {
         ((NewV2CorrectMultiSearchActivity) activity).startDefaultShare();
      }
      // Function1 requires an Object return, so Kotlin's Unit singleton is returned.
      return Unit.INSTANCE;
   }
}
