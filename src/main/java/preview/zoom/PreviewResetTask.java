/*
 * Runnable that, when run, calls resetDisplay on the ImageViewTouchBase read from fragment.e0, and
 * does nothing when that field is null at that moment.
 */
package preview.zoom;

import com.zhihu.matisse.internal.ui.PreviewItemFragment;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class PreviewResetTask implements Runnable {
    public final PreviewItemFragment fragment;

    public PreviewResetTask(PreviewItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageViewTouchBase photoView = fragment.e0;
        if (photoView != null) {
            photoView.resetDisplay();
        }
    }
}
