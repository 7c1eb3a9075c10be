package com.baidu.homework.common.photo.core;

import android.graphics.Bitmap;

import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.dradenor.camera.entity.PhotoId;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

/**
 * Where the photo taken or picked for a PhotoId is kept.
 */
public class ImageProcessor {
    public static final String CAPTURE_PHOTO_NAME = "_capture_photo_%d.jpg";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The id's photo file in the image directory, e.g. "ASK_capture_photo_0.jpg". An empty file is
     * created when absent; the File is returned even if that fails.
     */
    public static File getPhotoFile(PhotoId photoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoId}, null, changeQuickRedirect, true, 50885, new Class[]{PhotoId.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File dir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        File file = new File(dir, photoId.name() + String.format(CAPTURE_PHOTO_NAME, 0));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * The photo at path, scaled down to the photo size the app uploads; null when it is missing or
     * can't be decoded.
     */
    public Bitmap loadBitmap(String path) {
        return BitmapUtils2.decodeFile(new File(path), PhotoConstants.photoWidthSquared);
    }
}
