/*
 * Result callback for the translate book page that receives an int array. From it, the callback
 * applies a new image scale to the activity's decoration container and pushes the activity's
 * bubbles into that container. It then hooks a draw listener on the touch image view. A Robust
 * patch on the activity can take over the whole step.
 */
package app.translate;

import com.baidu.homework.base.ResultCallback;
import com.homework.translate.base.BaseImageDecorContainer;
import com.homework.translate.book.TranslateBookResultActivity;
import com.homework.translate.widget.TranslateTouchImageView;
import com.meituan.robust.PatchProxy;

public final class TranslateBookCallback implements ResultCallback {
    public final TranslateBookResultActivity activity;

    public TranslateBookCallback(TranslateBookResultActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        // values[0] is always read and must be 0 to proceed; values[1] is read, as the scale, only
        // when a container exists.
        int[] values = (int[]) obj;
        TranslateBookResultActivity activity = this.activity;
        if (!PatchProxy.proxy(new Object[]{activity, values}, null, TranslateBookResultActivity.changeQuickRedirect, true, 32779,
                new Class[]{TranslateBookResultActivity.class, int[].class}, void.class).isSupported && values[0] == 0
                && activity.touchImageView != null) {
            BaseImageDecorContainer container = activity.decorContainer;
            if (container != null) {
                container.setImgScale(values[1]);
                BaseImageDecorContainer currentContainer = activity.decorContainer;
                if (currentContainer != null) {
                    currentContainer.setBubbles(activity.bubbles);
                }
                TranslateTouchImageView imageView = activity.touchImageView;
                if (imageView != null) {
                    // The delegate's onDraw copies the image matrix, bounds and width into the
                    // container whenever the view reports a draw, keeping decorations aligned with
                    // the image.
                    imageView.setOnDrawListener(new ViewEventDelegate(activity));
                }
            }
        }
    }
}
