/*
 * A task whose work writes the activity's imageData bytes to the ASK photo file path given by
 * ImageProcessor.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;

public final class SaveAskPhotoTask extends com.baidu.homework.common.task.Task {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2PicManySearchActivity activity;

    public SaveAskPhotoTask(NewV2PicManySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void work() {
        // A patch that handles the call skips the write entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // imageData is read from the activity when work runs, not when the task is built, so it
        // writes whatever bytes the activity holds at that moment.
        FileUtils.writeBytes(ImageProcessor.getPhotoFile(PhotoId.ASK).getAbsolutePath(), activity.imageData);
    }

}
