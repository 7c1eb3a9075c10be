/*
 * Shows a swipeable full-screen preview of one or more images, lets the user open crop, enhance
 * and mosaic tools on the current image, and returns the resulting file list to the caller.
 * onCreate resolves the image paths from one of three intent sources, then initComponents builds
 * the toolbar and a pager whose adapter inflates one page per path. The page-change listener and
 * tool results write into the shared currentPosition, currentPath and imagePaths fields, and
 * sendPictures reads imagePaths when Done is tapped. Most methods first call PatchProxy and return
 * early when it reports the call as supported.
 */
package com.baidu.homework.common.photo.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.photo.core.FingerPanGroup;
import com.baidu.homework.common.photo.core.TouchImageView;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.camera.BitmapDecodeTask;
import app.display2.DisplayUtils;
import app.photoedit.CropClickListener;
import app.photoedit.EnhanceClickListener;
import app.photoedit.MosaicClickListener;
import app.stat2.StatisticsLogger;
import bitmaps.MatisseLauncher;
import ui.ToastUtil;
import uri.UriPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditPreviewPhotoActivity extends BaseActivity implements View.OnClickListener, TouchImageView.OnSingleTabListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page requested by the caller; onCreate resets it to 0 when it is past the last image.
     */
    public int initialPage;
    public int pendingPage = 0;

    /**
     * 图片列表
     */
    public String[] imagePaths;

    /**
     * Path of the image on the selected page; the page listener and loadCurrentImage keep it in
     * step with currentPosition.
     */
    public String currentPath = "";
    /**
     * Path of the latest tool result, read from the result intent before loadCurrentImage copies
     * it into imagePaths.
     */
    public String outputPath;
    public Bitmap currentBitmap;
    /**
     * Value of the INPUT_FORM extra; the page listener uses it as the "from" field of its
     * statistics and skips logging when it is null or empty.
     */
    public String inputForm;
    public int currentPosition;

    /**
     * Shared dialog helper; ExitConfirmListener shows and dismisses its exit dialog through this
     * one instance.
     */
    public final ToastUtil dialogManager = new ToastUtil();

    /**
     * 标题栏
     */
    public View headerView;
    /**
     * 完成按钮
     */
    public TextView doneButton;
    /**
     * 图片内容滚动器
     */
    public SecureViewPager viewPager;
    /**
     * 适配器
     */
    public EditPreviewPhotoActivity.ViewPagerAdapter pagerAdapter;
    /**
     * 左方工具按钮
     */
    public TextView leftToolButton;
    /**
     * 中间工具按钮
     */
    public TextView centerToolButton;
    /**
     * 右方工具按钮
     */
    public TextView rightToolButton;

    /**
     * 由外部调用的
     */
    public static Intent createShowIntent(Context context, final String[] paths, String from, int currentPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, paths, from, new Integer(currentPage)}, null, changeQuickRedirect, true, 19275, new Class[]{Context.class, String[].class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Packs the path array, the source tag and the start page into extras that onCreate reads
        // back under the same keys.
        Intent showMulIntent = new Intent(context, EditPreviewPhotoActivity.class);
        showMulIntent.putExtra("INPUT_IMG_PATH_ARR", paths);
        showMulIntent.putExtra("INPUT_FORM", from);
        showMulIntent.putExtra("INPUT_CURRENT_PAGE", currentPage);
        return showMulIntent;
    }

    public static Intent createShowIntent(Context context, final Uri path, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path, from}, null, changeQuickRedirect, true, 19276, new Class[]{Context.class, Uri.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Single-image variant: onCreate resolves this URI to a path only when neither picker
        // paths nor a path array are present, and the preview always starts at page 0.
        Intent showUriIntent = new Intent(context, EditPreviewPhotoActivity.class);
        showUriIntent.putExtra("INPUT_IMG_URI", path);
        showUriIntent.putExtra("INPUT_FORM", from);
        showUriIntent.putExtra("INPUT_CURRENT_PAGE", 0);
        return showUriIntent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19277, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiphoto_preview);
        // The event is logged before the intent is checked, so it fires even when the activity
        // finishes at once.
        StatisticsLogger.logEvent("STUDYCIRCLE_EDITPHOTO_CLICK");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        List<Uri> uris = MatisseLauncher.parseResultUris(intent);
        // Picker results take precedence: the path list comes from the patch result when
        // supported, otherwise from the extra_result_selection_path extra.
        PatchProxyResult pathsResult = PatchProxy.proxy(new Object[]{intent}, null, MatisseLauncher.changeQuickRedirect, true, 24810, new Class[]{Intent.class}, List.class);
        List<String> paths;
        if (pathsResult.isSupported) {
            paths = (List<String>) pathsResult.result;
        } else {
            paths = intent.getStringArrayListExtra("extra_result_selection_path");
        }
        if (null != paths) {
            imagePaths = new String[uris.size()];
            for (int i = 0; i < paths.size(); i++) {
                imagePaths[i] = paths.get(i);
                DebugLogger.log("imagePathArr", imagePaths[i]);
            }
        }

        // With no picker paths, fall back to the array passed by the multi-path createShowIntent.
        if (imagePaths == null || imagePaths.length == 0) {
            imagePaths = intent.getStringArrayExtra("INPUT_IMG_PATH_ARR");
        }
        // The last resort is the single URI; a URI that resolves to null, or an exception while
        // resolving it, finishes the activity before any views are built.
        if (imagePaths == null || imagePaths.length == 0) {
            imagePaths = new String[1];
            Uri imgUri = intent.getParcelableExtra("INPUT_IMG_URI");

            try {
                String path = UriPathUtil.getPath(this, imgUri);
                if (path == null) {
                    finish();
                    return;
                }
                imagePaths[0] = path;
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
        }
        inputForm = intent.getStringExtra("INPUT_FORM");
        // A start page at or past the end falls back to 0; for example, page 4 with 3 images opens
        // page 0. Both initialPage and currentPosition are reset, so the pager and the fields
        // agree.
        initialPage = intent.getIntExtra("INPUT_CURRENT_PAGE", 0);
        currentPosition = initialPage;
        if (currentPosition >= imagePaths.length) {
            currentPosition = initialPage = 0;
        }
        currentPath = imagePaths[currentPosition];
        initComponents();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 19279, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request codes 1 and 3 carry the edited file under OUTPUT_IMAGE_PATH and code 2 under
        // CROP_PHOTO_PATH. Results that are not OK, and any other code, leave the current image
        // untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                outputPath = data.getStringExtra("OUTPUT_IMAGE_PATH");
                loadCurrentImage();
            } else if (requestCode == 2) {
                outputPath = data.getStringExtra("CROP_PHOTO_PATH");
                loadCurrentImage();
            } else if (requestCode == 3) {
                outputPath = data.getStringExtra("OUTPUT_IMAGE_PATH");
                loadCurrentImage();
            }
        }
    }

    public final void loadCurrentImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any applied edit brings the Done button to full opacity.
        setDoneButtonAlpha(1);
        // 加载图片
        ImageView imageView = pagerAdapter.getCurrentImageView();
        if (imageView != null) {
            // The chained assignment stores the tool output both as the current path and as this
            // page's entry in imagePaths, so later page changes and sendPictures see the edited
            // file. The bitmap is decoded scaled to the view's current size. When no page is
            // primary yet, nothing is stored or shown.
            currentBitmap = BitmapUtils2.decodeScaledBitmap(new File(
                    currentPath = imagePaths[currentPosition] = outputPath), imageView.getWidth(),
                    imageView.getHeight());
            pagerAdapter.getCurrentImageView().setImageBitmap(currentBitmap);
        }
    }

    /**
     * 设置完成按钮的透明度
     *
     * @param value 1为有颜色，0为灰色
     */
    public final void setDoneButtonAlpha(int value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19285, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Posting on the button delays the alpha change by 100 ms. A value of 0 gives 0.5 alpha
        // and any other value gives full opacity.
        doneButton.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19294, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (value == 0) {
                    doneButton.setAlpha(0.5f);
                } else {
                    doneButton.setAlpha(1f);
                }
            }
        }, 100);
    }

    /**
     * 初始化UI组件
     */
    private void initComponents() {
        // 初始化组件
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 标题栏
        headerView = findViewById(R.id.header);
        // 滚动器
        viewPager = findViewById(R.id.view_pager);

        // 页码
        TextView pageText = findViewById(R.id.page_text);

        // 完成按钮
        doneButton = findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        // The button must be looked up first because setDoneButtonAlpha posts onto it. Done starts
        // dimmed until an edit is loaded; dimming only changes alpha and leaves the button
        // clickable.
        setDoneButtonAlpha(0); // 默认是灰色

        // 关闭按钮
        ImageView exitButton = findViewById(R.id.exit_btn);
        exitButton.setOnClickListener(new ExitConfirmListener(EditPreviewPhotoActivity.this));

        leftToolButton = findViewById(R.id.left_tool_btn);
        centerToolButton = findViewById(R.id.center_tool_btn);
        rightToolButton = findViewById(R.id.right_tool_btn);
        leftToolButton.setOnClickListener(new CropClickListener(EditPreviewPhotoActivity.this));
        centerToolButton.setOnClickListener(new EnhanceClickListener(EditPreviewPhotoActivity.this));
        rightToolButton.setOnClickListener(new MosaicClickListener(EditPreviewPhotoActivity.this));

        // 滚动器适配器
        if (imagePaths.length > 0) {
            pagerAdapter = new ViewPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // The initial label is set by hand because the page listener is added only after
            // setCurrentItem, so this first selection never reaches it and is not logged.
            viewPager.setCurrentItem(initialPage);
            // 设置页面页码(默认)
            pageText.setText(String.format(getResources().getString(R.string.new_photo_view_page_format),
                    initialPage + 1, imagePaths.length));
            // 页码变更监听器
            viewPager.addOnPageChangeListener(new EditPreviewPhotoActivity$5(this, pageText));
        } else {
            // 关闭页面
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19282, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_title) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19283, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            finish();
            // Passing 0 for both animations closes the screen without a transition.
            overridePendingTransition(0, 0);
        } else if (id == R.id.done_btn){
            sendPictures();
        }
    }

    private void sendPictures() {
        ArrayList<Uri> selectedUris = new ArrayList<>();

        for (int i = 0; i < imagePaths.length; i++) {
            // Inserting at index 0 reverses the order: paths [a, b, c] become URIs [file:c,
            // file:b, file:a]. Every image is returned, including edited ones whose entries
            // loadCurrentImage replaced.
            selectedUris.add(0, Uri.parse("file:" + imagePaths[i]));
        }

        Intent result = new Intent();
        result.putParcelableArrayListExtra("extra_result_selection", selectedUris);
        // The caller receives RESULT_OK with the URI list under extra_result_selection.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public final boolean translucentStatusBar() {
        return false;
    }

    @Override
    public final boolean statusBarLightMode() {
        return false;
    }

    @Override
    public final void onSingleTab(MotionEvent motionEvent) {
    }

    /**
     * 图片列表适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Page the pager last reported through setPrimaryItem; it stays null until the pager first
         * calls that method.
         */
        public View currentView;

        public final ImageView getCurrentImageView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19296, new Class[0], ImageView.class);
            if (result.isSupported) {
                return (ImageView) result.result;
            }
            // Returns the image view of the primary page, or null before any page has become
            // primary, in which case loadCurrentImage skips the update.
            if (currentView != null) {
                return currentView.findViewById(R.id.image_view);
            }
            return null;
        }

        @Override
        public int getCount() {
            // One page per path; onCreate leaves the array non-null before initComponents creates
            // this adapter.
            return imagePaths.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 19297, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // 整个容器
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(EditPreviewPhotoActivity.this).inflate(R.layout.activity_new_photo_preview_layout, container, false);
            // Pages never show the GIF badge, and double-tap handling is turned off on the image.
            layout.findViewById(R.id.gif_icon).setVisibility(View.GONE);
            // 图片显示器
            final TouchImageView imageView = layout.findViewById(R.id.image_view);
            final FingerPanGroup fingerPanGroup = layout.findViewById(R.id.photo_finger_pan);
            imageView.setOnSingleTabListener(EditPreviewPhotoActivity.this);
            imageView.setDoubleClickDisable(true);

            // The centering region spans the full screen width and the screen height minus 160 dp
            // converted to pixels.
            RectF rectF = new RectF();
            rectF.left = 0;
            rectF.top = 0;
            rectF.right = ActivityUtils.getScreenWidth(EditPreviewPhotoActivity.this);
            rectF.bottom = ActivityUtils.getScreenHeight(EditPreviewPhotoActivity.this) - DisplayUtils.dpToPx(160.0F);
            imageView.setCenterRegion(rectF);

            // Each page view's id is set to its position index.
            layout.setId(position);
            // 加载图片
            new BitmapDecodeTask().execute(imagePaths[position], imageView, position, EditPreviewPhotoActivity.this, layout.findViewById(R.id.loading_view));
            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 19298, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 19295, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setPrimaryItem(container, position, object);
            // Recording the primary page here is what lets getCurrentImageView, and so
            // loadCurrentImage, find the visible image.
            this.currentView = (View) object;
        }
    }
}
