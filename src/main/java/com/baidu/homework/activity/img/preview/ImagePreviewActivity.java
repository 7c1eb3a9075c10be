/*
 * A full-screen gallery that pages through image URLs or local file paths passed in by Intent,
 * with a "position of total" counter. It also shows a save sheet on long press. createShowIntent
 * packs the extras that onCreate reads, and onCreate attaches a ViewPagerAdapter that inflates a
 * TouchImageView page for each position and starts a download or decode task for it. A long press
 * adds an overlay whose card onGlobalLayout grows with a HeightUpdateListener animation, and
 * onClick saves the visible image, dismisses the overlay through hideOverlay, or closes the
 * screen. Most methods first ask the Robust patch proxy and skip their own body when a patch
 * handles the call.
 */
package com.baidu.homework.activity.img.preview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.DeviceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.imagepreview.BigPictureLoadTask;
import app.imagepreview.BitmapDecodeTask;
import app.imagepreview.DownloadCallbackAdapter;
import app.display2.ListStateView;
import ui.ToastUtil;

public class ImagePreviewActivity extends ZybBaseActivity implements View.OnClickListener, View.OnLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero-based page to open first, read once from the extras; swiping does not update it.
     */
    public int currentIndex;
    /**
     * Shared by the adapter, the counter text and the save action; its length is the page count.
     */
    public String[] imagePaths;
    /**
     * Token from DeviceUtil.createForm for the latest save; while DeviceUtil.isFormSubmitted
     * reports it, further saves only show a loading toast.
     */
    public String mForm;
    /**
     * Save sheet, inflated on demand; hideOverlay resets it to null, so the next long press
     * inflates a new one.
     */
    public ViewGroup overlayView;
    public ExtendedViewPager viewPager;

    /**
     * The extra keys here must match the ones onCreate reads; currentPage is zero-based because
     * the counter adds one before showing it.
     */
    public static Intent createShowIntent(Context context, String[] imagePaths2, String form, int currentPage) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imagePaths2, form, new Integer(currentPage)}, null, patchRedirect, true, 3188, new Class[]{Context.class, String[].class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("INPUT_IMG_PATH_ARR", imagePaths2);
        intent.putExtra("INPUT_CURRENT_PAGE", currentPage);
        intent.putExtra("INPUT_FORM", form);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 3189, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView((int) R.layout.vw_img_preview);
            Intent intent = getIntent();
            // Without an Intent there is nothing to show, so the screen closes right after
            // setContentView.
            if (intent == null) {
                finish();
                return;
            }
            this.imagePaths = intent.getStringArrayExtra("INPUT_IMG_PATH_ARR");
            String[] strArr = this.imagePaths;
            // A missing path array ends the screen before any view is bound; an empty one shows
            // the empty state below.
            if (strArr == null) {
                finish();
                return;
            }
            // Defaults to the first page when the extra is absent.
            this.currentIndex = intent.getIntExtra("INPUT_CURRENT_PAGE", 0);
            // The view-binding step has its own patch check; when a patch handles it, the adapter
            // and counter are not set up here.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3190, new Class[0], Void.TYPE).isSupported) {
                this.viewPager = findViewById(R.id.host_photo_view_pager);
                TextView indexView = findViewById(R.id.view_pager_index_text);
                ImageView mEmptyImage = findViewById(R.id.empty_view_img);
                String[] strArr2 = this.imagePaths;
                // An empty array shows the empty state and returns before the adapter and page
                // listener are set, so the pager stays without an adapter.
                if (strArr2 == null || strArr2.length <= 0) {
                    mEmptyImage.setVisibility(View.VISIBLE);
                    ListStateView mEmptyView = new ListStateView(this, mEmptyImage, null);
                    ListStateSwitcher.StateViewType stateViewType = ListStateSwitcher.StateViewType.EMPTY_VIEW;
                    mEmptyView.showView(stateViewType);
                    return;
                }
                this.viewPager.setAdapter(new ViewPagerAdapter());
                // The current item is set after the adapter because ViewPager ignores
                // setCurrentItem without an adapter and clamps an index past the end to the last
                // page.
                this.viewPager.setCurrentItem(this.currentIndex);
                // The counter is one-based: currentIndex 2 with 5 paths formats 3 and 5 into the
                // string resource.
                indexView.setText(String.format(getResources().getString(R.string.image_preview_index_text), Integer.valueOf(this.currentIndex + 1), Integer.valueOf(this.imagePaths.length)));
                this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onPageScrollStateChanged(int i) {
                    }

                    @Override
                    public final void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public final void onPageSelected(int pos) {
                        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                        if (!PatchProxy.proxy(new Object[]{new Integer(pos)}, this, patchRedirect, false, 3200, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            // The counter is rebuilt from the selected position, not from
                            // currentIndex, which stays at the opening page.
                            indexView.setText(String.format(ImagePreviewActivity.this.getResources().getString(R.string.image_preview_index_text), Integer.valueOf(pos + 1), Integer.valueOf(ImagePreviewActivity.this.imagePaths.length)));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3193, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Save reads the pager's current item rather than currentIndex, so the image saved is
            // the one on screen.
            if (v.getId() == R.id.save_btn) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3196, new Class[0], Void.TYPE).isSupported) {
                    String urlOrPath = this.imagePaths[this.viewPager.getCurrentItem()];
                    // An empty path gets an error toast; a save still in progress gets a loading
                    // toast and no new save starts.
                    if (TextUtils.isEmpty(urlOrPath)) {
                        ToastUtil.showToast(getString(R.string.save_img_error));
                    } else if (DeviceUtil.isFormSubmitted(this.mForm)) {
                        ToastUtil.showToast(getString(R.string.save_img_loading));
                    } else {
                        // A new form token is made before the save starts, so later clicks see
                        // this save as pending.
                        this.mForm = DeviceUtil.createForm();
                        DeviceUtil.saveImage(this, urlOrPath, this.mForm, new DownloadCallbackAdapter());
                    }
                }
                // The sheet is dismissed after every save attempt, whatever its outcome.
                hideOverlay();
            } else if (v.getId() == R.id.cancel_btn) {
                hideOverlay();
            } else if (v.getId() == R.id.ll_root) {
                hideOverlay();
            } else {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3194, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3198, new Class[0], Void.TYPE).isSupported) {
            // The sheet is reused while it exists; hideOverlay clears it, so after a dismissal a
            // fresh one is inflated.
            if (this.overlayView == null) {
                this.overlayView = (ViewGroup) View.inflate(this, R.layout.vw_img_overlay, null);
            }
            // An overlay still attached is detached first, because adding a view that already has
            // a parent throws.
            if (this.overlayView.getParent() != null) {
                ((ViewGroup) this.overlayView.getParent()).removeView(this.overlayView);
            }
            this.overlayView.findViewById(R.id.save_btn).setOnClickListener(this);
            this.overlayView.findViewById(R.id.cancel_btn).setOnClickListener(this);
            this.overlayView.findViewById(R.id.ll_root).setOnClickListener(this);
            // The card's height is only known after layout, so the grow animation starts from
            // onGlobalLayout.
            this.overlayView.findViewById(R.id.cardview).getViewTreeObserver().addOnGlobalLayoutListener(this);
            ((ViewGroup) findViewById(16908290)).addView(this.overlayView);
        }
        // The long press is not reported as consumed.
        return false;
    }

    @Override
    public final void onGlobalLayout() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3195, new Class[0], Void.TYPE).isSupported) {
            View animaView = this.overlayView;
            if (animaView != null) {
                View contentView = animaView.findViewById(R.id.cardview);
                // The listener is removed before anything else so the animation starts once per
                // attach; otherwise each layout pass, including those caused by the changing
                // height, would restart it.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight = contentView.getMeasuredHeight();
                // Grow the card from zero to its measured height
                int[] iArr = new int[2];
                iArr[0] = 0;
                iArr[1] = measuredHeight;
                // The animator runs over the range 0 to the measured height, but
                // HeightUpdateListener scales by the animated fraction, so the card reaches the
                // same final height.
                ValueAnimator animal = ValueAnimator.ofInt(iArr);
                animal.addUpdateListener(new HeightUpdateListener(measuredHeight, contentView));
                animal.setDuration(400L);
                animal.start();
            }
        }
    }

    /**
     * Only forwards to the base class when no patch handles the call.
     */
    @Override
    public final void onDestroy() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3192, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    /**
     * Removes the sheet only when it is attached, then clears the reference so a later
     * onGlobalLayout call finds no overlay.
     */
    public final void hideOverlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3199, new Class[0], Void.TYPE).isSupported && this.overlayView != null && this.overlayView.getParent() != null) {
            ((ViewGroup) this.overlayView.getParent()).removeView(this.overlayView);
            this.overlayView = null;
        }
    }

    /**
     * One page per path; each page's root view is the object that instantiateItem returns.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewPagerAdapter() {
        }

        @Override
        public final int getCount() {
            return ImagePreviewActivity.this.imagePaths.length;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Works by identity because instantiateItem returns the inflated page layout itself.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, patchRedirect, false, 3202, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(ImagePreviewActivity.this).inflate(R.layout.vw_img_photoview, container, false);
            TouchImageView photoView = layout.findViewById(R.id.host_img_photoview);
            photoView.setOnClickListener(ImagePreviewActivity.this);
            photoView.setOnLongClickListener(ImagePreviewActivity.this);
            // Each page's root takes its position as its id.
            layout.setId(position);
            String pathStr = ImagePreviewActivity.this.imagePaths[position];
            // Remote images are downloaded, local ones are decoded from the file
            if (pathStr.startsWith("http://") || pathStr.startsWith("https://")) {
                // The download task also gets the page's error view, along with the position and
                // the activity.
                new BigPictureLoadTask().execute(ImagePreviewActivity.this.imagePaths[position], Integer.valueOf(position), ImagePreviewActivity.this, photoView, layout.findViewById(R.id.error_view));
            } else {
                new BitmapDecodeTask().execute(ImagePreviewActivity.this.imagePaths[position], photoView);
            }
            // The page must be added to the container before it is returned, or the pager would
            // show nothing for it.
            container.addView(layout);
            return layout;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, patchRedirect, false, 3203, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                // Removes the same layout that instantiateItem added for this position.
                container.removeView((View) object);
            }
        }
    }
}
