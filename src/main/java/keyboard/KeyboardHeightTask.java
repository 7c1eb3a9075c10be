/*
 * Deferred step that refreshes the provider's full height from its content frame's measured
 * height, then hands the stored height to KeyboardHeightProvider.resizeContent.
 */
package keyboard;

import com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardHeightTask implements Runnable {
    /**
     * Captured at construction, so run uses the height from when the task was created, not any
     * later value.
     */
    public final int height;
    public final KeyboardHeightProvider provider;

    public KeyboardHeightTask(KeyboardHeightProvider keyboardHeightProvider, int i) {
        this.provider = keyboardHeightProvider;
        this.height = i;
    }

    @Override
    public final void run() {
        KeyboardHeightProvider keyboardHeightProvider = this.provider;
        int i = this.height;
        ChangeQuickRedirect changeQuickRedirect = KeyboardHeightProvider.ResizeCallback.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = KeyboardHeightProvider.class;
        clsArr[1] = Integer.TYPE;
        // The patch check is keyed to ResizeCallback's redirect; when a patch handles the call,
        // neither step below runs.
        if (PatchProxy.proxy(new Object[]{keyboardHeightProvider, new Integer(i)}, null, changeQuickRedirect, true, 14602, clsArr, Void.TYPE).isSupported) {
            return;
        }
        keyboardHeightProvider.fullHeight = keyboardHeightProvider.contentFrame.getMeasuredHeight();
        KeyboardHeightProvider.resizeContent(keyboardHeightProvider, i);
    }
}
