/*
 * Shows a shareable card for a PracticePreview and turns it into an image for saving or sharing.
 * onCreate wires things in a fixed order: layout, loading dialog, intent data into preview, view
 * lookup, then binding the title, the user's avatar and nickname, the highlighted text and the
 * images. The save button runs SaveBitmapTask and the share button a SmallPenShareCaptureTask;
 * saving goes through composeShareBitmap, which crops the scroll view's full rendering and paints
 * the header capture on top. The save task writes saved and savedFile, and closeOnFinish decides
 * whether leaving reports RESULT_OK.
 */
package com.baidu.homework.activity.favorite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.media.StringConcat;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.RoundedCornersTransformation;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.activity.user.UserUiUtils;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.PracticePreview;
import com.baidu.homework.common.ui.widget.NoDecorAvatarView;
import com.baidu.homework.common.utils.DeviceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.google.android.exoplayer2.IntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import ui.ToastUtil;

import java.io.File;

public class SmallPenShareActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in onCreate and shared with SaveBitmapTask, which dismisses its waiting dialog.
     */
    public DialogFactory loadingHelper;

    /**
     * Read from the SHARE_INFO_CLOSE extra; when true, both the back button and the back key set
     * RESULT_OK before finishing.
     */
    public boolean closeOnFinish = false;

    /**
     * Set by SaveBitmapTask after a successful gallery write; from then on save clicks only repeat
     * the success toast.
     */
    public boolean saved = false;

    public ScrollView scrollView;

    public View backgroundView;

    public RelativeLayout contentContainer;

    public View headerView;

    public View bottomView;

    public RecyclingImageView penImage;

    public RecyclingImageView qrCodeImage;

    public NoDecorAvatarView avatarView;

    public RecyclingImageView previewImage;

    public TextView nicknameView;

    public TextView timeView;

    public TextView saveButton;

    public TextView shareButton;

    public TextView titleView;

    public TextView contentView;

    /**
     * Offset of 72dp from which composeShareBitmap subtracts top to find where its crop of the
     * scroll-view capture begins.
     */
    public final int topOffset = DisplayUtils.dpToPx(72.0F);

    public File savedFile;

    /**
     * The default empty preview stays in place unless the intent carries a non-null SHARE_INFO
     * extra.
     */
    public PracticePreview preview = new PracticePreview();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // All methods but translucentStatusBar first ask PatchProxy and skip their body when the
        // call is reported as supported.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2927, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pen_share_activity);
        loadingHelper = new DialogFactory();
        // The layout must be set before initView looks up views, and initData must fill preview
        // before bindData reads it.
        initData();
        initView();
        bindData();
    }

    public static Intent createIntent(Context context, boolean fromPaySuccess, String questionId, int rid, String practiceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(fromPaySuccess ? (byte) 1 : (byte) 0), questionId,
                new Integer(rid), practiceId}, null, changeQuickRedirect, true, 2925,
                new Class[]{Context.class, boolean.class, String.class, int.class, String.class}, Intent.class);
        if (result.isSupported)
            return (Intent) result.result;
        // initData reads the SHARE_INFO_CLOSE key passed here into closeOnFinish.
        Intent intent = IntentUtils.b(context, SmallPenShareActivity.class, "SHARE_INFO_CLOSE", fromPaySuccess);
        intent.putExtra("SHARE_INFO_QID", questionId);
        intent.putExtra("SHARE_INFO_RID", rid);
        intent.putExtra("SHARE_INFO_PRACTICEID", practiceId);
        return intent;
    }

    public static Intent createIntent(Context context, boolean fromPaySuccess, PracticePreview data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(fromPaySuccess ? (byte) 1 : (byte) 0), data}, null, changeQuickRedirect, true, 2926, new Class[]{Context.class, boolean.class, PracticePreview.class}, Intent.class);
        if (result.isSupported)
            return (Intent) result.result;
        Intent intent = IntentUtils.b(context, SmallPenShareActivity.class, "SHARE_INFO_CLOSE", fromPaySuccess);
        // initData reads this back with getSerializableExtra under the same SHARE_INFO key.
        intent.putExtra("SHARE_INFO", data);
        return intent;
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2928, new Class[]{}, Void.TYPE).isSupported)
            return;
        if (getIntent() != null) {
            closeOnFinish = getIntent().getBooleanExtra("SHARE_INFO_CLOSE", false);
            String mQuestionId = getIntent().getStringExtra("SHARE_INFO_QID");
            int mOrderId = getIntent().getIntExtra("SHARE_INFO_RID", 0);
            String mPracticeId = getIntent().getStringExtra("SHARE_INFO_PRACTICEID");

            // Only a present, non-null SHARE_INFO replaces preview; otherwise bindData renders the
            // default empty PracticePreview.
            if (getIntent().hasExtra("SHARE_INFO")) {
                PracticePreview tmp = (PracticePreview) getIntent().getSerializableExtra("SHARE_INFO");
                if (tmp != null) {
                    preview = tmp;
                }
            }

        } else {
            finish();
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2929, new Class[]{}, Void.TYPE).isSupported)
            return;
        scrollView = findViewById(R.id.scroll_view);
        contentContainer = findViewById(R.id.content_container);
        penImage = findViewById(R.id.pen_image);
        avatarView = findViewById(R.id.avatar_view);
        nicknameView = findViewById(R.id.nickname_view);
        timeView = findViewById(R.id.time_view);
        previewImage = findViewById(R.id.preview_image);
        shareButton = findViewById(R.id.share_button);
        saveButton = findViewById(R.id.save_button);
        headerView = findViewById(R.id.header_view);
        bottomView = findViewById(R.id.bottom_view);
        qrCodeImage = findViewById(R.id.qr_code_image);
        titleView = findViewById(R.id.title_view);
        contentView = findViewById(R.id.content_view);
        backgroundView = findViewById(R.id.background_view);
        // backgroundView must sit in a FrameLayout for this cast to succeed.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenMetrics().heightPixels; // stretch the background to the screen height
        backgroundView.setLayoutParams(layoutParams);

        // Clicks on share, save and back all go to onClick in this activity.
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2930, new Class[]{}, Void.TYPE).isSupported)
            return;
        titleView.setText(preview.title);
        // preview.userInfo is dereferenced directly, so a preview whose userInfo is null throws
        // NullPointerException here.
        avatarView.bind(StringUtils.getImageUrl(preview.userInfo.avatar));
        nicknameView.setText(preview.userInfo.nickName);
        // The builder starts with 「 and is passed to StringConcat.d together with the theme and 」. The
        // resulting string is the keyword highlighted inside theme + content.
        StringBuilder builder = new StringBuilder("「");
        String theme = StringConcat.d(preview.theme, "」", builder);
        String content = preview.content;
        SpannableString spannableString = KeywordHighlighter.highlight(
        		getResources().getColor(R.color.common_color_light_green), theme + content,
                theme, true);
        timeView.setText(preview.createtime + "创作于学习宝作文圈");
        // If highlight returns null, the plain theme + content text is shown without any
        // colouring.
        if (spannableString != null)
            contentView.setText(spannableString);
        else
            contentView.setText(theme + content);

        loadPenImage();
        int corner = DisplayUtils.dpToPx(5.0F);
        RoundedCornersTransformation transform =
                new RoundedCornersTransformation(corner);
        previewImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
        // The preview image gets 5dp rounded corners; the QR code below is bound without a
        // transform.
        previewImage.bind(preview.image, 0, 0, transform);
        qrCodeImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
        qrCodeImage.bind(preview.qrcode, 0, 0);
    }

    private void loadPenImage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2931, new Class[]{}, Void.TYPE).isSupported)
            return;
        penImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
        // samsung devices and the vivo X3t decode with ARGB_8888, others with ARGB_4444
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, UserUiUtils.changeQuickRedirect, true,
                10834, new Class[0], Bitmap.Config.class);
        Bitmap.Config config;
        // A config supplied through PatchProxy on UserUiUtils' redirect takes precedence over the
        // device check.
        if (result.isSupported) {
            config = (Bitmap.Config) result.result;
        } else if (!DeviceUtils2.isBrand("samsung") && !DeviceUtils2.isModel("vivo X3t")) {
            config = Bitmap.Config.ARGB_4444;
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        // penImage loads the same preview.image as previewImage, decoded with the chosen config,
        // and reports back to this activity through SmallPenImageCallback.
        penImage.decodeConfig(config).bind(preview.image, 0, 0, null, new SmallPenImageCallback(this));
    }

    @Override
    public final boolean translucentStatusBar() {
        return false;
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2939, new Class[0], Void.TYPE).isSupported)
            return;
        // setResult has to run before super.onBackPressed, whose default path finishes the
        // activity and fixes the result sent back.
        if (closeOnFinish) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2932, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        switch (v.getId()) {
            case R.id.back:
                // Mirrors onBackPressed: RESULT_OK only when closeOnFinish is set.
                if (closeOnFinish) {
                    setResult(RESULT_OK);
                }
                finish();
                break;

            case R.id.save_button:
                saveToGalleryScanBitmap();
                break;

            case R.id.share_button:
                shareAsImage();
                // The click is logged right after the capture task starts; the task runs
                // asynchronously, so logging does not wait for the capture.
                StatisticsLogger.logEvent("COMPOSITION_SMALL_PEN_SHARE_CLICK", "grade",
                        GradeIdHelper.appendGradeId("uid", new StringBuilder()),
                        UserIdHelper.buildUid("", new StringBuilder()));
                break;
            default:
                break;
        }
    }
    
    /**
     * 保存分享图片
     */
    private void saveToGalleryScanBitmap() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2935, new Class[]{}, Void.TYPE).isSupported)
            return;
        // After one successful save the image is not rendered again; the toast is repeated
        // instead.
        if (saved) {
            ToastUtil.showToast("保存成功");
            return;
        }

        // SaveBitmapTask dismisses this dialog, so it must be shown before the task starts.
        loadingHelper.showWaitingDialog(this, "保存中", true);

        SaveBitmapTask saveBitmapTask = new SaveBitmapTask(this);
        saveBitmapTask.execute();
    }

    private void shareAsImage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2934,new Class[]{}, Void.TYPE).isSupported)
            return;
        loadingHelper.showWaitingDialog(this, "加载中");
        new SmallPenShareCaptureTask(this).execute();
    }

    /**
     * Delegate {@link ScrollView#draw(Canvas)}.
     *
     * @param scrollView
     * @return
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scrollView}, null, changeQuickRedirect, true, 2933, new Class[]{ScrollView.class}, Bitmap.class);
        if (result.isSupported)
            return (Bitmap) result.result;
        int h = 0;
        Bitmap bitmap;
        // The bitmap height is the sum of the children's heights, so content scrolled out of view
        // is included; children of 1200px and 300px give a 1500px tall bitmap at the scroll view's
        // width. With no children the height is 0 and Bitmap.createBitmap throws
        // IllegalArgumentException.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2938, new Class[]{View.class}, Bitmap.class);
        if (result.isSupported)
            return (Bitmap) result.result;
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The view is re-measured with EXACTLY specs at its current size and laid out at its
        // current X and Y, so its measured size matches what is on screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout((int) view.getX(), (int) view.getY(),
                (int) view.getX() + view.getMeasuredWidth(), (int) view.getY() + view.getMeasuredHeight());
        if (view.getDrawingCache() == null) {
            return null;
        } else {
            Bitmap drawingCache = view.getDrawingCache();
            // The cache is copied into a new bitmap before the cache is destroyed, so the returned
            // image stays valid; a null cache yields null instead.
            Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            return bitmap;
        }
    }

    public final Bitmap composeShareBitmap(int top, int bottom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(top), new Integer(bottom)}, this, changeQuickRedirect, false, 2937, new Class[]{int.class, int.class}, Bitmap.class);
        if (result.isSupported)
            return (Bitmap) result.result;
        Bitmap resultImg = null;
        try {
            // Returning null here lets SaveBitmapTask report failure when the activity is
            // finishing or the views were never found.
            if (isFinishing() || bottomView == null || contentContainer == null) {
                return null;
            }
            int d85 = DisplayUtils.dpToPx(85.0F);
            int bottomViewHeight = bottomView.getHeight();
            float bottomViewX = bottomView.getX();

            // 绘制
            final Bitmap headerBitmap = captureView(headerView);
            if (headerBitmap == null) {
                return null;
            }

            final Bitmap fullBitmap = captureScrollView(scrollView);
            if (fullBitmap == null) {
                return null;
            }

            int width = fullBitmap.getWidth();
            // Crop height is the bottom view's height plus both margins minus 5dp. At 2px per dp
            // with top = bottom = 74 and an 800px bottom view: 800 + 74 + 74 - 10 = 938, and the
            // crop starts at topOffset - top = 144 - 74 = 70.
            int height = bottomViewHeight + top + bottom - DisplayUtils.dpToPx(5.0F);
            // A crop that would start above the capture or run past its end, such as 70 + 938 on a
            // 1000px capture, returns null instead of letting createBitmap throw.
            if (topOffset - top < 0 || topOffset - top + height > fullBitmap.getHeight())
                return null;
            Bitmap retbmp = Bitmap.createBitmap(fullBitmap, 0, topOffset - top, width, height);

            // The crop is redrawn onto a fresh ARGB_8888 bitmap so the header can be painted over
            // it.
            resultImg = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(resultImg);

            canvas.drawBitmap(retbmp, 0, 0, null);

            // The header is placed so its bottom edge sits bottom pixels above the image's end;
            // with a 200px header, 938 - 200 - 74 = 664. A negative value means the header does
            // not fit, and the method returns null.
            int _top = 0 + (height - headerBitmap.getHeight()) - bottom;
            if (_top < 0)
                return null;

            // The header's x is the bottom view's X, so the two line up horizontally.
            canvas.drawBitmap(headerBitmap, bottomViewX, _top, null);

            // Only the two source captures are recycled; resultImg goes back to the caller.
            headerBitmap.recycle();
            fullBitmap.recycle();
            return resultImg;
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any exception the method returns whatever resultImg holds: null if it failed
            // before allocation, otherwise an image that may be only partly drawn.
            return resultImg;
        }
    }
}
