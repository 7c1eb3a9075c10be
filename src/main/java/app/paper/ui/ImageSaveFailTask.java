/*
 * A task that ImageFileUtils.saveRotatedBitmap posts to the main thread when saving fails; its
 * work only calls the PatchProxy hook and otherwise does nothing.
 */
package app.paper.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

/**
 * 保存失败后投递的空任务
 */
public final class ImageSaveFailTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void work() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31971, new Class[0], Void.TYPE);
    }
}
