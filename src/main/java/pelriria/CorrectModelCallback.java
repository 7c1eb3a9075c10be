/*
 * Handles a successful correction response for the loading screen. It checks the model, copies its
 * recognized regions into an image-info object, and starts the item selection screen for a result
 * with request code 10. When no region survives, it builds one from the local image's size. The
 * image text passed along is the local bytes in Base64, or the model's highImage if encoding
 * throws.
 */
package pelriria;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.record.errors.PelriRiaImageInfo;
import com.homework.record.errors.PelriRiaItemSelectActivity;
import com.homework.record.errors.PelriRiaLoadingActivity;
import com.homework.record.errors.model.CorrectPelriRiaModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class CorrectModelCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The loading activity supplies the image bytes, from type and grade id, and starts the next
     * screen.
     */
    public final PelriRiaLoadingActivity activity;

    public CorrectModelCallback(PelriRiaLoadingActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31362, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        PelriRiaLoadingActivity activity = this.activity;
        // The cast assumes the request was made with CorrectPelriRiaModel as its response type;
        // any other object throws ClassCastException.
        CorrectPelriRiaModel model = (CorrectPelriRiaModel) obj;
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 31361, new Class[]{CorrectPelriRiaModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two more patch checks, one for the activity's static entry and one for its instance
        // method, can each take over the handling and end it here.
        if (PatchProxy.proxy(new Object[]{activity, model}, null, PelriRiaLoadingActivity.changeQuickRedirect, true, 31356, new Class[]{PelriRiaLoadingActivity.class, CorrectPelriRiaModel.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{model}, activity, PelriRiaLoadingActivity.changeQuickRedirect, false, 31346, new Class[]{CorrectPelriRiaModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null model or an empty highImage counts as a failed recognition, and no screen is
        // started.
        if (model == null || StringUtils.isEmpty(model.highImage)) {
            PelriRiaLoadingActivity.recognizeFailed(activity);
            return;
        }
        PelriRiaImageInfo pelriRiaImageInfo = new PelriRiaImageInfo();
        pelriRiaImageInfo.sid = model.encodeSid;
        pelriRiaImageInfo.rotateAngle = model.rotateAngle;
        pelriRiaImageInfo.subjectId = model.courseId;
        List<CorrectPelriRiaModel.LocsInfo> list = model.locsinfoList;
        if (list != null) {
            for (CorrectPelriRiaModel.LocsInfo locsInfo : list) {
                // Null entries are skipped instead of turning into empty regions.
                if (locsInfo != null) {
                    PelriRiaImageInfo.LocInfo locInfo = new PelriRiaImageInfo.LocInfo();
                    locInfo.locs = locsInfo.locs;
                    locInfo.result = locsInfo.result;
                    locInfo.tid = locsInfo.tid;
                    locInfo.ocrQuestionType = locsInfo.ocrQuestionType;
                    pelriRiaImageInfo.locInfoList.add(locInfo);
                }
            }
        }
        // Without recognized regions, fall back to the whole image inset by 50px on each side
        if (pelriRiaImageInfo.locInfoList.size() <= 0 && !PatchProxy.proxy(new Object[]{pelriRiaImageInfo}, activity, PelriRiaLoadingActivity.changeQuickRedirect, false, 31347, new Class[]{PelriRiaImageInfo.class}, Void.TYPE).isSupported) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, so outWidth and outHeight are filled without
                // allocating the pixels.
                options.inJustDecodeBounds = true;
                byte[] imageBytes = activity.getImageBytes();
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes != null ? imageBytes.length : 0, options);
                PelriRiaImageInfo.LocInfo locInfo2 = new PelriRiaImageInfo.LocInfo();
                int right = options.outWidth - 50;
                int bottom = options.outHeight - 50;
                // The eight values are x@y pairs for left-top, left-bottom, right-bottom and
                // right-top. For a 1000x800 image, right is 950 and bottom is 750, giving
                // 50@50@50@750@950@750@950@50.
                locInfo2.locs = "50@50@50@" + bottom + "@" + right + "@" + bottom + "@" + right + "@50";
                pelriRiaImageInfo.locInfoList.add(locInfo2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Starts as the model's highImage, so that string is passed instead if encoding the local
        // bytes throws.
        String imageBase64 = model.highImage;
        try {
            imageBase64 = Base64.encodeToString(activity.getImageBytes(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity stays open and gets the outcome back under request code 10, unlike the
        // image path, which finishes.
        activity.startActivityForResult(PelriRiaItemSelectActivity.createIntent(activity, pelriRiaImageInfo, model.highImage, imageBase64, activity.getFromType(), activity.getGradeId(), model.wholePageAllHw), 10);
    }
}
