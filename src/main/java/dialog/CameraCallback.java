/*
 * Acts as a Kotlin one-argument callback that takes a permission result as a Boolean and branches
 * on the type code fixed at construction. Type 0 treats target as a HybridWebView. A grant starts
 * the gallery picker under REQUEST_CODE_OPENFILECHOOSER, and a denial releases the web view's
 * pending chooser through FileChooserHelper. Any other type treats activity as a
 * UserNewAskRecordActivity and target as a RecordViewModel, and only a grant shows the NPS prompt.
 * Both branches first pass their arguments to PatchProxy.proxy and return its result instead when
 * it reports the call supported.
 */
package dialog;

import android.app.Activity;

import app.display2.DisplayUtils;
import app.nps.NpsTransferInfo;

import com.baidu.homework.activity.user.searchhistory.k12.viewmodel.RecordViewModel;
import com.baidu.homework.activity.user.searchhistory.update.NpsStatusListener;
import com.baidu.homework.activity.user.searchhistory.update.UserNewAskRecordActivity;
import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CameraCallback implements Function1 {
    /**
     * Picks the branch in invoke: 0 for the web view chooser, any other value for the record page.
     * The casts below throw ClassCastException if target and activity do not match the chosen
     * branch.
     */
    public final int type;
    public final Activity activity;
    public final Object target;

    public CameraCallback(Object target, int type, Activity activity) {
        this.type = type;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final Object invoke(Object granted) {
        // Bridges the erased Function1 signature to the typed overload. A non-Boolean argument
        // throws ClassCastException, and a null one throws NullPointerException when it is
        // unboxed.
        return invoke((Boolean) granted);
    }

    public final Unit invoke(Boolean granted) {
        boolean isGranted = granted.booleanValue();
        switch (this.type) {
            case 0: {
                HybridWebView hybridWebView = (HybridWebView) this.target;
                Activity activity = this.activity;
                // The boolean is packed as a Byte, 1 for granted and 0 for denied, to fill the
                // Boolean.TYPE slot in the class array passed alongside it.
                Object[] objArr = {activity, hybridWebView, new Byte((byte) (isGranted ? 1 : 0))};
                PatchProxyResult proxy = PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14634, new Class[]{Activity.class, HybridWebView.class, Boolean.TYPE}, Unit.class);
                if (!proxy.isSupported) {
                    if (isGranted) {
                        // Uses the same request code that cancelChooser reports through
                        // handleOnActivityResult, so a pick and a cancel resolve under one code.
                        activity.startActivityForResult(SystemCameraActivity.startGalleryIntent(activity, PhotoId.WEBVIEW), HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
                    } else {
                        FileChooserHelper.INSTANCE.cancelChooser(hybridWebView);
                    }
                    return Unit.INSTANCE;
                } else {
                    return (Unit) proxy.result;
                }
            }
            default: {
                UserNewAskRecordActivity recordActivity = (UserNewAskRecordActivity) this.activity;
                RecordViewModel model = (RecordViewModel) this.target;
                Object[] objArr = {recordActivity, model, new Byte((byte) (isGranted ? 1 : 0))};
                PatchProxyResult proxy = PatchProxy.proxy(objArr, null, UserNewAskRecordActivity.changeQuickRedirect, true, 12362, new Class[]{UserNewAskRecordActivity.class, RecordViewModel.class, Boolean.TYPE}, Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // A denial on this branch does nothing beyond returning Unit, with no prompt and
                // no fallback.
                if (isGranted) {
                    // Shows the NPS survey prompt on the record page
                    NPSReportNewUtil.showNpsReport(recordActivity.npsReportUtil, recordActivity, "searchapp_v2", DisplayUtils.dpToPx(recordActivity, 55.0F), true,
                            new NpsTransferInfo("\u60a8\u613f\u610f\u63a8\u8350\u5386\u53f2\u8bb0\u5f55\u4e48\uff1f\u8bc4\u4e2a\u5206\u5427",
                                    "\u53bb\u8bc4\u5206", ""),
                            new NpsStatusListener(model, recordActivity), 96);
                }
                // Both branches end with Unit.INSTANCE, so the Function1 contract always gets a
                // non-null value.
                return Unit.INSTANCE;
            }
        }
    }
}
