/*
 * Receives a status array for a CorrectionBubbleHelper; when the first entry is 0 and the helper
 * has a bubble list, it applies the second entry as the image scale on the decor container, passes
 * the bubbles to it and attaches a CallbackBridge as draw listener on the touch image view. Any
 * other status, or a null list, leaves everything unchanged.
 */
package com.homework.handwriting.helper;

import com.baidu.homework.activity.favorite.CallbackBridge;
import com.baidu.homework.base.ResultCallback;
import com.homework.handwriting.bubble.CorrectBubble;
import com.meituan.robust.PatchProxy;
import com.brivolix.framework.view.bubble.BaseImageDecorContainer;
import com.brivolix.framework.view.touch.TouchImageView;

import java.util.ArrayList;

public final class ContainerResultCallback implements ResultCallback {
    public final CorrectionBubbleHelper host;

    public ContainerResultCallback(CorrectionBubbleHelper helper) {
        this.host = helper;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        // The payload must be an int[]; on status 0 it needs at least two entries, or reading
        // result[1] throws.
        int[] result = (int[]) obj;
        CorrectionBubbleHelper host = this.host;
        if (PatchProxy.proxy(new Object[]{host, result}, null, CorrectionBubbleHelper.changeQuickRedirect, true, 30976, new Class[]{CorrectionBubbleHelper.class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<CorrectBubble> bubbles = host.bubbles;
        if (result[0] == 0 && bubbles != null) {
            BaseImageDecorContainer container = host.decorContainer;
            if (container != null) {
                container.setImgScale(result[1]);
            }
            BaseImageDecorContainer container1 = host.decorContainer;
            if (container1 != null) {
                container1.setBubbles(bubbles);
            }
            TouchImageView imageView = host.touchImageView;
            if (imageView != null) {
                // A new bridge is attached on every successful callback, replacing any listener
                // set before.
                imageView.setOnDrawListener(new CallbackBridge(host));
            }
        }
    }
}
