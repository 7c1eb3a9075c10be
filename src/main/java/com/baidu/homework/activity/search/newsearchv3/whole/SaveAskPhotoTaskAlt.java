/*
 * A task that writes the activity's imageData bytes to the ASK photo file; it differs from its
 * sibling only in the patch id it checks.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;

public final class SaveAskPhotoTaskAlt extends com.baidu.homework.common.task.Task {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2PicManySearchActivity activity;

    public SaveAskPhotoTaskAlt(NewV2PicManySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void work() {
        // When the patch proxy reports the call as supported, nothing is written.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bytes come from the activity at run time, so a later change to imageData before work
        // runs is what lands in the file.
        FileUtils.writeBytes(ImageProcessor.getPhotoFile(PhotoId.ASK).getAbsolutePath(), activity.imageData);
    }

}
