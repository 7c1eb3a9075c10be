package com.dradenor.camera.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The camera page's bottom bar: the mode picker (a HorizontalScrollPickView, whose children the
 * mode guide points at) above the gallery button, which shows the latest picture of the album.
 */
public class CameraBottomOperationView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HorizontalScrollPickView scrollPickView;
    private final ImageView galleryView;

    public CameraBottomOperationView(Context context) {
        this(context, null);
    }

    public CameraBottomOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scrollPickView = new HorizontalScrollPickView(context);
        galleryView = new ImageView(context);
        addView(scrollPickView);
        addView(galleryView);
    }

    public HorizontalScrollPickView getScrollPickView() {
        return scrollPickView;
    }

    /** The album's latest picture, once it is found, becomes the gallery button's image. */
    public static void onUriResult(CameraBottomOperationView view, Uri uri) {
        if (uri != null) {
            view.galleryView.setImageURI(uri);
        }
    }
}
