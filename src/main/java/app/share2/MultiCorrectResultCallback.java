/*
 * Kotlin callback that shares the multi-search correction answer with scene info built from the
 * received params, or starts the default share.
 */
package app.share2;

import android.app.Activity;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.share.SearchParamShareStrategy;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import app.share.FeShareParamsData;

import kotlin.jvm.functions.Function1;

/**
 * Receives share params from the web page. It shares them with scene info only when they are present
 * and support it;
 * otherwise it falls back to the default share.
 */
public final class MultiCorrectResultCallback implements Function1 {

   /**
    * Must be a NewV2CorrectMultiSearchActivity, since both branches cast it; another subclass
    * throws ClassCastException.
    */
   public final AbstractSearchV2Activity activity;

   /**
    * Passed unchanged to shareAnswer as the query.
    */
   public final String query;

   public MultiCorrectResultCallback(
      AbstractSearchV2Activity activity,
      String query) {
      this.activity = activity;
      this.query = query;
   }

   @Override
   public final Object invoke(Object obj) {
      FeShareParamsData feShareParamsData = (FeShareParamsData) obj;
      // The patch hook reuses SearchParamShareStrategy's slot; a patch that handles the call
      // supplies the Unit result.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte((byte) 1), query, feShareParamsData}, null,
         SearchParamShareStrategy.changeQuickRedirect, true, 8195,
         new Class[]{Activity.class, boolean.class, String.class, FeShareParamsData.class}, Unit.class);
      if (result.isSupported) {
         return (Unit) result.result;
      }
      // Both checks must hold: non-null params with supportDyXhs false take the default path, just
      // as null params do. On the share path the second shareAnswer argument is fixed to true,
      // because the gate has already proved it.
      if (feShareParamsData != null && feShareParamsData.getSupportDyXhs()) {
         ((NewV2CorrectMultiSearchActivity) activity).shareAnswer(true, true, query, SocialMediaShareUtils.INSTANCE.buildSceneInfo(activity,
            feShareParamsData.getHasAnalysis(), feShareParamsData.getFeCurIndex(), feShareParamsData.getScene(), feShareParamsData.getSceneTag(),
            feShareParamsData.getForbiddenReqMarket(), feShareParamsData.getAiExif()), feShareParamsData.isAiIcon(), feShareParamsData.getProduceId());
      } else {
         ((NewV2CorrectMultiSearchActivity) activity).startDefaultShare();
      }
      // Unit.INSTANCE satisfies Function1's Object return.
      return Unit.INSTANCE;
   }
}
