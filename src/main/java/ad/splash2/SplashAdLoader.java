/*
 * Abstract contract for splash ad loading. Callers pass the activity, the slot, the page and
 * creative ids, optional extra URLs and a log string, and receive the loaded items through the
 * callback.
 */
package ad.splash2;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.syronix.imp.splash.nativ.AdItem;

import java.util.List;

public abstract class SplashAdLoader {

    /**
     * 加载开屏广告的时候触发
     */
    public abstract void loadAds(Activity activity,
                                 String adSlot,
                                 String pageId,
                                 String psId,
                                 String pvId,
                                 String crtvId,
                                 String adxPsIdExtra,
                                 AdExtras adExtras,
                                 String logStr,
                                 ResultCallback<List<? extends AdItem>> callback);

}
