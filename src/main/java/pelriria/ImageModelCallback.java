/*
 * Handles a successful image response for the loading screen. It builds the image info from the
 * model's regions, opens the item selection screen and closes the loading screen. Regions come
 * from locsinfoList, or from the plain locs strings when that list yields none. The highImage and
 * originImage strings are passed to the next screen as they are.
 */
package pelriria;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.record.errors.PelriRiaImageInfo;
import com.homework.record.errors.PelriRiaItemSelectActivity;
import com.homework.record.errors.PelriRiaLoadingActivity;
import com.homework.record.errors.model.PelriRiaImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ImageModelCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PelriRiaLoadingActivity activity;

    public ImageModelCallback(PelriRiaLoadingActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31359, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        PelriRiaLoadingActivity activity = this.activity;
        PelriRiaImageModel model = (PelriRiaImageModel) obj;
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 31358, new Class[]{PelriRiaImageModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{activity, model}, null, PelriRiaLoadingActivity.changeQuickRedirect, true, 31354, new Class[]{PelriRiaLoadingActivity.class, PelriRiaImageModel.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{model}, activity, PelriRiaLoadingActivity.changeQuickRedirect, false, 31349, new Class[]{PelriRiaImageModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failure only when both image strings are empty; either highImage or originImage is
        // enough to continue.
        if (model == null || (StringUtils.isEmpty(model.highImage) && StringUtils.isEmpty(model.originImage))) {
            PelriRiaLoadingActivity.recognizeFailed(activity);
            return;
        }
        PelriRiaImageInfo pelriRiaImageInfo = new PelriRiaImageInfo();
        List<PelriRiaImageModel.LocsInfo> list = model.locsinfoList;
        if (list != null) {
            for (PelriRiaImageModel.LocsInfo locsInfo : list) {
                // Null entries are skipped; unlike the correction path, no result field is copied
                // here.
                if (locsInfo == null) {
                    continue;
                }
                PelriRiaImageInfo.LocInfo locInfo = new PelriRiaImageInfo.LocInfo();
                locInfo.locs = locsInfo.locs;
                locInfo.tid = locsInfo.tid;
                locInfo.ocrQuestionType = locsInfo.ocrQuestionType;
                pelriRiaImageInfo.locInfoList.add(locInfo);
            }
        }
        // The plain locs fallback runs only when locsinfoList is null or gave no non-null entries;
        // each string becomes a region with only locs set.
        if (pelriRiaImageInfo.locInfoList.isEmpty() && model.locs != null) {
            for (String str : model.locs) {
                PelriRiaImageInfo.LocInfo locInfo2 = new PelriRiaImageInfo.LocInfo();
                locInfo2.locs = str;
                pelriRiaImageInfo.locInfoList.add(locInfo2);
            }
        }
        pelriRiaImageInfo.sid = model.encodeSid;
        // The string courseId is parsed as an int, with 0 as the default.
        pelriRiaImageInfo.subjectId = NumberParseUtils.parseIntOrDefault(model.courseId, 0);
        activity.startActivity(PelriRiaItemSelectActivity.createIntent(activity, pelriRiaImageInfo, model.highImage, model.originImage, activity.getFromType(), activity.getGradeId(), model.wholePageAllHw));
        // Finishing right after the start closes the loading screen instead of waiting for a
        // result from the next one.
        activity.finish();
    }
}
