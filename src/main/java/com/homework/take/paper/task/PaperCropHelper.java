/*
 * Crops selected regions out of uploaded page images and uploads each crop on its own.
 * processPhotos first subtracts, page by page, the mask's rectangles from the page's rectangles.
 * For each remaining rectangle it downloads the page's OCR image, cuts that rectangle out with
 * ImageSaver and uploads the saved crop. The user hears of an upload only through a toast, when
 * the server status is not 1 or the request fails. The helper holds no state, and getInstance
 * builds a new object on each call.
 */
package com.homework.take.paper.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.RectF;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.take.paper.codec.ImageSaver;
import com.homework.take.paper.model.ExampicuploadAddfavorite;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据参数裁切图片并上传服务器
 */
public class PaperCropHelper {
    /**
     * Robust hot-patch hook; a supported patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PaperCropHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22387, new Class[0], PaperCropHelper.class);
        if (proxy.isSupported) {
            return (PaperCropHelper) proxy.result;
        }
        // Nothing is cached, so every call allocates a new helper; it keeps no fields.
        return new PaperCropHelper();
    }

    private PaperCropHelper() {
    }

    /**
     * maskPhotos may be null or empty, and then photos is used as is; otherwise it must have at
     * least as many entries as photos, paired by index.
     */
    public void processPhotos(final Activity activity, final String pid, final String source, final String clickRef, ArrayList<PhotoInfo> maskPhotos, ArrayList<PhotoInfo> photos, final FinishCallback finishCallback) {
        if (PatchProxy.proxy(new Object[]{activity, pid, source, clickRef, maskPhotos, photos, finishCallback}, this, changeQuickRedirect, false, 22388, new Class[]{Activity.class, String.class, String.class, String.class, ArrayList.class, ArrayList.class, FinishCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each remaining rectangle starts its own download, so a page with three rectangles
        // requests its image three times into the same temp file.
        for (PhotoInfo photoInfo : mergePhotoRects(maskPhotos, photos)) {
            Iterator<RectF> it = photoInfo.mListRectF.iterator();
            while (it.hasNext()) {
                final RectF rect = it.next();
                downloadAndCrop(activity, photoInfo.ocrPicUrl, rect, pid, source, clickRef);
            }
        }
        // onFinish runs right after the requests are issued and waits for no listener callback, so
        // it does not mean the crops were uploaded.
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    void downloadAndCrop(final Activity activity, String ocrPicUrl, final RectF rect, final String pid, final String source, final String clickRef) {
        if (PatchProxy.proxy(new Object[]{activity, ocrPicUrl, rect, pid, source, clickRef}, this, changeQuickRedirect, false, 22389, new Class[]{Activity.class, String.class, RectF.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The temp file name is the MD5 of the URL, so every rectangle of one page writes to the
        // same path in the TMP directory.
        String tmpFile = StringUtils.md5(ocrPicUrl);
        final File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), tmpFile);
        NetRequest.getInstance().download(file.getPath(), ocrPicUrl, new FileDownloadRequest.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(File file2) {
                if (PatchProxy.proxy(new Object[]{file2}, this, changeQuickRedirect, false, 22393, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(file2);
                // With no file, nothing is cropped or uploaded and no message is shown.
                if (file2 != null) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(file2.getPath());
                    ArrayList arrayList = new ArrayList();
                    // The rectangle becomes four corners in the order top-left, top-right,
                    // bottom-right, bottom-left, each coordinate truncated toward zero; e.g. left
                    // 10.7, top 20.2, right 110.9, bottom 80.5 gives (10,20), (110,20), (110,80),
                    // (10,80).
                    arrayList.add(new Point((int) rect.left, (int) rect.top));
                    arrayList.add(new Point((int) rect.right, (int) rect.top));
                    arrayList.add(new Point((int) rect.right, (int) rect.bottom));
                    arrayList.add(new Point((int) rect.left, (int) rect.bottom));
                    ImageSaver.saveCropped(decodeFile, arrayList, new ImageSaver.SaveCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Status values are ignored; only a ready path leads to an upload.
                        @Override
                        public void onStatus(int result) {
                        }

                        @Override
                        public void onPathReady(String path) {
                            if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 22396, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The crop is uploaded with an empty question id, reusing the pid,
                            // source and clickRef given to processPhotos.
                            PaperCropHelper.this.uploadImage(activity, new File(path), pid, "", source, clickRef);
                        }
                    });
                }
            }

            @Override
            public void onError(RequestError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22394, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(error);
                // A failed download is only printed; that rectangle is skipped and processPhotos
                // gets no signal.
                error.printStackTrace();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22395, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });
    }

    /**
     * For each index i, returns the object from clo() on maskPhotos[i], carrying the rectangles of
     * photos[i] minus those listed in maskPhotos[i]; e.g. page rectangles {A,B,C} with mask {B}
     * give {A,C}. The lists are copied first, so neither photos nor its rectangle lists change.
     */
    ArrayList<PhotoInfo> mergePhotoRects(ArrayList<PhotoInfo> maskPhotos, ArrayList<PhotoInfo> photos) {
        int i2 = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{maskPhotos, photos}, this, changeQuickRedirect, false, 22390, new Class[]{ArrayList.class, ArrayList.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Without a mask, the caller's list itself is returned, not a copy.
        if (maskPhotos == null || maskPhotos.size() == 0) {
            return photos;
        }
        ArrayList<PhotoInfo> arrayList = new ArrayList<>(photos);
        ArrayList<PhotoInfo> arrayList2 = new ArrayList<>();
        int i3 = 0;
        while (true) {
            int i = i3;
            if (i < arrayList.size()) {
                PhotoInfo photoInfo = arrayList.get(i);
                ArrayList<RectF> arrayList3 = new ArrayList<>(photoInfo.mListRectF);
                PhotoInfo photoInfo2 = maskPhotos.get(i);
                ArrayList<RectF> arrayList4 = new ArrayList<>(photoInfo2.mListRectF);
                while (true) {
                    int i4 = i2;
                    if (i4 >= arrayList4.size()) {
                        break;
                    }
                    // Each mask rectangle removes at most one equal page rectangle, so if a page
                    // lists a rectangle twice and the mask lists it once, one copy remains.
                    removeRect(arrayList3, arrayList4.get(i4));
                    i2 = i4 + 1;
                }
                PhotoInfo copy = photoInfo2.clo();
                copy.mListRectF = arrayList3;
                arrayList2.add(copy);
                // The inner index must return to 0 before the next page is processed.
                i2 = 0;
                i3 = i + 1;
            } else {
                return arrayList2;
            }
        }
    }

    /**
     * Removes only the first rectangle whose four edges exactly equal those of rect as floats, and
     * reports whether one was found; no tolerance applies, so 10.0 and 10.0001 differ.
     */
    boolean removeRect(ArrayList<RectF> list, RectF rect) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, rect}, this, changeQuickRedirect, false, 22391, new Class[]{ArrayList.class, RectF.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ArrayList<RectF> arrayList = new ArrayList<>();
        Iterator<RectF> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            RectF next = it.next();
            if (next.bottom == rect.bottom && next.top == rect.top && next.right == rect.right && next.left == rect.left) {
                arrayList.add(next);
                break;
            }
        }
        list.removeAll(arrayList);
        return !arrayList.isEmpty();
    }

    void uploadImage(final Context context, File newFile, String pid, String questionid, String source, String clickRef) {
        if (PatchProxy.proxy(new Object[]{context, newFile, pid, questionid, source, clickRef}, this, changeQuickRedirect, false, 22392, new Class[]{Context.class, File.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("choice", "");
            jSONObject.put("isRight", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The crop goes as the multipart part named image; the Input carries the question id, pid,
        // the fixed "204" value, source and clickRef.
        NetRequest.upload(context, ExampicuploadAddfavorite.Input.buildInput(questionid, String.valueOf(pid), "204", source, clickRef), "image", newFile, new NetRequest.ResponseListener<ExampicuploadAddfavorite>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResult(ExampicuploadAddfavorite result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 22397, new Class[]{ExampicuploadAddfavorite.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a status other than 1 reaches the user, as a toast; success is silent.
                if (result.data.status != 1) {
                    DialogUtils.showToast("");
                }
            }

            @Override
            public void onResponse(ExampicuploadAddfavorite exampicuploadAddfavorite) {
                if (PatchProxy.proxy(new Object[]{exampicuploadAddfavorite}, this, changeQuickRedirect, false, 22398, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResult(exampicuploadAddfavorite);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22399, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure is shown as a toast and is not retried.
                DialogUtils.showToast("");
            }
        });
    }

    /**
     * Signals that processPhotos has finished issuing its downloads.
     */
    public interface FinishCallback {
        void onFinish();
    }
}
