/*
 * Supplies either the stored feedback-count record or, for any kind other than 0, the value of
 * CameraViewControlLayout.provideDefault(). For kind 0 it reads the record from preferences inside
 * a try block that turns any throw into a Kotlin Result failure. It logs the failure's message in
 * debug builds and falls back to a new FeedBackTimesModel, so the unpatched path never returns
 * null.
 */
package app.ad;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.alrato.model.local.FeedBackTimesModel;
import com.homework.alrato.util.AlraToLaterPreference;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.view.CameraViewControlLayout;

import debug.DebugConfig;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class FeedbackTimesSupplier implements Function0 {
    public final int kind;

    public FeedbackTimesSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, AdFeedBackManager.changeQuickRedirect, true, 29502, new Class[0], FeedBackTimesModel.class);
                FeedBackTimesModel model;
                if (result.isSupported) {
                    model = (FeedBackTimesModel) result.result;
                } else {
                    Object outcome;
                    try {
                        // The cast sits inside the try, so a stored value of the wrong type is
                        // caught the same way as a failed read.
                        outcome = (FeedBackTimesModel) PreferenceHelper.getObject(AlraToLaterPreference.FEED_BACK_INFO, FeedBackTimesModel.class);
                    } catch (Throwable e) {
                        outcome = ResultKt.createFailure(e);
                    }
                    Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
                    if (error != null && DebugConfig.isDebug) {
                        androidx.concurrent.futures.AdLogHelper.a("读取反馈记录失败，使用默认记录：", error.getMessage());
                    }
                    // Fall back to an empty record when reading the stored one failed
                    model = (FeedBackTimesModel) (outcome instanceof Result.Failure ? null : outcome);
                    // A read that succeeds but finds nothing stored also yields null and gets the
                    // same new record.
                    if (model == null) {
                        model = new FeedBackTimesModel();
                    }
                }
                return model;
            }
            default:
                return CameraViewControlLayout.provideDefault();
        }
    }
}
