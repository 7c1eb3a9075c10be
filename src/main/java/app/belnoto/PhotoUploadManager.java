/*
 * Collects photos for upload in one shared instance, uploads each one and then asks the server
 * whether the uploaded pids are legal. uploadPhoto wraps a file path in a PhotoInfo, and addPhoto
 * appends it, numbers it from photoSeq and hands an upload task to TaskExecutor. The task's
 * UploadResultCallback fills in the pids and raises finishedCount. checkLegal reads each photo's
 * originPid, which that callback sets only on a successful upload, adds the batch size to
 * LegalCheckState.requestCount and sends one legal-check request. reset clears the list, counters
 * and callback for a new batch; call sets the progress callback and returns this for chaining.
 */
package app.belnoto;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AppRequest;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.homework.take.paper.TakePaperService;
import com.homework.take.paper.model.ExampicuploadLegalcheck;
import com.homework.take.paper.model.ExampicuploadUpload;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import animation.ResultCallback;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;
import java.util.ArrayList;

public final class PhotoUploadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 1-based number of the last added photo, shown in failure toasts; reset sets it back to 0.
     */
    public int photoSeq;
    public final ArrayList<PhotoInfo> photos = new ArrayList<>();
    /**
     * Successful uploads so far; a failed photo is removed from photos rather than counted.
     */
    public int finishedCount = 0;
    public ResultCallback<Integer> callback;

    public static final PhotoUploadManager INSTANCE = new PhotoUploadManager();

    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32077, new Class[0], void.class).isSupported) {
            return;
        }
        this.photoSeq = 0;
        this.finishedCount = 0;
        this.callback = null;
        this.photos.clear();
    }

    public final boolean isComplete() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32078, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True when every photo still in the list has uploaded; an empty list also counts as
        // complete.
        return this.finishedCount == this.photos.size();
    }

    public PhotoUploadManager call(ResultCallback<Integer> callback) {
        this.callback = callback;
        return this;
    }

    public final void checkLegal(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 32081,
                new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        LegalCheckState legalCheckState = LegalCheckState.INSTANCE;
        // A patch registered on LegalCheckState can take over the whole check, and then nothing is
        // counted or sent here.
        if (PatchProxy.proxy(new Object[]{activity, photos}, legalCheckState, LegalCheckState.changeQuickRedirect, false,
                32067, new Class[]{Activity.class, ArrayList.class}, void.class).isSupported) {
            return;
        }
        // The copy, not photos itself, goes to PhotoUploadCallback, so later changes to photos do
        // not alter the list it holds.
        ArrayList<PhotoInfo> list = new ArrayList<>();
        list.addAll(photos);
        legalCheckState.requestCount = photos.size() + legalCheckState.requestCount;
        // comma-separated pids of all photos
        StringBuffer buffer = new StringBuffer();
        for (PhotoInfo info : list) {
            // Returns without sending anything if the activity is closing; requestCount was
            // already raised above.
            if (activity.isFinishing()) {
                return;
            }
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append(info.originPid);
        }
        // An empty list gives length 0 and a single one-character pid gives 1, and both end here
        // with no request. Pids 12 and 34 give "12,34" and go on.
        if (buffer.length() <= 1) {
            return;
        }
        String pids = buffer.toString();
        PhotoUploadCallback legalCheckCallback = new PhotoUploadCallback(legalCheckState, list, activity);
        // A patch on BelnoToHelper can send the check itself in place of the NetRequest below.
        if (PatchProxy.proxy(new Object[]{activity, pids, legalCheckCallback}, null, BelnoToHelper.changeQuickRedirect,
                true, 32032, new Class[]{Context.class, String.class, ResultCallback.class}, void.class).isSupported) {
            return;
        }
        // Both listeners wrap the same PhotoUploadCallback, which holds the state, the photo copy
        // and the activity; the success listener also gets the joined pids.
        NetRequest.request(activity, ExampicuploadLegalcheck.Input.buildInput(pids),
                new LegalCheckSuccessListener(legalCheckCallback, pids), new LegalCheckErrorListener(legalCheckCallback));
    }

    /**
     * Uses page type "1" and isHistory true, the same values given to the proxy above.
     */
    public final void uploadPhoto(Activity activity, String path) {
        if (PatchProxy.proxy(new Object[]{activity, "1", path, new Byte((byte) 1)}, this, changeQuickRedirect, false, 32079,
                new Class[]{Activity.class, String.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        PhotoInfo photo = new PhotoInfo();
        photo.originPicPath = path;
        addPhoto(activity, "1", photo, true);
    }

    private void addPhoto(Activity activity, String pageType, PhotoInfo photo, boolean isHistory) {
        if (PatchProxy.proxy(new Object[]{activity, pageType, photo, new Byte((byte) (isHistory ? 1 : 0))}, this,
                changeQuickRedirect, false, 32080,
                new Class[]{Activity.class, String.class, PhotoInfo.class, boolean.class}, void.class).isSupported) {
            return;
        }
        photos.add(photo);
        // Pre-increment numbers the first photo 1, the second 2, and so on; after reset it starts
        // again at 1.
        int photoIndex = ++photoSeq;
        String picPath = photo.originPicPath;
        UploadResultCallback uploadCallback = new UploadResultCallback(this, photoIndex, photo);
        if (PatchProxy.proxy(new Object[]{activity, new Byte((byte) (isHistory ? 1 : 0)), picPath, pageType,
                new Integer(1), uploadCallback}, null, BelnoToHelper.changeQuickRedirect, true, 32025,
                new Class[]{Activity.class, boolean.class, String.class, String.class, int.class,
                        com.baidu.homework.base.ResultCallback.class}, void.class).isSupported) {
            return;
        }
        android.support.v4.media.RouterAndAppendHelper.b(TakePaperService.class);
        ExampicuploadUpload.Input input = ExampicuploadUpload.Input.buildInput("", "1", "", "1", 1, "");
        File file = new File(picPath);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, input, file, uploadCallback}, null,
                BelnoToHelper.changeQuickRedirect, true, 32027,
                new Class[]{Activity.class, InputBase.class, File.class, com.baidu.homework.base.ResultCallback.class},
                AppRequest.class);
        if (result.isSupported) {
            return;
        }
        // Hands the file, activity, input and uploadCallback to TaskExecutor; the upload outcome
        // reaches uploadCallback.
        TaskExecutor.execute(new ImageCropUploadTask(file, activity, input, uploadCallback));
    }
}
