/*
 * Runnable that sets exitPending on the given IndexActivity back to false when run; it holds no
 * other state.
 */
package com.baidu.homework.activity.index;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * <p/>
 * 重置首页exitPending标志的task
 */
public final class ClearFlagTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        indexActivity.exitPending = false;
    }

    public ClearFlagTask(IndexActivity indexActivity) {
        this.indexActivity = indexActivity;
    }

    public final IndexActivity indexActivity;
}
