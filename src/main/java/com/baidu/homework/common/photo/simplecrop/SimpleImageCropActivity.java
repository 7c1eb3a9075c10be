/*
 * Lets the user frame part of an image file and returns that part as JPEG bytes. onCreate reads
 * the intent extras, centres a crop edge on the screen and starts LoadImageTask, which decodes a
 * bitmap within a pixel budget and shows it. Once the view's crop start callback sets cropReady,
 * the confirm button runs SaveCropTask. That task maps the edge from screen space into source
 * pixels, decodes only that region, scales and compresses it, writes it over the source file and
 * returns the bytes in the result intent. The tasks and the UI thread share state through fields
 * such as bitmap, currentRect and imageBytes.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.photo.core.PhotoImageUtils;
import com.baidu.homework.common.photo.core.PhotoIntentKt;
import com.baidu.homework.common.photo.core.PhotoConstants;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.PreferenceUtils2;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SimpleImageCropActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String filePath;
    public CropImageView cropImageView;
    public View loadingView;
    /**
     * Holds the downsampled display image after LoadImageTask, then the cropped and possibly
     * scaled result once SaveCropTask has run; null until a load succeeds.
     */
    public Bitmap bitmap;
    /**
     * Longest side in pixels allowed for the saved crop; larger crops are scaled down. Comes from
     * INPUT_GET_IMAGE_WIDTH, or from a stored preference when that extra is absent.
     */
    public int maxImageSize;
    /**
     * 0 gives a fixed square edge reaching 120dp each side of centre, 1 sizes the edge from
     * widthRatio and heightRatio, and any other value collapses the edge to the screen's centre
     * point.
     */
    public int cropRatioType;
    /**
     * Fractions of screen width and height, used only when cropRatioType is 1; both default to
     * 0.5.
     */
    public float widthRatio;
    public float heightRatio;
    /**
     * Crop frame in screen pixels, set once in onCreate and passed to the view; SaveCropTask
     * clamps a copy, never the field itself.
     */
    public Rect edgeRect;
    /**
     * Set only by the startCrop callback in showCropImage; confirm clicks are ignored until then.
     */
    public boolean cropReady = false;
    /**
     * Screen rectangle of the displayed image, read from the view on the UI thread in
     * SaveCropTask.onPreExecute so the background step works from that snapshot.
     */
    public RectF currentRect;
    /**
     * JPEG bytes of the final crop, filled in the background and put into the result intent.
     */
    public byte[] imageBytes;

    public SimpleImageCropActivity() {
        new ToastUtil();
    }

    /**
     * Decodes filePath within a pixel budget off the UI thread, then either shows the bitmap for
     * cropping or reports failure and finishes. Its execute arguments are the path and the budget
     * as a decimal string.
     */
    public final class LoadImageTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onPreExecute() {
            // Like every Robust-guarded method here, a PatchProxy result with isSupported set
            // replaces the method's own body.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19383, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
        }

        @Override
        public final Object doInBackground(Object[] args) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 19387, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // The generic Object[] is cast back to String[], so callers must pass a String[] to
            // execute.
            String[] params = (String[]) args;
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19384, new Class[]{String[].class}, Void.class);
            if (typedResult.isSupported) {
                return (Void) typedResult.result;
            }
            // params[0] is the path and params[1] the pixel budget; a 1080x1920 screen gives
            // "2073600".
            String path = params[0];
            int maxPixels = NumberParseUtils.parseInt(params[1]);
            try {
                // On any error bitmap is left as it was, which onPostExecute reads as failure when
                // it is null or recycled.
                SimpleImageCropActivity.this.bitmap = BitmapUtils2.decodeFile(new File(path), maxPixels);
            } catch (OutOfMemoryError e) {
                ToastUtil.showToast(SimpleImageCropActivity.this, 0, "图片加载失败，请重试");
            } catch (Exception e) {
                ToastUtil.showToast(SimpleImageCropActivity.this, 0, "图片加载失败，请重试");
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19386, new Class[]{Object.class}, Void.TYPE).isSupported) {
                Void voidResult = (Void) obj;
                if (!PatchProxy.proxy(new Object[]{voidResult}, this, changeQuickRedirect, false, 19385, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    super.onPostExecute(voidResult);
                    // The isRecycled check covers a reload posted by SaveCropTask's out-of-memory
                    // path, where bitmap may refer to a crop that was already recycled.
                    if (SimpleImageCropActivity.this.bitmap != null && !SimpleImageCropActivity.this.bitmap.isRecycled()) {
                        try {
                            // Errors while showing are only printed, so the activity stays open.
                            SimpleImageCropActivity.this.showCropImage();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!PatchProxy.proxy(new Object[0], SimpleImageCropActivity.this, SimpleImageCropActivity.changeQuickRedirect, false, 19372, new Class[0], Void.TYPE).isSupported && !SimpleImageCropActivity.this.isFinishing()) {
                        new ToastUtil();
                        ToastUtil.showToast((Activity) SimpleImageCropActivity.this, 0, "读取图片失败，请更换其他图片");
                        SimpleImageCropActivity.this.finish();
                    }
                }
            }
        }
    }

    /**
     * Crops the source file at full resolution to the area under the crop edge, and reports
     * through a Boolean whether the work finished without a caught error.
     */
    public final class SaveCropTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onPreExecute() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19377, new Class[0], Void.TYPE).isSupported) {
                super.onPreExecute();
                // Snapshots the image rectangle on the UI thread before doInBackground reads it.
                SimpleImageCropActivity.this.currentRect = SimpleImageCropActivity.this.cropImageView.getCurrentRect();
            }
        }

        @Override
        public final Object doInBackground(Object[] args) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 19381, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{(Void[]) args}, this, changeQuickRedirect, false, 19378, new Class[]{Void[].class}, Boolean.class);
            if (typedResult.isSupported) {
                return (Boolean) typedResult.result;
            }
            // Remembers the on-screen bitmap so the out-of-memory handler recycles only a bitmap
            // made by this task.
            Bitmap shownBitmap = SimpleImageCropActivity.this.bitmap;
            boolean success = false;
            try {
                // Clamp the crop edge to the area the image currently covers on screen
                Rect rect = new Rect(SimpleImageCropActivity.this.edgeRect);
                // Each side of the edge that reaches past the image is pulled in to the image's
                // side; e.g. an edge left of 100 over an image starting at 150 becomes 150.
                if (rect.left <= SimpleImageCropActivity.this.currentRect.left) {
                    rect.left = (int) SimpleImageCropActivity.this.currentRect.left;
                }
                if (rect.right >= SimpleImageCropActivity.this.currentRect.right) {
                    rect.right = (int) SimpleImageCropActivity.this.currentRect.right;
                }
                if (rect.top <= SimpleImageCropActivity.this.currentRect.top) {
                    rect.top = (int) SimpleImageCropActivity.this.currentRect.top;
                }
                if (rect.bottom >= SimpleImageCropActivity.this.currentRect.bottom) {
                    rect.bottom = (int) SimpleImageCropActivity.this.currentRect.bottom;
                }
                String path = SimpleImageCropActivity.this.filePath;
                // Uses the file's full pixel size, not the downsampled bitmap's, so the crop keeps
                // the original resolution.
                Point imageSize = BitmapUtils2.getImageSize(path);
                int srcWidth = imageSize.x;
                int srcHeight = imageSize.y;
                // Map the on-screen crop rect into the image's pixel coordinates
                RectF relativeRect = new RectF();
                // relativeRect holds fractions of the displayed image: left and top are offsets
                // from its top-left corner, while right and bottom are 1 minus the fractional
                // position, i.e. the inset from the far side.
                relativeRect.left = (((float) rect.left) - SimpleImageCropActivity.this.currentRect.left) / SimpleImageCropActivity.this.currentRect.width();
                relativeRect.top = (((float) rect.top) - SimpleImageCropActivity.this.currentRect.top) / SimpleImageCropActivity.this.currentRect.height();
                relativeRect.right = 1.0f - ((((float) rect.right) - SimpleImageCropActivity.this.currentRect.left) / SimpleImageCropActivity.this.currentRect.width());
                relativeRect.bottom = 1.0f - ((((float) rect.bottom) - SimpleImageCropActivity.this.currentRect.top) / SimpleImageCropActivity.this.currentRect.height());
                RectF cropRatio = new RectF();
                cropRatio.left = relativeRect.left;
                cropRatio.top = relativeRect.top;
                // Turning right and bottom back into positions leaves all four as fractions from
                // the top-left; with the image shown at left 0 and width 1000 and a crop right of
                // 800, relativeRect.right is 0.2 and cropRatio.right is 0.8.
                cropRatio.right = 1.0f - relativeRect.right;
                cropRatio.bottom = 1.0f - relativeRect.bottom;
                // Scales to source pixels with truncation: srcWidth 4000 with fractions 0.1 and
                // 0.8 gives columns 400 to 3200.
                rect.left = (int) (((float) srcWidth) * cropRatio.left);
                rect.right = (int) (((float) srcWidth) * cropRatio.right);
                rect.top = (int) (((float) srcHeight) * cropRatio.top);
                rect.bottom = (int) (cropRatio.bottom * ((float) srcHeight));
                // Clamps to the source bounds in case a fraction falls below 0 or above 1.
                rect.left = rect.left < 0 ? 0 : rect.left;
                rect.top = rect.top < 0 ? 0 : rect.top;
                rect.right = rect.right > srcWidth ? srcWidth : rect.right;
                rect.bottom = rect.bottom > srcHeight ? srcHeight : rect.bottom;
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(SimpleImageCropActivity.this.filePath, true);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Starts at full resolution; decodeRegionWithRetry doubles the sample size on
                // memory failure.
                options.inSampleSize = 1;
                Bitmap croppedBitmap;
                try {
                    // Allows 8 attempts before the retry helper throws, which lands in the generic
                    // Exception handler below.
                    croppedBitmap = decodeRegionWithRetry(SimpleImageCropActivity.this.bitmap, decoder, rect, options, 8);
                } finally {
                    // Freed in finally so the decoder's native resources are released even when
                    // decoding throws.
                    decoder.recycle();
                }
                // From here bitmap refers to the crop, while the displayed bitmap is still held by
                // shownBitmap.
                SimpleImageCropActivity.this.bitmap = croppedBitmap;
                if (croppedBitmap != null) {
                    int width = croppedBitmap.getWidth();
                    int height = croppedBitmap.getHeight();
                    // Only a crop with a side above maxImageSize is scaled; getScaledSize is
                    // called with the sides swapped to get the other dimension.
                    if (width > SimpleImageCropActivity.this.maxImageSize || height > SimpleImageCropActivity.this.maxImageSize) {
                        int scaledWidth = BitmapUtils2.getScaledSize(SimpleImageCropActivity.this.maxImageSize, SimpleImageCropActivity.this.maxImageSize, width, height);
                        int scaledHeight = BitmapUtils2.getScaledSize(SimpleImageCropActivity.this.maxImageSize, SimpleImageCropActivity.this.maxImageSize, height, width);
                        // Each side is forced to at least 1 because createScaledBitmap rejects
                        // zero or negative sizes.
                        if (scaledWidth <= 0) {
                            scaledWidth = 1;
                        }
                        if (scaledHeight <= 0) {
                            scaledHeight = 1;
                        }
                        SimpleImageCropActivity.this.bitmap = Bitmap.createScaledBitmap(SimpleImageCropActivity.this.bitmap, scaledWidth, scaledHeight, true);
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The same bitmap is compressed to memory for the result and then written over
                    // the source file at path with the same quality.
                    SimpleImageCropActivity.this.bitmap.compress(Bitmap.CompressFormat.JPEG, PhotoConstants.photoQuality, byteArrayOutputStream);
                    SimpleImageCropActivity.this.imageBytes = byteArrayOutputStream.toByteArray();
                    BitmapUtils2.saveBitmap(SimpleImageCropActivity.this.bitmap, new File(path), PhotoConstants.photoQuality);
                }
                // Also reached when the region decode gave null; onPostExecute treats a null
                // bitmap as failure.
                success = true;
            } catch (FileNotFoundException e) {
                StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "filenotfound");
            } catch (IOException e) {
                StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "ioexception");
            } catch (OutOfMemoryError e) {
                // Reload the image at half the screen's pixel count
                if (SimpleImageCropActivity.this.bitmap != shownBitmap) {
                    SimpleImageCropActivity.this.bitmap.recycle();
                }
                String[] loadArgs = new String[2];
                Point screenSize = ActivityUtils.getScreenSize(SimpleImageCropActivity.this);
                // The reload budget is half the screen's pixels, e.g. 1080x1920 gives 1036800
                // rather than the 2073600 used at first load.
                int pixels = screenSize.x * screenSize.y;
                LoadImageTask loadImageTask = SimpleImageCropActivity.this.new LoadImageTask();
                loadArgs[0] = SimpleImageCropActivity.this.filePath;
                loadArgs[1] = String.valueOf(pixels / 2);
                // AsyncTask.execute has to be called on the UI thread, so the new load is posted
                // there through CropTaskRunnable.
                SimpleImageCropActivity.this.runOnUiThread(new CropTaskRunnable(loadImageTask, loadArgs));
                StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "oom");
            } catch (Exception e) {
                StatisticsLogger.logEvent("PHOTO_CROP_IMAGE_FAIL", "err", "exception");
                e.printStackTrace();
            }
            // False for every caught error, including the memory case where a reload has been
            // posted.
            return Boolean.valueOf(success);
        }

        @Override
        public final void onPostExecute(Object obj) {
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19380, new Class[]{Object.class}, Void.TYPE).isSupported) {
                Boolean bool = (Boolean) obj;
                if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 19379, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    super.onPostExecute(bool);
                    // A null bitmap fails even when success is true; the loading view is hidden so
                    // the user can try again.
                    if (!bool.booleanValue() || SimpleImageCropActivity.this.bitmap == null) {
                        ToastUtil.showToast((Activity) SimpleImageCropActivity.this, 0, "图片保存失败，请重试");
                        SimpleImageCropActivity.this.loadingView.setVisibility(View.GONE);
                        return;
                    }
                    Intent intent = new Intent();
                    PhotoIntentKt.putImageBytes(SimpleImageCropActivity.this.imageBytes, intent);
                    // -1 is Activity.RESULT_OK; the caller reads the crop from the bytes put in
                    // the intent.
                    SimpleImageCropActivity.this.setResult(-1, intent);
                    SimpleImageCropActivity.this.finish();
                }
            }
        }
    }

    /**
     * Intent for ratio type 0, a fixed square edge; imageWidth becomes maxImageSize, the longest
     * side allowed for the saved crop.
     */
    public static Intent createCropIntent(Activity activity, String filePath, int imageWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, filePath, new Integer(imageWidth)}, null, changeQuickRedirect, true, 19368, new Class[]{Activity.class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(activity, SimpleImageCropActivity.class);
        intent.putExtra("INPUT_FILE_PATH", filePath);
        intent.putExtra("INPUT_GET_IMAGE_WIDTH", imageWidth);
        intent.putExtra("INPUT_PHOTO_CROP_RATIO_TYPE", 0);
        return intent;
    }

    /**
     * Intent for ratio type 1, where the edge spans widthRatio and heightRatio of the screen; e.g.
     * 0.8 and 0.5 on a 1080x1920 screen give an 864x960 edge.
     */
    public static Intent createRatioCropIntent(Activity activity, String filePath, int imageWidth, float widthRatio, float heightRatio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, filePath, new Integer(imageWidth), new Float(widthRatio), new Float(heightRatio)}, null, changeQuickRedirect, true, 19369, new Class[]{Activity.class, String.class, Integer.TYPE, Float.TYPE, Float.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(activity, SimpleImageCropActivity.class);
        intent.putExtra("INPUT_FILE_PATH", filePath);
        intent.putExtra("INPUT_GET_IMAGE_WIDTH", imageWidth);
        intent.putExtra("INPUT_PHOTO_CROP_RATIO_TYPE", 1);
        intent.putExtra("INPUT_PHOTO_CROP_WIDTH_RATIO", widthRatio);
        intent.putExtra("INPUT_PHOTO_CROP_HEIGHT_RATIO", heightRatio);
        return intent;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        float halfWidth;
        float halfHeight;
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 19370, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            // Reset so the confirm button stays inert until the new image's crop has started.
            this.cropReady = false;
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
            getWindow().setFlags(1024, 1024);
            setContentView(R.layout.simple_image_crop_activity);
            this.cropImageView = findViewById(R.id.info_photo_crop_image_view);
            this.cropImageView.setCropCircle(false);
            this.loadingView = findViewById(R.id.info_photo_loading_container);
            // Stays visible until showCropImage hides it or SaveCropTask reports failure.
            this.loadingView.setVisibility(View.VISIBLE);
            findViewById(R.id.info_photo_crop_confirm).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // Clicks before cropReady are dropped; each accepted click starts a new
                    // SaveCropTask.
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19375, new Class[]{View.class}, Void.TYPE).isSupported && SimpleImageCropActivity.this.cropReady) {
                        SimpleImageCropActivity.this.loadingView.setVisibility(View.VISIBLE);
                        SimpleImageCropActivity.this.new SaveCropTask().execute(new Void[0]);
                    }
                }
            });
            findViewById(R.id.info_photo_crop_cancel).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19376, new Class[]{View.class}, Void.TYPE).isSupported) {
                        SimpleImageCropActivity.this.onBackPressed();
                    }
                }
            });
            Intent intent = getIntent();
            // Without an intent the fields keep their defaults: a null path, maxImageSize 0, ratio
            // type 0 and zero ratios.
            if (intent != null) {
                this.filePath = intent.getStringExtra("INPUT_FILE_PATH");
                // Falls back to the stored PHOTO_WIDTH preference when the caller gave no width.
                this.maxImageSize = intent.getIntExtra("INPUT_GET_IMAGE_WIDTH", PreferenceUtils2.getInt(CommonPreference.PHOTO_WIDTH));
                this.cropRatioType = intent.getIntExtra("INPUT_PHOTO_CROP_RATIO_TYPE", 0);
                this.widthRatio = intent.getFloatExtra("INPUT_PHOTO_CROP_WIDTH_RATIO", 0.5f);
                this.heightRatio = intent.getFloatExtra("INPUT_PHOTO_CROP_HEIGHT_RATIO", 0.5f);
            }
            Point screenSize = ActivityUtils.getScreenSize(this);
            int screenHeight = screenSize.y;
            int screenWidth = screenSize.x;
            switch (this.cropRatioType) {
                case 0:
                    halfWidth = DisplayUtils.dpToPx(120.0f);
                    halfHeight = DisplayUtils.dpToPx(120.0f);
                    break;
                case 1:
                    // Half the edge size: with the default 0.5 ratios on a 1080x1920 screen the
                    // halves are 270 and 480, so the edge runs from 270,480 to 810,1440.
                    halfWidth = (this.widthRatio * ((float) screenWidth)) / 2.0f;
                    halfHeight = (this.heightRatio * ((float) screenHeight)) / 2.0f;
                    break;
                default:
                    halfWidth = 0.0f;
                    halfHeight = 0.0f;
                    break;
            }
            // Crop edge centered on the screen
            this.edgeRect = new Rect((int) ((((float) screenWidth) / 2.0f) - halfWidth), (int) ((((float) screenHeight) / 2.0f) - halfHeight), (int) ((((float) screenWidth) / 2.0f) + halfWidth), (int) ((((float) screenHeight) / 2.0f) + halfHeight));
            this.cropImageView.setEdge(this.edgeRect);
            try {
                // Runs before the file is decoded; a failure is only printed, so loading still
                // goes ahead.
                PhotoImageUtils.fixImageOrientation(this, this.filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Point screenSize2 = ActivityUtils.getScreenSize(this);
            // The first load allows the screen's full pixel count.
            new LoadImageTask().execute(new String[]{this.filePath, String.valueOf(screenSize2.x * screenSize2.y)});
        }
    }

    /**
     * Tries decodeRegion with the given options until one succeeds; each OutOfMemoryError doubles
     * inSampleSize, e.g. 1 to 2 to 4, and uses up one of retries, and once none remain a bare
     * Exception is thrown. The options object is changed in place.
     */
    @TargetApi(10)
    public final Bitmap decodeRegionWithRetry(Bitmap bitmap, BitmapRegionDecoder bitmapRegionDecoder, Rect rect, BitmapFactory.Options options, int retries) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, bitmapRegionDecoder, rect, options, new Integer(retries)}, this, changeQuickRedirect, false, 19374, new Class[]{Bitmap.class, BitmapRegionDecoder.class, Rect.class, BitmapFactory.Options.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int remaining = retries;
        while (remaining > 0) {
            try {
                // Returns the first decode that does not run out of memory.
                return bitmapRegionDecoder.decodeRegion(rect, options);
            } catch (OutOfMemoryError e) {
                // Double the sample size on each out-of-memory retry
                options.inSampleSize *= 2;
                remaining--;
                decodeRegionWithRetry(bitmap, bitmapRegionDecoder, rect, options, remaining);
            }
        }
        throw new Exception();
    }

    /**
     * Hides the loading view, shows bitmap in the crop view and starts its crop; the callback is
     * the only place cropReady becomes true. Does nothing while the activity is finishing.
     */
    public final void showCropImage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19371, new Class[0], Void.TYPE).isSupported && !isFinishing()) {
            this.loadingView.setVisibility(View.GONE);
            this.cropImageView.setImageBitmap(this.bitmap);
            this.cropImageView.startCrop(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    SimpleImageCropActivity.this.cropReady = true;
                }
            });
        }
    }
}
