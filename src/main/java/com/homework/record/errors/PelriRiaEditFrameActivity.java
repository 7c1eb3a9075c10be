/*
 * Full-screen editor for a single marker frame on a photo. Callers build an intent with
 * createAddFrameIntent or createEditFrameIntent, which put the image bytes in a static field
 * instead of the intent. onCreate takes those bytes, binds the touch image view to the crop view
 * and decodes a bitmap that may be halved in size. It then seeds the crop rectangle from an
 * existing bubble location or from a default centered box. Confirming writes the frame location
 * and bubble index into the launching intent, returns it with result code 100, and finishes.
 */
package com.homework.record.errors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchCallbackAdapter;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.google.android.exoplayer2.IntentUtils;
import com.homework.take.paper.view.PelriRiaTouchImageView;
import com.homework.record.errors.view.WrongBubble;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.view.SimplePhotoCropView;

import app.display2.DisplayUtils;
import app.pathanim.GeometryUtils;
import app.stat2.StatisticsLogger;
import pelriria.PhotoCropListener;
import ui.ToastUtil;

import androidx.documentfile.provider.ExtraIntentBuilder;

/**
 * 标记圈新增、编辑弹窗
 */
public class PelriRiaEditFrameActivity extends ZybBaseActivity implements View.OnClickListener {
    /**
     * Pixel height (68dp) cut from the bottom of the centering region in initCenterRegion.
     */
    public static final int bottomReserveHeight = DisplayUtils.dpToPx(68);

    public TextView confirmButton;
    public ImageView backButton;
    public PelriRiaTouchImageView touchImageView;
    public SimplePhotoCropView cropView;
    public Bitmap sourceBitmap;
    /**
     * Encoded image bytes taken from pendingImageData and decoded in showBitmap.
     */
    public byte[] sourceImageData;
    /**
     * Decoded bitmap width divided by the encoded image width; dividing bitmap coordinates by it
     * maps them back to the original image, e.g. a 4000px-wide image decoded at 2000px gives 0.5,
     * so bitmap x 100 becomes 200.
     */
    public float scaleRatio = 1.0f;
    /**
     * Result string of eight numbers joined by '@', four corner points in original-image
     * coordinates; saveFrame falls back to bubbleLoc when it is empty.
     */
    public String frameLoc;
    /**
     * Existing location read from BUBBLE_LOC; it is absent in add mode, which selects the default
     * rectangle.
     */
    public String bubbleLoc;
    /**
     * -1 when the intent carries no BUBBLE_INDEX.
     */
    public int bubbleIndex;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Add mode: the intent carries IS_ADD_FRAME and the bubble index but no BUBBLE_LOC; the bytes
     * overwrite the static pendingImageData, so only the image from the most recent factory call
     * is kept.
     */
    public static Intent createAddFrameIntent(Context context, byte[] imageData, int bubbleIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageData, new Integer(bubbleIndex)}, null, changeQuickRedirect, true, 31292, new Class[]{Context.class, byte[].class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent addFrameIntent = IntentUtils.b(context, PelriRiaEditFrameActivity.class, "IS_ADD_FRAME", true);
        addFrameIntent.putExtra("BUBBLE_INDEX", bubbleIndex);
        pendingImageData = imageData;
        return addFrameIntent;
    }

    /**
     * Edit mode: frameLoc travels as BUBBLE_LOC, which makes configureTouchImageViewAndCrop start
     * from that quad instead of the default rectangle.
     */
    public static Intent createEditFrameIntent(Context context, String frameLoc, byte[] imageData, int bubbleIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, frameLoc, imageData, new Integer(bubbleIndex)}, null, changeQuickRedirect, true, 31291, new Class[]{Context.class, String.class, byte[].class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent addFrameIntent = ExtraIntentBuilder.a(context, PelriRiaEditFrameActivity.class, "BUBBLE_LOC", frameLoc);
        addFrameIntent.putExtra("BUBBLE_INDEX", bubbleIndex);
        pendingImageData = imageData;
        return addFrameIntent;
    }

