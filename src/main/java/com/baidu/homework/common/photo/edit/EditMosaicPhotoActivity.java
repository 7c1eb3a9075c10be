/*
 * Lets the user paint a mosaic over a photo and returns the edited image as a new file. onCreate
 * binds the views, reads the input path and starts MosaicLoadTask. That task decodes the file off
 * the main thread into mosaicBitmap, then on the main thread gives DrawMosaicView the bitmap as
 * background, a mosaic version from MosaicBitmapUtils and a brush width. Confirm takes the view's
 * current bitmap and passes two Tasks to TaskExecutor. The first saves the bitmap to a temp file
 * and points imagePath at it; the second returns that path, recycles mosaicBitmap and finishes.
 */
package com.baidu.homework.common.photo.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.more.StateImageView;
import com.baidu.homework.activity.more.StateTextView;
import com.baidu.homework.common.photo.edit.lib.mosaic.DrawMosaicView;
import com.baidu.homework.common.photo.edit.lib.mosaic.MosaicBitmapUtils;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

import app.photoedit.BackClickListener;
import app.photoedit.ClearClickListener;
import app.photoedit.MosaicAlphaCallback;
import com.baidu.homework.common.photo.edit.lib.path.PhotoPathUtil;

public class EditMosaicPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Most methods here return early with the proxied result when PatchProxy.proxy reports
     * isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawMosaicView mosaicView;
    /**
     * Holds the decoded source photo. It stays null if decoding fails and is set back to null by
     * recycleBitmaps.
     */
    public Bitmap mosaicBitmap = null;
    /**
     * Starts as the input path, and confirm overwrites it with the saved file's path.
     */
    public String imagePath;

    // View 组件
    public View cancelButton;
    public View confirmButton;
    public StateTextView clearButton;
    public StateImageView undoButton;

    /**
     * 创建启动 Intent 的工厂方法。
     */
    public static Intent createIntent(Context context, String imagePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imagePath}, null, changeQuickRedirect, true, 19256, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Puts the path under "INPUT_IMAGE_PATH", the extra key onCreate reads back.
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, EditMosaicPhotoActivity.class, "INPUT_IMAGE_PATH", imagePath);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19257, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131492980);
        setSwapBackEnabled(false);

        initView();
        // Both initView and this read must finish before loadImage, which needs imagePath and
        // whose callback needs mosaicView.
        imagePath = getIntent().getStringExtra("INPUT_IMAGE_PATH");
        loadImage();
    }

    /**
     * 初始化所有的控件和事件监听器。
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 马赛克视图初始化
        mosaicView = findViewById(2131299835);
        cancelButton = findViewById(2131300187);
        cancelButton.setOnClickListener(this);
        // Depends on mosaicView having been looked up just above. The callback is given this
        // activity.
        mosaicView.setProgressStatus(new MosaicAlphaCallback(this));
        confirmButton = findViewById(2131296885);
        confirmButton.setOnClickListener(this);

        clearButton = findViewById(2131297182);
        undoButton = findViewById(2131300206);
        // 设置对应的点击事件
        clearButton.setOnClickListener(new BackClickListener(this));
        undoButton.setOnClickListener(new ClearClickListener(this));
    }

    /**
     * 启动图片加载任务, 传入图片路径和屏幕像素数。
     */
    private void loadImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] params = new String[2];
        Point screenSize = ActivityUtils.getScreenSize(this);
        // The pixel count goes in as text because AsyncTask params are Strings. For example,
        // 720×1280 gives "921600", which doInBackground parses back.
        int pixels = screenSize.x * screenSize.y;
        MosaicLoadTask task = new MosaicLoadTask();
        params[0] = imagePath;
        params[1] = String.valueOf(pixels);
        task.execute(params);
    }

    /**
     * 图片加载任务, 处理图片的显示逻辑。
     */
    public final class MosaicLoadTask extends AsyncTask<String, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19270, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
        }

        public Void doInBackground(String... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19271, new Class[]{String[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            String imgPath = params[0];
            int pixels = NumberParseUtils.parseInt(params[1]);
            try {
                // Runs on a worker thread. An OutOfMemoryError is swallowed and leaves
                // mosaicBitmap null.
                mosaicBitmap = BitmapUtils2.decodeFile(new File(imgPath), pixels);
            } catch (OutOfMemoryError e) {
                // ignore
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Void result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19272, new Class[]{Void.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // On the main thread a failed or recycled decode stops here, so the view receives no
            // images.
            if (mosaicBitmap == null || mosaicBitmap.isRecycled()) {
                return;
            }
            try {
                mosaicView.setMosaicBackgroundResource(mosaicBitmap);
                int width = mosaicBitmap.getWidth();
                int height = mosaicBitmap.getHeight();
                // The decoded bitmap becomes the background, and a second bitmap built from it by
                // createMosaic becomes the mosaic layer.
                Bitmap bitmapTmp = MosaicBitmapUtils.createMosaic(mosaicBitmap);
                mosaicView.setMosaicResource(bitmapTmp);
                mosaicView.setMosaicBrushWidth(12);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19260, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        if (viewId == 2131296885) {
            // The edited bitmap is taken from the view on the main thread, before either Task
            // runs.
            Bitmap mosaicImage = mosaicView.getMosaicBitmap();
            TaskExecutor.execute(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void work() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19267, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The temp file is created from the input path, and the image is written at
                    // quality 100.
                    File outFile = PhotoPathUtil.createTempImageFile(imagePath);
                    BitmapUtils2.saveBitmap(mosaicImage, outFile, 100);
                    // Replaces the input path so the second Task can report the saved file.
                    imagePath = outFile.getAbsolutePath();
                }
            }, new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void work() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19268, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Intent intent = new Intent();
                    // Reports imagePath as the output, relying on the first Task having already
                    // replaced it with the saved file's path.
                    intent.putExtra("OUTPUT_IMAGE_PATH", imagePath);
                    setResult(Activity.RESULT_OK, intent);
                    // The source bitmap is freed only after the result is set, just before
                    // finishing.
                    recycleBitmaps();
                    finish();
                }
            });
        } else if (viewId == 2131300187) {
            // No result is set here, so the caller receives Activity's default RESULT_CANCELED.
            finish();
        }
    }

    /**
     * 释放位图资源。
     */
    private void recycleBitmaps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mosaicBitmap != null) {
            mosaicBitmap.recycle();
            mosaicBitmap = null;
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
