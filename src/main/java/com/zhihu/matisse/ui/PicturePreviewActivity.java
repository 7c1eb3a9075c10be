/*
 * Callers start the activity with the intent from createIntent, which carries the picture's Uri as
 * an extra; onCreate builds the zoomable view in code, reads that Uri back and has Glide load it
 * into the view, so the intent is the page's only input.
 */
package com.zhihu.matisse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.base.MatisseBaseActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Shows one picture full screen, zoomable; a tap closes it.
 */
public class PicturePreviewActivity extends MatisseBaseActivity {
    private static final String EXTRA_URI = "extra_uri";

    public static Intent createIntent(Context context, Uri uri) {
        return new Intent(context, PicturePreviewActivity.class).putExtra(EXTRA_URI, uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageViewTouch imageView = new ImageViewTouch(this, null);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(this::finish);
        setContentView(imageView);
        Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
        // With no Uri the black view stays empty, and a tap still finishes the activity.
        if (uri != null) {
            Glide.with(this).load(uri).into(imageView);
        }
    }
}
