/*
 * Keeps one shared list of pages being uploaded, starts an upload for each page added, and reports
 * combined progress as a percentage from 0 to 100. Callers reset the state, register a progress
 * listener with call, add pages with addPicture or addPhoto, and poll isAllUploaded before submit
 * hands the list to PaperLegalManager for its check. On success, an upload result fills the
 * PhotoInfo with server ids and URLs; on failure, it drops the page from the list, so the list and
 * the finished count stay comparable.
 */
package com.homework.take.paper.task;

import android.app.Activity;
import android.util.Log;

import com.homework.take.paper.codec.PaperTool;
import com.homework.take.paper.codec.PhotoTool;
import com.homework.take.paper.model.ExampicuploadUpload;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.util.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;

import java.util.ArrayList;

/**
 * 负责上传正式图片和进度
 */
public class BelnoToManager {
    /**
     * Hook for the Robust hot-patch library: when PatchProxy reports a patch as supported, a
     * method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final BelnoToManager instance = new BelnoToManager();
    private final ArrayList<PhotoInfo> photos = new ArrayList<>();
    private ResultCallback<Integer> progressCallback;
    /**
     * Number of addPhoto calls since the last reset; each new upload takes the next value as its
     * 1-based index.
     */
    private int startedCount;
    /**
     * Counts successful uploads only; a failed page is removed from photos rather than counted.
     */
    private int finishedCount = 0;

    private BelnoToManager() {
    }

    public static BelnoToManager getInstance() {
        return instance;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect progress and
     * isAllUploaded.
     */
    public ArrayList<PhotoInfo> getPhotos() {
        return this.photos;
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.startedCount = 0;
        this.finishedCount = 0;
        this.progressCallback = null;
        this.photos.clear();
    }

    public int getStartedCount() {
        return this.startedCount;
    }

    /**
     * True when every page still in the list has succeeded; with no pages, 0 == 0 also gives true.
     */
    public boolean isAllUploaded() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22411, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.finishedCount == this.photos.size();
    }

    /**
     * Stores the progress listener and returns this for chaining; results that arrive before it is
     * set report nothing.
     */
    public BelnoToManager call(ResultCallback<Integer> progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    public void addPicture(Activity activity, String pid, String path, boolean fromCapture) {
        if (PatchProxy.proxy(new Object[]{activity, pid, path, new Byte(fromCapture ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22412, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PhotoInfo photo = new PhotoInfo();
        photo.originPicPath = path;
        addPhoto(activity, pid, photo, fromCapture);
    }

    public void addPhoto(Activity activity, String pid, PhotoInfo photo, boolean fromCapture) {
        if (PatchProxy.proxy(new Object[]{activity, pid, photo, new Byte(fromCapture ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22413, new Class[]{Activity.class, String.class, PhotoInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.photos.add(photo);
        // PhotoTool.enabled goes true when the first page since reset is added, and back to false
        // on each successful result.
        if (this.startedCount == 0) {
            PhotoTool.enabled = true;
        }
        // index runs 1, 2, 3 in the order pages are added and is captured for the callback, so a
        // later add cannot change it.
        final int index = this.startedCount + 1;
        this.startedCount = index;
        PaperUploader.uploadFromPath(activity, fromCapture, photo.originPicPath, pid, 1, new com.baidu.homework.base.ResultCallback<ExampicuploadUpload>() {
            @Override
            public final void callback(ExampicuploadUpload output) {
                BelnoToManager.this.onUploadResult(index, photo, output);
            }
        });
    }

    private void onUploadResult(int i, PhotoInfo photoInfo, ExampicuploadUpload output) {
        int min;
        if (PatchProxy.proxy(new Object[]{new Integer(i), photoInfo, output}, this, changeQuickRedirect, false, 22415, new Class[]{Integer.TYPE, PhotoInfo.class, ExampicuploadUpload.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PaperTool.debug) {
            Log.d("BelnoToManager", "index:" + i);
        }
        if (output != null) {
            photoInfo.originPid = output.originPid;
            photoInfo.originPicUrl = output.originPicUrl;
            photoInfo.ocrPicUrl = output.ocrPicUrl;
            photoInfo.ocrPid = output.ocrPid;
            PhotoTool.enabled = false;
            this.finishedCount++;
        } else {
            // A failed page leaves the list, so the progress denominator shrinks with it.
            this.photos.remove(photoInfo);
            DialogBuilder.showToast(String.format("", Integer.valueOf(i)));
        }
        if (this.progressCallback != null) {
            // Progress is finished*100/size, with size at least 1 and the value clamped to 0..100;
            // e.g. 3 pages with 2 done gives 200/3 = 66, and 3 pages with one failed and 1 done
            // gives 100/2 = 50.
            int size = this.photos.size() > 0 ? this.photos.size() : 1;
            int i2 = (this.finishedCount * 100) / size;
            if (i2 >= 0) {
                min = i2 > 100 ? 100 : i2;
            } else {
                min = 0;
            }
            this.progressCallback.callback(Integer.valueOf(min));
        }
    }

    public void submit(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22414, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the live list; checkPhotos copies it for its result callback.
        PaperLegalManager.getInstance().checkPhotos(activity, this.photos);
    }
}
