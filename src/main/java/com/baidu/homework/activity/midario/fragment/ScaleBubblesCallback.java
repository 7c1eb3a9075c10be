/*
 * Receives an int array result and, on success, pushes the reported scale and the fragment's
 * bubble list into its decor container, then hooks a draw listener onto the book image view. Every
 * fragment field is read at call time, so state set after construction is picked up.
 */
package com.baidu.homework.activity.midario.fragment;

import com.baidu.homework.activity.search.base.BaseImageDecorContainer;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchPageCallback;
import com.baidu.homework.activity.midario.widget.BookDetailCompleteTouchImageView;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class ScaleBubblesCallback implements ResultCallback {
    public final MidaRioBookDetailFragment fragment;

    public ScaleBubblesCallback(MidaRioBookDetailFragment midaRioBookDetailFragment) {
        this.fragment = midaRioBookDetailFragment;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        // obj must be an int[]; when result[0] is 0 it also needs a second element, or indexing
        // fails.
        int[] result = (int[]) obj;
        MidaRioBookDetailFragment fragment = this.fragment;
        // result[0] == 0 means success, result[1] carries the image scale
        if (!PatchProxy.proxy(new Object[]{fragment, result}, null, MidaRioBookDetailFragment.changeQuickRedirect, true, 10179,
                new Class[]{MidaRioBookDetailFragment.class, int[].class}, void.class).isSupported && result[0] == 0) {
            BookDetailCompleteTouchImageView imageView = fragment.bookImageView;
            ArrayList bubbles = fragment.bubbles;
            if (imageView != null) {
                BaseImageDecorContainer decorContainer = fragment.imageDecorContainer;
                // The image view, decor container and bubbles must all be present; if any is null
                // the whole update is skipped, scale included.
                if (decorContainer != null && bubbles != null) {
                    // The scale goes in before the bubbles, so the container already holds it when
                    // setBubbles runs.
                    decorContainer.setImgScale(result[1]);
                    BaseImageDecorContainer currentContainer = fragment.imageDecorContainer;
                    if (currentContainer != null) {
                        currentContainer.setBubbles(bubbles);
                    }
                    BookDetailCompleteTouchImageView currentImageView = fragment.bookImageView;
                    if (currentImageView != null) {
                        currentImageView.setOnDrawListener(new SearchPageCallback(fragment));
                    }
                }
            }
        }
    }
}
