/*
 * Lets the user adjust a photo on a sharpen tab and a contrast tab, then returns the image as a
 * new file. onCreate reads the input path, binds the views and starts EnhanceLoadTask. That task
 * decodes the file off the main thread into sourceBitmap and enhancedBitmap, then shows it and
 * builds a PhotoEnhancer on the main thread. Each tab keeps its own progress, and switchMode
 * copies the chosen one into currentProgress, shows that tab's slider and refreshes the apply
 * button and value text. Confirm writes enhancedBitmap to a temp file and returns its path;
 * confirm and cancel both recycle the bitmaps before finishing.
 */
package com.baidu.homework.common.photo.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.photo.edit.lib.enhance.SeekBarView;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import photo.enhance.PhotoEnhancer;
import app.photoedit.EnhanceDefaultClickListener;
import app.photoedit.EnhanceResetClickListener;
import app.photoedit.EnhanceRevertClickListener;
import app.photoedit.EnhanceSeekBarListener;
import app.photoedit.EnhanceSeekListener;
import com.baidu.homework.common.photo.edit.lib.path.PhotoPathUtil;

public class EditEnhancePhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Most methods below first pass their arguments to PatchProxy.proxy with this field and a
     * per-method number. When the result reports isSupported, the method returns that result and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String imagePath;
    /**
     * Holds the bitmap decoded from imagePath; it stays null when decoding fails, and
     * recycleBitmaps sets it back to null.
     */
    public Bitmap sourceBitmap;
    /**
     * Starts as the same Bitmap object as sourceBitmap, so confirm has an image to save as soon as
     * loading succeeds.
     */
    public Bitmap enhancedBitmap;

    // View 组件
    public View cancelButton;
    public View confirmButton;
    public ImageView applyButton;
    public TextView valueText;
    public TextView sharpenTab;
    public TextView compareTab;
    public ImageView previewImage;
    public SeekBarView seekBarView;
    public SeekBar seekBar;

    // 处理工具
    public PhotoEnhancer enhanceProcessor;

    // 状态变量
    public int mode; // 0: 锐化, 1: 对比
    public final int MID_PROGRESS = 128;
    public final float CONTRAST_MULTIPLIER = 1.28f;
    /**
     * Each tab keeps its own progress so switching tabs can restore it. When both values are 0,
     * the apply button is disabled.
     */
    public int sharpenProgress = 0;
    public int compareProgress = 0;
    public final int MODE_CONTRAST = 1;
    /**
     * Holds the progress of the active tab. The value 255 is shown as "100" in valueText.
     */
    public int currentProgress = 0;

    public static Intent createIntent(Context context, String imagePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imagePath}, null, changeQuickRedirect, true, 19234, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Puts the path under "INPUT_IMAGE_PATH", the extra key onCreate reads back. The edited
        // file comes back under "OUTPUT_IMAGE_PATH" in the result intent.
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, EditEnhancePhotoActivity.class, "INPUT_IMAGE_PATH", imagePath);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19235, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131492979);
        setSwapBackEnabled(false);

        // Must be read before loadImage, which hands imagePath to the load task.
        imagePath = getIntent().getStringExtra("INPUT_IMAGE_PATH");

        // Views must be bound before loading, because onPostExecute writes into previewImage.
        initView();
        loadImage();
    }

    /**
     * 初始化所有的控件和事件监听器。
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelButton = findViewById(2131300187);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(2131296885);
        confirmButton.setOnClickListener(this);
        applyButton = findViewById(2131300206);
        applyButton.setOnClickListener(new EnhanceResetClickListener(this));
        valueText = findViewById(2131300441);
        sharpenTab = findViewById(2131297179);
        compareTab = findViewById(2131297183);
        sharpenTab.setOnClickListener(new EnhanceRevertClickListener(this));
        compareTab.setOnClickListener(new EnhanceDefaultClickListener(this));
        previewImage = findViewById(2131297620);
        seekBarView = findViewById(2131300815);
        seekBarView.setOnSeekBarFinishedListener(new EnhanceSeekListener(this));
        seekBarView.setCenterModeEnable(true);
        // Only one slider is visible at a time; switchMode shows the one for the chosen tab.
        seekBarView.setVisibility(View.GONE);
        seekBar = findViewById(2131300816);
        // The plain SeekBar serves the sharpen tab with a range of 0 to 100.
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new EnhanceSeekBarListener(this));
        // Runs last because it touches the tabs, both sliders, applyButton and valueText, all
        // bound above. It opens on the sharpen tab with progress 0, so the apply button starts
        // disabled.
        switchMode(0);
    }

    /**
     * 启动图片加载任务, 传入图片路径和屏幕像素数。
     */
    private void loadImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] params = new String[2];
        Point screenSize = ActivityUtils.getScreenSize(this);
        // AsyncTask params are Strings, so the screen's pixel count goes in as text and
        // doInBackground parses it back. For example, 1080×1920 gives "2073600".
        int pixels = screenSize.x * screenSize.y;
        EnhanceLoadTask task = new EnhanceLoadTask();
        params[0] = imagePath;
        params[1] = String.valueOf(pixels);
        task.execute(params);
    }

    /**
     * 加载图片的异步任务。
     */
    public final class EnhanceLoadTask extends AsyncTask<String, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EnhanceLoadTask() {
        }

        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19251, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
        }

        public Void doInBackground(String... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19252, new Class[]{String[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            String imgPath = params[0];
            int pixels = NumberParseUtils.parseInt(params[1]);
            try {
                // Runs on a worker thread. An OutOfMemoryError is swallowed and leaves both bitmap
                // fields null.
                sourceBitmap = BitmapUtils2.decodeFile(new File(imgPath), pixels);
                // Both fields now point at one Bitmap object, not at two copies.
                enhancedBitmap = sourceBitmap;
            } catch (OutOfMemoryError e) {
                // 内存不足时不加载
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Void result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19253, new Class[]{Void.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // Runs on the main thread. If decoding failed or the bitmap was already recycled, the
            // preview stays empty and enhanceProcessor stays null.
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            try {
                previewImage.setImageBitmap(sourceBitmap);
                // The processor is built only from a bitmap that decoded successfully.
                enhanceProcessor = new PhotoEnhancer(sourceBitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 释放位图资源。
     */
    public final void recycleBitmaps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must run after any save, because a recycled bitmap can no longer be drawn or compressed.
        // Setting the fields to null makes onClick's null checks skip them afterwards.
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (enhancedBitmap != null) {
            enhancedBitmap.recycle();
            enhancedBitmap = null;
        }
    }

    /**
     * 根据当前滑动条进度, 更新"应用"按钮状态。
     */
    public final void updateApplyButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long delay = 1;
        // The check is posted to the view's queue with a 1 ms delay. The runnable reads the
        // progress fields when it runs, not when it is posted.
        applyButton.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19250, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DebugLogger.log("EditEnhancePhotoActivit", "sharpenProgress:" + sharpenProgress);
                DebugLogger.log("EditEnhancePhotoActivit", "compareProgress:" + compareProgress);
                // The button is enabled only if at least one tab has moved off 0. For example,
                // sharpen 0 with contrast 10 enables it, and 0 with 0 disables it at half alpha.
                if (sharpenProgress == 0 && compareProgress == 0) {
                    applyButton.setAlpha(0.5f);
                    applyButton.setEnabled(false);
                } else {
                    applyButton.setAlpha(1.0f);
                    applyButton.setEnabled(true);
                }
            }
        }, delay);
    }

    /**
     * 更新数值文字显示。
     */
    public final void updateValueText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A value of 255 is shown as "100". Any other value is shown as it is, so 40 shows "40".
        if (currentProgress == 255) {
            valueText.setText("100");
            return;
        }
        if (mode == 0) { // 锐化
            valueText.setText("" + currentProgress);
        } else {
            valueText.setText("" + currentProgress);
        }
    }

    /**
     * 切换处理模式（锐化/对比）。
     * @param newMode 新的模式值, 0 为锐化, 其他为对比。
     */
    public final void switchMode(int newMode) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(newMode)}, this, changeQuickRedirect, false, 19238, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (newMode == 0) {
            // Restores the sharpen tab's stored value and pushes it into the SeekBar at the end of
            // this branch.
            currentProgress = sharpenProgress;
            sharpenTab.setTextColor(Color.parseColor("#FFFFFFFF"));
            compareTab.setTextColor(Color.parseColor("#FF45B7FF"));
            Drawable drawable = ContextCompat.getDrawable(this, 2131233361);
            // setCompoundDrawables draws a drawable using the bounds already set on it. Without
            // setBounds the bounds stay zero-sized and the icon is not drawn.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            sharpenTab.setCompoundDrawables(null, drawable, null, null);
            Drawable drawable2 = ContextCompat.getDrawable(this, 2131233364);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            compareTab.setCompoundDrawables(null, drawable2, null, null);
            seekBar.setVisibility(View.VISIBLE);
            seekBarView.setVisibility(View.GONE);
            seekBar.setProgress(currentProgress);
        } else {
            // Any value other than 0 selects contrast. The stored value is restored into the
            // SeekBarView instead of the SeekBar.
            currentProgress = compareProgress;
            compareTab.setTextColor(Color.parseColor("#FFFFFFFF"));
            sharpenTab.setTextColor(Color.parseColor("#FF45B7FF"));
            Drawable drawable3 = ContextCompat.getDrawable(this, 2131233362);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            sharpenTab.setCompoundDrawables(null, drawable3, null, null);
            Drawable drawable4 = ContextCompat.getDrawable(this, 2131233363);
            drawable4.setBounds(0, 0, drawable4.getIntrinsicWidth(), drawable4.getIntrinsicHeight());
            compareTab.setCompoundDrawables(null, drawable4, null, null);
            seekBar.setVisibility(View.GONE);
            seekBarView.setVisibility(View.VISIBLE);
            seekBarView.setProgress(currentProgress);
        }
        // mode is set after the branch but before updateValueText, which reads it.
        mode = newMode;
        updateApplyButton();
        updateValueText();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19241, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        // Matches the id used above to look up confirmButton.
        if (viewId == 2131296885) {
            // Nothing is saved or returned until loading has produced a live bitmap.
            if (enhancedBitmap == null || enhancedBitmap.isRecycled()) {
                return;
            }
            File outFile = PhotoPathUtil.createTempImageFile(imagePath);
            // The temp file is created from the input path, and the bitmap is written at quality
            // 100.
            BitmapUtils2.saveBitmap(enhancedBitmap, outFile, 100);
            Intent intent = new Intent();
            intent.putExtra("OUTPUT_IMAGE_PATH", outFile.getAbsolutePath());
            setResult(Activity.RESULT_OK, intent);
            // Recycling comes after saving, because the save still needs enhancedBitmap intact.
            recycleBitmaps();
            finish();
        } else if (viewId == 2131300187) {
            // Cancel returns an empty intent with RESULT_CANCELED and frees the bitmaps just as
            // confirm does.
            setResult(Activity.RESULT_CANCELED, new Intent());
            recycleBitmaps();
            finish();
        }
    }

    @Override
    public final boolean translucentStatusBar() {
        return false;
    }

    @Override
    public final boolean statusBarLightMode() {
        return false;
    }
}
