/*
 * Compresses the picture named by INPUT_IMAGE_PATH through CompressUtil, writes the bytes to a
 * cache file and hands path and bytes back to the caller. onCreate takes one of three routes: it
 * fails with RESULT_CANCELED when compressing or writing fails, returns at once when
 * INPUT_NO_NEED_CROP is set, or shows the picture with an optional tip and confirm and cancel
 * buttons. resultPath and resultData are set once in onCreate, and confirm() returns them.
 */
package com.dradenor.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.camera.R;
import com.dradenor.camera.util.CompressUtil;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The SDK crop page that follows a taken picture (PhotoCropIntentBuilder): the picture of
 * INPUT_IMAGE_PATH, turned by INPUT_DEGREE and scaled to INPUT_PHOTO_WIDTH at INPUT_QUALITY, is
 * shown for confirmation and handed back as RESULT_DATA_FILE_PATH. The whole picture is kept (the
 * tree holds no crop-frame view); with INPUT_NO_NEED_CROP it is handed back at once.
 */
public class PhotoCropSDKActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String resultPath;
    private byte[] resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When the extras are absent the width is 1440, the quality 90 and the degree 0.
        byte[] data = CompressUtil.compressUtil(this, intent.getStringExtra("INPUT_IMAGE_PATH"),
                intent.getIntExtra("INPUT_PHOTO_WIDTH", 1440), intent.getIntExtra("INPUT_QUALITY", 90),
                intent.getIntExtra("INPUT_DEGREE", 0), 0);
        resultData = data;
        resultPath = data == null ? null : writeResult(data);
        // A null compress result and a failed write both land here, so the caller gets the
        // not-image flag and no layout is ever set.
        if (resultPath == null) {
            setResult(RESULT_CANCELED, new Intent().putExtra("RESULT_DATA_IMAGE_NOT_IMAGE", true));
            finish();
            return;
        }
        // The page finishes with RESULT_OK before setContentView, so nothing is shown.
        if (intent.getBooleanExtra("INPUT_NO_NEED_CROP", false)) {
            confirm();
            return;
        }
        setContentView(R.layout.camera_photo_crop_sdk);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        TextView tip = findViewById(R.id.crop_tip);
        String tipContent = intent.getStringExtra("INPUT_TIP_CONTENT");
        // The tip appears only when the flag is true and the text is non-empty; otherwise the view
        // keeps the visibility set by the layout.
        if (intent.getBooleanExtra("INPUT_NEED_TIP", false) && !TextUtils.isEmpty(tipContent)) {
            tip.setText(tipContent);
            tip.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.crop_confirm).setOnClickListener(v -> confirm());
        // Cancel returns no data, and the cache file written in onCreate is left in place.
        findViewById(R.id.crop_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * The file name comes from the current time in milliseconds. Any exception, including one
     * raised partway through the write, gives null, and onCreate treats that as failure.
     */
    private String writeResult(byte[] data) {
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies INPUT_IS_CAMERA (default true) and INPUT_CAMERA_ORIENTATION (default 0) from the
     * launching intent into the result, so the caller gets them back alongside the path and bytes.
     */
    private void confirm() {
        setResult(RESULT_OK, new Intent().putExtra("RESULT_DATA_FILE_PATH", resultPath).putExtra("RESULT_DATA_IMAGE_DATA", resultData)
                .putExtra("INPUT_IS_CAMERA", getIntent().getBooleanExtra("INPUT_IS_CAMERA", true))
                .putExtra("INPUT_CAMERA_ORIENTATION", getIntent().getIntExtra("INPUT_CAMERA_ORIENTATION", 0)));
        finish();
    }
}
