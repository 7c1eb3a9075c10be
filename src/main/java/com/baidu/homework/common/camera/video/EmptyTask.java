/*
 * A task whose work does nothing; CameraVideoCache passes it to TaskExecutor.runTasks ahead of the
 * download task.
 */
package com.baidu.homework.common.camera.video;

import com.meituan.robust.ChangeQuickRedirect;

import com.baidu.homework.common.task.Task;

public final class EmptyTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void work() {
        //不执行操作
    }
}