    // 暂存图片数据
    public static byte[] pendingImageData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31293, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_errors_edit_frame);

        // This is checked before initData, which consumes the bytes.
        if (pendingImageData == null) {
            ToastUtil.showToast("图片加载异常，请退出稍后重试");
            finish();
            return;
        }

        setSwapBackEnabled(false);

        // The order matters: initData fills the fields that showBitmap reads, initActions needs
        // the views found by initViews, and showBitmap needs touchImageView already bound to
        // cropView.
        initData();

        initViews();

        initActions();

        // On decode failure the activity stays open with no bitmap, and the open event below is
        // not logged.
        if (!showBitmap()) {
            return;
        }

        StatisticsLogger.logEvent("GPK_009", 100);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31294, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        bubbleLoc = getIntent().getStringExtra("BUBBLE_LOC");
        bubbleIndex = getIntent().getIntExtra("BUBBLE_INDEX", -1);

        // 从暂存的静态变量中获取图片数据
        sourceImageData = pendingImageData;
        pendingImageData = null;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31295, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        backButton = findViewById(R.id.iv_back_arrow);
        touchImageView = findViewById(R.id.ti_image);
        cropView = findViewById(R.id.scv_edit_frame);
        confirmButton = findViewById(R.id.tv_confirm_btn);
        touchImageView.bindCropView(cropView);
    }

    private void initActions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31296, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        touchImageView.setOnDrawListener(new SearchCallbackAdapter(this, 5));
        cropView.setOnCropListener(new PhotoCropListener(this));
    }

    // 返回 false 表示图片解码失败
    private boolean showBitmap() {
        // When patched, this reports success so onCreate continues.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31299, new Class[0],
                Void.TYPE).isSupported) {
            return true;
        }
        // The encoded dimensions drive both the decode target and scaleRatio.
        Point imageSize = BitmapUtils2.getImageSize(sourceImageData);
        Point adjustedSize = adjustImageSize(imageSize);
        if (sourceImageData != null) {
            try {
                sourceBitmap = BitmapUtils2.decodeBitmapSized(sourceImageData, adjustedSize.x, adjustedSize.y);
                if (sourceBitmap == null) {
                    // Fallback decode bounded by a fixed 880 by 880 when the size-adjusted decode
                    // returns null.
                    sourceBitmap = BitmapUtils2.decodeBitmapSized(sourceImageData, 880, 880);
                }
            } catch (Exception e) {
                // A decode exception is reported to onCreate as failure.
                StatisticsLogger.logEvent("GPK_009", 100);
                return false;
            }
        }

        if (sourceBitmap != null) {
            float width = sourceBitmap.getWidth();
            // A zero width keeps the ratio at 1, so the divisions by scaleRatio in
            // configureTouchImageViewAndCrop never divide by zero.
            if (width == 0f) {
                scaleRatio = 1.0f;
            } else {
                scaleRatio = width / (float) imageSize.x;
            }

            if (touchImageView != null) {
                configureTouchImageViewAndCrop(sourceBitmap);
            }
        }
        return true;
    }

    /**
     * Halves both sides when the image has more than six times the screen's pixel area, e.g. a
     * 1080x2400 screen (2,592,000 px) and a 6000x4000 image (24,000,000 px, ratio about 9.26) give
     * a 3000x2000 target. Otherwise, or when any size is zero or the point is null, imageSize is
     * returned unchanged.
     */
    private Point adjustImageSize(Point imageSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageSize}, this, changeQuickRedirect, false, 31302, new Class[]{Point.class}, Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
        int screenHeight = DisplayUtils.getScreenMetrics().heightPixels;
        int screenArea = screenWidth * screenHeight;

        if (imageSize != null && imageSize.x != 0 && imageSize.y != 0 && screenArea != 0) {
            int adjustedWidth = imageSize.x;
            int adjustedHeight = imageSize.y;
            float ratio = (float) (adjustedWidth * adjustedHeight) / (float) screenArea;
            if (ratio > 6.0f) {
                adjustedWidth /= 2;
                adjustedHeight /= 2;

                Point adjustedSize = new Point();
                adjustedSize.x = adjustedWidth;
                adjustedSize.y = adjustedHeight;
                return adjustedSize;
            }
        }
        return imageSize;
    }

    /**
     * Shows the bitmap centered in the region set by initCenterRegion, then seeds the crop
     * rectangle; the patch check comes after the display, so a patch replaces only the seeding.
     */
    private void configureTouchImageViewAndCrop(Bitmap bitmap) {
        initCenterRegion();
        touchImageView.showBitmapCenterInside(bitmap, DisplayUtils.dpToPx(8), 5);

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Add mode: the default box covers the middle two-thirds of the width and the middle third
        // of the height, e.g. a 600x900 bitmap gives left 100, top 300, right 500, bottom 600.
        if (StringUtils.isEmpty(bubbleLoc)) {
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            RectF rectF = new RectF();
            rectF.left = bitmapWidth / 6;
            rectF.top = bitmapHeight / 3;
            rectF.right = bitmapWidth * 5 / 6;
            rectF.bottom = bitmapHeight * 2 / 3;
            frameLoc = rectF.left / scaleRatio + "@" + rectF.top / scaleRatio + "@" + rectF.left / scaleRatio + "@" + rectF.bottom / scaleRatio +
                "@" + rectF.right / scaleRatio + "@" + rectF.bottom / scaleRatio + "@" + rectF.right / scaleRatio + "@" + rectF.top / scaleRatio;
            cropView.initDefaultRect(rectF);
        } else {
            float ratio = scaleRatio;
            // Edit mode: the stored quad is scaled by scaleRatio into bitmap coordinates, and the
            // bounds in its pathRectF become the initial crop rectangle.
            Path rectFPath = GeometryUtils.createQuadPath(bubbleLoc, ratio);
            WrongBubble syllabusFrameTwo = new WrongBubble(0, rectFPath, "", bubbleLoc, Integer.valueOf(-1));
            cropView.initDefaultRect(syllabusFrameTwo.pathRectF);
        }
    }

    /**
     * 设置画布中心区域，图片在这个区域内居中显示
     */
    private void initCenterRegion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RectF rect = new RectF();
        rect.left = 0;
        rect.right = DisplayUtils.getScreenMetrics().widthPixels;
        rect.top = 0;
        // The image is centered in the screen area above the reserved bottom strip.
        rect.bottom = DisplayUtils.getScreenMetrics().heightPixels - bottomReserveHeight;
        touchImageView.setCenterRegion(rect);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31297, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Back leaves without setting a result.
        if (id == R.id.iv_back_arrow) {
            finish();
            StatisticsLogger.logEvent("GPK_011", 100);
        } else if (id == R.id.tv_confirm_btn) {
            // saveFrame runs before finish so that the result is set before the activity closes.
            saveFrame();
            finish();
            StatisticsLogger.logEvent("GPK_010", 100);
        }
    }

    private void saveFrame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31298, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // In edit mode, if frameLoc was never set, the original bubble location is returned
        // unchanged.
        if (StringUtils.isEmpty(this.frameLoc)) {
            this.frameLoc = bubbleLoc;
        }
        intent.putExtra("OUT_PUT_RESULT_FRAME_LOC", this.frameLoc);
        intent.putExtra("OUT_PUT_RESULT_BUBBLE_INDEX", this.bubbleIndex);
        // The launching intent is reused, so its input extras travel back with the outputs;
        // callers must check for result code 100.
        setResult(100, intent);
    }
}
