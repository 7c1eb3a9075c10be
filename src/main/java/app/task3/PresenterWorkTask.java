/*
 * Wraps a call to the crypto helper's initCipher in a task that an executor runs through work.
 */
package app.task3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

/**
 * Runs presenter.initCipher() when the executor calls work, unless a patch replaces it.
 */
public final class PresenterWorkTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The helper is supplied once at construction and used each time work runs.
     */
    public final CryptoHelper presenter;

    public PresenterWorkTask(CryptoHelper presenter) {
        this.presenter = presenter;
    }

    @Override // id.Task
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.presenter.initCipher();
    }
}
