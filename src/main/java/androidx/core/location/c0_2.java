/*
 * Runs one of three tasks picked by the kind code from the constructor, casting three untyped
 * arguments per kind. Kind 0 forwards a platform GNSS status to a compat callback, and kind 1
 * throws. Every other kind has the activity build a search record from a FuseResultV2, then saves
 * it in the background together with image data from the model.
 */
package androidx.core.location;

import android.location.GnssStatus;

import app.search.cache.SearchRecordCache;
import app.search.cache2.ImgDataModel;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public final class c0_2 implements Runnable {
    public final int b0;
    public final Object e0;
    public final Object f0;
    public final Object g0;

    @Override
    public final void run() {
        switch (b0) {
            case 0:
                // The GNSS status reaches the callback on the executor it was registered with.
                ((GnssStatusCompat.Callback) e0).onSatelliteStatusChanged(GnssStatusCompat.wrap((GnssStatus) g0));
                break;
            case 1:
                throw new UnsupportedOperationException("kind 1 is kept inline in the OAID callback of AppDeepLinkStat.dotImpl");
            default: {
                NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity = (NewV2CorrectMultiSearchActivity) e0;
                // The variable is declared as SearchResultV2 but the cast is to FuseResultV2, so a
                // result of any other type fails here with ClassCastException.
                SearchResultV2 fuseResultV2 = (FuseResultV2) f0;
                FuseMultiV2Model fuseMultiV2Model = (FuseMultiV2Model) g0;
                // Robust hot-fix hook: the body runs only when no patch handles the call
                if (!PatchProxy.proxy(new Object[]{newV2CorrectMultiSearchActivity, fuseResultV2, fuseMultiV2Model},
                        null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8010,
                        new Class[]{NewV2CorrectMultiSearchActivity.class, FuseResultV2.class, FuseMultiV2Model.class},
                        void.class).isSupported) {
                    SearchRecordModel searchRecordModel = newV2CorrectMultiSearchActivity.buildRecordModel(fuseResultV2);
                    // The record's sid is replaced with the result's sid before the record is
                    // sized and saved, so the saved record carries the result's id.
                    searchRecordModel.sid = fuseResultV2.sid;
                    newV2CorrectMultiSearchActivity.updateRecordSize(searchRecordModel);
                    // Exactly one image source is filled: the corrected image bytes when the model
                    // reports a correction, otherwise the file path, with the other slot left
                    // null.
                    SearchRecordCache.saveRecordAsync(searchRecordModel, fuseMultiV2Model.isCorrect()
                            ? new ImgDataModel(fuseMultiV2Model.getCorrectImgBytes(), null)
                            : new ImgDataModel(null, fuseMultiV2Model.getPath()));
                }
                break;
            }
        }
    }

    public c0_2(int i, Object obj, Object obj2, Object obj3) {
        this.b0 = i;
        this.e0 = obj;
        this.f0 = obj2;
        this.g0 = obj3;
    }
}
