package com.dradenor.camera.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.camera.R;
import com.meituan.robust.ChangeQuickRedirect;

import app.display2.DisplayUtils;

/**
 * The camera page's bottom bar: the mode picker (a HorizontalScrollPickView, whose children the
 * mode guide points at) above a row of the gallery button, which shows the latest picture of the
 * album, the shutter and the done button of the modes that take several pages (not shown until a
 * page is taken).
 */
public class CameraBottomOperationView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HorizontalScrollPickView scrollPickView;
    private final ImageView galleryView;
    private final ImageView shutterView;
    private final TextView doneView;

    public CameraBottomOperationView(Context context) {
        this(context, null);
    }

    public CameraBottomOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scrollPickView = new HorizontalScrollPickView(context);
        galleryView = new ImageView(context);
        galleryView.setImageResource(R.drawable.camera_many_gallery_icon);
        galleryView.setContentDescription(context.getString(R.string.camera_many_gallery));
        shutterView = new ImageView(context);
        shutterView.setId(R.id.camera_sdk_shutter);
        shutterView.setImageResource(R.drawable.camera_take_btn);
        shutterView.setContentDescription(context.getString(R.string.camera_wrong_demo_take));
        doneView = new TextView(context);
        doneView.setId(R.id.camera_sdk_done);
        doneView.setVisibility(INVISIBLE);
        doneView.setGravity(Gravity.CENTER);
        // The shutter in the middle, the gallery button on its left and done on its right.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(galleryView, new LayoutParams(0, DisplayUtils.dpToPx(48), 1));
        row.addView(shutterView, DisplayUtils.dpToPx(72), DisplayUtils.dpToPx(72));
        row.addView(doneView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(scrollPickView);
        addView(row);
    }

    public ImageView getGalleryView() {
        return galleryView;
    }

    public ImageView getShutterView() {
        return shutterView;
    }

    public TextView getDoneView() {
        return doneView;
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
