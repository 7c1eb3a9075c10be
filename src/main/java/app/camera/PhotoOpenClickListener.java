/*
 * Click listener that opens the photo viewer for imageUrl using the image view's own context and
 * turns off the transition animation.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Opens the photo viewer for the clicked image without a transition animation.
 */
public final class PhotoOpenClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecyclingImageView imageView;
    public final String imageUrl;

    public PhotoOpenClickListener(RecyclingImageView v, String url) {
        imageView = v;
        imageUrl = url;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19029, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        RecyclingImageView image = imageView;
        String url = imageUrl;
        // The context comes from the stored image view, not from the clicked view v, so the viewer
        // opens for imageUrl wherever the listener is attached.
        Intent intent = PhotoShowActivity.createShowIntent(image.getContext(), url, false);
        // The view's context must be an Activity, since it is cast next for
        // overridePendingTransition(0, 0), which follows startActivity to drop the enter and exit
        // animations.
        image.getContext().startActivity(intent);
        ((Activity) image.getContext()).overridePendingTransition(0, 0);
    }
}
