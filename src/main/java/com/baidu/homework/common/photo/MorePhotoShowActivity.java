/*
 * Shows a list of image paths as a swipeable full-screen gallery with one zoomable page per path.
 * A caller builds the launch intent with a createShowIntent overload. onCreate reads those extras
 * and sets up the pager and adapter. Each page the adapter instantiates starts a background load
 * of its image and, for most sources, shows two help buttons whose per-page state lives in a
 * process-wide cache. When image bounds are passed in, the first pre-draw pass zooms the current
 * page in from those bounds, and back press zooms it out again. Page changes update the counter
 * and log an event; onDestroy logs the time spent and cancels the loads.
 */
package com.baidu.homework.common.photo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.camera.BigPictureLoadTask;
import app.camera.RootViewClickListener;
import app.camera.ViewClickLogger;
import app.display2.DisplayUtils;
import app.display2.ListStateView;
import app.imagebounds.ImageViewBounds;
import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.favorite.CallbackBridge;
import com.baidu.homework.common.photo.core.FingerPanGroup;
import com.baidu.homework.common.photo.core.PhotoTouchAnimator;
import com.baidu.homework.common.photo.core.BackgroundClearListener;
import com.baidu.homework.common.photo.core.PhotoShowAnimator;
import com.baidu.homework.common.photo.core.PanBackgroundListener;
import com.baidu.homework.common.photo.core.TouchImageView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.DownloadUtils;
import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.PermissionCheck;
import debug.NoOpAction;

import java.util.ArrayList;
import java.util.List;

public class MorePhotoShowActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener, TouchImageView.OnSingleTabListener, FingerPanGroup.OnExitListener {
    /**
     * Most methods first call PatchProxy.proxy with this slot; when the result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String INPUT_CURRENT_PAGE = "INPUT_CURRENT_PAGE";
    private static final String INPUT_IMAGE_INFO = "INPUT_IMAGE_INFO";
    private static final String INPUT_IMG_PATH_ARR = "INPUT_IMG_PATH_ARR";
    private static final String INPUT_SHOW_BOTTOM_BAR = "INPUT_SHOW_BOTTOM_BAR";
    private static final String INPUT_SHOW_DOWNLOAD_ICON = "INPUT_SHOW_DOWNLOAD_ICON";
    private static final String INPUT_START_EXIT_ANIM = "INPUT_START_EXIT_ANIM";
    /**
     * Event name logged for each selected page; the next one is logged once with the time spent on
     * the screen.
     */
    private static final String MORE_PHOTO_SHOW_CODE = "MORE_PHOTO_SHOW";
    private static final String MORE_PHOTO_STAY_CODE = "MORE_PHOTO_SHOW_STAY_TIME";
    /**
     * Stays null when the image array is null or empty, so onBackPressed then falls back to the
     * default and onPreDraw does nothing.
     */
    public ViewPagerAdapter adapter;
    public View backgroundView;
    /**
     * Set only when a source is given; onDestroy subtracts it under the same non-null check, so
     * the two always pair up.
     */
    public long enterTime;
    /**
     * Starting page from the launch extra, 0 when the extra is absent.
     */
    public int initialPage;
    /**
     * Non-null only when the bounds extra was passed; it turns on the zoom in onPreDraw and the
     * zoom out in onBackPressed, and is indexed by pageNo, so it needs an entry for every page
     * those can run on.
     */
    public List<ImageViewBounds> infos;
    /**
     * One entry per load started by instantiateItem; finished entries are pruned there, and the
     * rest are cancelled and cleared in onDestroy.
     */
    private final List<BigPictureLoadTask> loadTasks = new ArrayList<>();
    public String[] mImagePathArray;
    public String mShowByForm;
    public boolean mShowDownloadIcon;
    /**
     * Index of the page on screen, kept current by onPageSelected and read by saveImage,
     * onBackPressed and onPreDraw.
     */
    public int pageNo;
    public PhotoShowAnimator transition;
    public SecureViewPager viewPager;
    public boolean mIsShowBottomBar;
    public boolean mStartExitAnim = true;

    /**
     * Static singleton, so the help state per page index outlives one activity. State 0 means
     * unanswered with both buttons active; 1 or 2 marks which button was chosen, and then both
     * buttons are disabled. onCreate resets the map when the image count changes.
     */
    public static class ViewStateCache {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static ViewStateCache instance;
        public SparseArray<Integer> states;

        /**
         * Creates the single instance lazily on the first call and returns the same one
         * afterwards.
         */
        public static ViewStateCache getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18852, new Class[0], ViewStateCache.class);
            if (result.isSupported) {
                return (ViewStateCache) result.result;
            }
            if (instance == null) {
                instance = new ViewStateCache();
            }
            return instance;
        }

        /**
         * Writes nothing while states is null, which holds until onCreate has sized the map for a
         * non-null image array.
         */
        public void setPageState(int page, int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(state)}, this, changeQuickRedirect, false, 18855, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (this.states != null) {
                this.states.put(page, Integer.valueOf(state));
            }
        }
    }


    @Override // com.baidu.homework.common.photo.core.TouchImageView.OnSingleTabListener
    public void onSingleTab(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 18840, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A single tap closes the gallery; overridePendingTransition(0, 0) right after finish
        // removes the system exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Serves one page per image path. Each page root gets its position as its view id, so onClick
     * can find the current page with viewPager.findViewById(getCurrentItem()).
     */
    public class ViewPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View primaryView;

        @Override // androidx.viewpager.widget.PagerAdapter
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 18857, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setPrimaryItem(viewGroup, i, obj);
            // Remembers the current page so the zoom animations and getPrimaryImageView can reach
            // it.
            this.primaryView = (View) obj;
        }

        /**
         * Returns null until the ViewPager has called setPrimaryItem at least once; callers such
         * as onPreDraw and onBackPressed pass that null on or skip their work.
         */
        public ImageView getPrimaryImageView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18858, new Class[0], ImageView.class);
            if (result.isSupported) {
                return (ImageView) result.result;
            } else if (this.primaryView != null) {
                return this.primaryView.findViewById(R.id.single_image_item);
            } else {
                return null;
            }
        }


        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            // Only called once the adapter exists, and onCreate creates it only for a non-null,
            // non-empty array.
            return MorePhotoShowActivity.this.mImagePathArray.length;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public boolean isViewFromObject(View view, Object obj) {
            // The page layout returned by instantiateItem is itself the key object, so a view
            // matches only its own page.
            return view == obj;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 18859, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            MorePhotoShowActivity morePhotoShowActivity = MorePhotoShowActivity.this;
            // Inflated with attachToRoot false because the layout is added to the container
            // further down, after the help tag is set up.
            RelativeLayout pageLayout = (RelativeLayout) LayoutInflater.from(morePhotoShowActivity).inflate(R.layout.common_show_mutil_image, container, false);
            TouchImageView mTouchImageView = pageLayout.findViewById(R.id.single_image_item);
            FingerPanGroup fingerPanGroup = pageLayout.findViewById(R.id.common_more_image_fingerpa);
            // The activity receives single taps on every page, which close the screen.
            mTouchImageView.setOnSingleTabListener(morePhotoShowActivity);
            mTouchImageView.setDoubleClickDisable(true);
            RectF rectF = new RectF();
            rectF.left = 0.0f;
            rectF.top = 0.0f;
            rectF.right = (float) ActivityUtils.getScreenWidth(morePhotoShowActivity);
            // The center region spans the full screen width and stops 60dp above the bottom; e.g.
            // on a 1080x2340 screen at density 3, the bottom edge is 2340 - 180 = 2160.
            rectF.bottom = ((float) ActivityUtils.getScreenHeight(morePhotoShowActivity)) - DisplayUtils.dpToPx(60.0f);
            mTouchImageView.setCenterRegion(rectF);
            // Lets onClick locate this page by its position when rotating.
            pageLayout.setId(position);
            // The load receives the path, the page index, the activity, the target image view and
            // the page's loading view, in this order.
            Object[] loadParams = {morePhotoShowActivity.mImagePathArray[position], position, morePhotoShowActivity, mTouchImageView, pageLayout.findViewById(R.id.common_show_mult_loading)};
            // Each instantiated page's load is kept in loadTasks, so onDestroy cancels every
            // started load. Finished loads are dropped first, so the list does not hold the views
            // of pages already loaded.
            for (int i = morePhotoShowActivity.loadTasks.size() - 1; i >= 0; i--) {
                if (morePhotoShowActivity.loadTasks.get(i).getStatus() == AsyncTask.Status.FINISHED) {
                    morePhotoShowActivity.loadTasks.remove(i);
                }
            }
            BigPictureLoadTask loadTask = new BigPictureLoadTask();
            morePhotoShowActivity.loadTasks.add(loadTask);
            loadTask.execute(loadParams);
            // Help tag: shown for every source except the feed detail page
            String imagePath = morePhotoShowActivity.mImagePathArray[position];
            // An inline hook guards the whole help-tag block; when it reports isSupported, the
            // block is skipped and the page gets no tag setup here.
            if (!PatchProxy.proxy(new Object[]{pageLayout, new Integer(position), imagePath}, morePhotoShowActivity, MorePhotoShowActivity.changeQuickRedirect, false, 18842, new Class[]{View.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                View tagLayout = pageLayout.findViewById(R.id.more_image_help_tag_layout);
                // The help tag appears only for a non-empty source other than "feed-detail"; a
                // null or empty source hides it.
                if (!TextUtils.isEmpty(morePhotoShowActivity.mShowByForm) && !morePhotoShowActivity.mShowByForm.equals("feed-detail")) {
                    tagLayout.setVisibility(View.VISIBLE);
                    TextView boolean_btn = pageLayout.findViewById(R.id.more_image_photos_boolean_btn);
                    TextView button_btn = pageLayout.findViewById(R.id.more_image_photos_button_btn);
                    ViewStateCache stateCache = ViewStateCache.getInstance();
                    // A null map or a missing entry reads as 0, i.e. unanswered with both buttons
                    // active.
                    PatchProxyResult stateResult = PatchProxy.proxy(new Object[]{new Integer(position)}, stateCache, ViewStateCache.changeQuickRedirect, false, 18854, new Class[]{Integer.TYPE}, Integer.TYPE);
                    int pageState;
                    if (stateResult.isSupported) {
                        pageState = (Integer) stateResult.result;
                    } else if (stateCache.states != null && stateCache.states.get(position) != null) {
                        pageState = stateCache.states.get(position);
                    } else {
                        pageState = 0;
                    }
                    // Only an unanswered page gets click listeners; each listener gets the clicked
                    // button, the other button and the page index.
                    if (pageState == 0) {
                        boolean_btn.setEnabled(true);
                        button_btn.setEnabled(true);
                        boolean_btn.setOnClickListener(new CanHelpClickListener(morePhotoShowActivity, boolean_btn, button_btn, position));
                        button_btn.setOnClickListener(new NoHelpClickListener(morePhotoShowActivity, button_btn, boolean_btn, position));
                    } else {
                        // Any nonzero state locks both buttons so the answer can't change. State 1
                        // selects the first button and 2 the second; any other value selects
                        // neither.
                        if (pageState == 1) {
                            boolean_btn.setSelected(true);
                            button_btn.setSelected(false);
                        } else if (pageState == 2) {
                            boolean_btn.setSelected(false);
                            button_btn.setSelected(true);
                        }
                        boolean_btn.setEnabled(false);
                        button_btn.setEnabled(false);
                    }
                } else {
                    tagLayout.setVisibility(View.GONE);
                }
            }
            container.addView(pageLayout);
            // The activity receives the pan group's exit callback for every page.
            fingerPanGroup.setOnExitListener(morePhotoShowActivity);
            PhotoShowAnimator photoShowAnimator = morePhotoShowActivity.transition;
            if (photoShowAnimator != null) {
                View background = morePhotoShowActivity.backgroundView;
                // An inline hook guards the background setup. The animator's red, green and blue
                // come from Color.red(0) and its siblings, which are all 0, so the background
                // becomes opaque black. Each page's pan group then gets its own alpha listener
                // bound to this page and the shared background.
                if (!PatchProxy.proxy(new Object[]{background, pageLayout}, photoShowAnimator, PhotoShowAnimator.changeQuickRedirect, false, 19149, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
                    if (background != null) {
                        background.setBackgroundColor(Color.argb(255, photoShowAnimator.red, photoShowAnimator.green, photoShowAnimator.blue));
                    }
                    FingerPanGroup panGroup = pageLayout.findViewById(R.id.common_more_image_fingerpa);
                    TouchImageView imageView = pageLayout.findViewById(R.id.single_image_item);
                    panGroup.setOnAlphaChangeListener(new PanBackgroundListener(photoShowAnimator, imageView, pageLayout, background));
                }
            }
            return pageLayout;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 18860, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the view is removed; the page's load task is not cancelled here and stays in
            // loadTasks until it finishes and is pruned, or until onDestroy.
            container.removeView((View) object);
        }
    }

    /**
     * Minimal overload. With no page extra the gallery opens on page 0, the save icon stays
     * hidden, and onCreate treats the missing exit-anim extra as true.
     */
    public static Intent createShowIntent(Context context, String[] imagePathArray, boolean isShowBottomBar, String showByForm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imagePathArray, new Byte(isShowBottomBar ? (byte) 1 : 0), showByForm}, null, changeQuickRedirect, true, 18828, new Class[]{Context.class, String[].class, Boolean.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, MorePhotoShowActivity.class);
        intent.putExtra(INPUT_IMG_PATH_ARR, imagePathArray);
        intent.putExtra(INPUT_SHOW_BOTTOM_BAR, isShowBottomBar);
        // The source uses a literal key, which onCreate reads with the same literal.
        intent.putExtra("INPUT_FORM", showByForm);
        return intent;
    }

    /**
     * Adds the starting page index; an index past the last image is left to the ViewPager, and
     * saveImage guards against it.
     */
    public static Intent createShowIntent(Context context, String[] imagePathArray, boolean isShowBottomBar, String showByForm, int pagetIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imagePathArray, new Byte(isShowBottomBar ? (byte) 1 : 0), showByForm, new Integer(pagetIndex)}, null, changeQuickRedirect, true, 18829, new Class[]{Context.class, String[].class, Boolean.TYPE, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, MorePhotoShowActivity.class);
        intent.putExtra(INPUT_IMG_PATH_ARR, imagePathArray);
        intent.putExtra(INPUT_SHOW_BOTTOM_BAR, isShowBottomBar);
        intent.putExtra("INPUT_FORM", showByForm);
        intent.putExtra(INPUT_CURRENT_PAGE, pagetIndex);
        return intent;
    }

    /**
     * Adds whether the save icon is shown; when it is, onCreate also centers the page counter.
     */
    public static Intent createShowIntent(Context context, String[] imagePathArray, boolean isShowBottomBar, String showByForm, int pagetIndex, boolean isShowDownloadIcon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imagePathArray, new Byte(isShowBottomBar ? (byte) 1 : 0), showByForm, new Integer(pagetIndex), new Byte(isShowDownloadIcon ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18830, new Class[]{Context.class, String[].class, Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, MorePhotoShowActivity.class);
        intent.putExtra(INPUT_IMG_PATH_ARR, imagePathArray);
        intent.putExtra(INPUT_SHOW_BOTTOM_BAR, isShowBottomBar);
        intent.putExtra("INPUT_FORM", showByForm);
        intent.putExtra(INPUT_CURRENT_PAGE, pagetIndex);
        intent.putExtra(INPUT_SHOW_DOWNLOAD_ICON, isShowDownloadIcon);
        return intent;
    }

    /**
     * Adds the exit-anim flag explicitly, where the other overloads leave it absent or force it
     * true.
     */
    public static Intent createShowIntent(Context context, String[] imagePathArray, boolean isShowBottomBar, String showByForm, int pagetIndex, boolean isShowDownloadIcon, boolean isStartExitAnim) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imagePathArray, new Byte(isShowBottomBar ? (byte) 1 : 0), showByForm, new Integer(pagetIndex), new Byte(isShowDownloadIcon ? (byte) 1 : 0), new Byte(isStartExitAnim ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18831, new Class[]{Context.class, String[].class, Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, MorePhotoShowActivity.class);
        intent.putExtra(INPUT_IMG_PATH_ARR, imagePathArray);
        intent.putExtra(INPUT_START_EXIT_ANIM, isStartExitAnim);
        intent.putExtra(INPUT_SHOW_BOTTOM_BAR, isShowBottomBar);
        intent.putExtra("INPUT_FORM", showByForm);
        intent.putExtra(INPUT_CURRENT_PAGE, pagetIndex);
        intent.putExtra(INPUT_SHOW_DOWNLOAD_ICON, isShowDownloadIcon);
        return intent;
    }

    /**
     * The only overload that passes image bounds, which enables the zoom in and zoom out. The list
     * must hold one entry for each page that can be on screen when those run, and the exit-anim
     * flag is forced to true.
     */
    public static Intent createShowIntent(Context context, ArrayList<ImageViewBounds> arrayList, String[] imagePathArray, boolean isShowBottomBar, String showByForm, int pagetIndex, boolean isShowDownloadIcon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, arrayList, imagePathArray, new Byte(isShowBottomBar ? (byte) 1 : 0), showByForm, new Integer(pagetIndex), new Byte(isShowDownloadIcon ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18832, new Class[]{Context.class, ArrayList.class, String[].class, Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, MorePhotoShowActivity.class);
        intent.putExtra(INPUT_IMAGE_INFO, arrayList);
        intent.putExtra(INPUT_START_EXIT_ANIM, true);
        intent.putExtra(INPUT_IMG_PATH_ARR, imagePathArray);
        intent.putExtra(INPUT_SHOW_BOTTOM_BAR, isShowBottomBar);
        intent.putExtra("INPUT_FORM", showByForm);
        intent.putExtra(INPUT_CURRENT_PAGE, pagetIndex);
        intent.putExtra(INPUT_SHOW_DOWNLOAD_ICON, isShowDownloadIcon);
        return intent;
    }

    @Override // com.baidu.homework.activity.base.BaseActivity
    public boolean translucentStatusBar() {
        return false;
    }

    @Override // com.baidu.homework.activity.base.BaseActivity
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18833, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout is set before the intent is checked, so a null intent finishes an activity
        // that already has its content view.
        setContentView(R.layout.common_show_mult_image);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        if (intent.hasExtra(INPUT_IMAGE_INFO)) {
            // The serialized extra is cast to a list of bounds without checking its element type.
            this.infos = (List) intent.getSerializableExtra(INPUT_IMAGE_INFO);
        }
        this.mStartExitAnim = intent.getBooleanExtra(INPUT_START_EXIT_ANIM, true);
        this.mImagePathArray = intent.getStringArrayExtra(INPUT_IMG_PATH_ARR);
        // Reset the per-page help states when the image count changes
        ViewStateCache stateCache = ViewStateCache.getInstance();
        String[] imagePathArray = this.mImagePathArray;
        if (!PatchProxy.proxy(new Object[]{imagePathArray}, stateCache, ViewStateCache.changeQuickRedirect, false, 18853, new Class[]{String[].class}, Void.TYPE).isSupported) {
            SparseArray<Integer> states = stateCache.states;
            // Rebuilds the map only when the new array is non-null and the map is missing or has a
            // different size. For example, a map of 3 entries and a new array of 5 yields entries
            // 0 through 4, all 0. A gallery with the same count keeps the states recorded before.
            if (states == null && imagePathArray != null || imagePathArray != null && imagePathArray.length != states.size()) {
                stateCache.states = new SparseArray<>(imagePathArray.length);
                int length = imagePathArray.length;
                for (int i = 0; i < length; i++) {
                    stateCache.states.put(i, 0);
                }
            }
        }
        this.mIsShowBottomBar = intent.getBooleanExtra(INPUT_SHOW_BOTTOM_BAR, false);
        this.mShowByForm = intent.getStringExtra("INPUT_FORM");
        this.mShowDownloadIcon = intent.getBooleanExtra(INPUT_SHOW_DOWNLOAD_ICON, false);
        // The timer starts only with a non-null source, even an empty one, matching the check in
        // onDestroy.
        if (this.mShowByForm != null) {
            this.enterTime = SystemClock.elapsedRealtime();
        }
        this.initialPage = intent.getIntExtra(INPUT_CURRENT_PAGE, 0);
        this.pageNo = this.initialPage;
        // A second hook guards the whole view setup; when it reports isSupported, onCreate returns
        // with no pager, adapter or animator set up.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PhotoShowAnimator photoShowAnimator = new PhotoShowAnimator();
        photoShowAnimator.red = Color.red(0);
        photoShowAnimator.green = Color.green(0);
        photoShowAnimator.blue = Color.blue(0);
        photoShowAnimator.activity = this;
        // The animator's container size is the full screen size from the display metrics.
        photoShowAnimator.containerWidth = DisplayUtils.getScreenMetrics().widthPixels;
        photoShowAnimator.containerHeight = DisplayUtils.getScreenMetrics().heightPixels;
        this.transition = photoShowAnimator;
        this.backgroundView = findViewById(R.id.common_show_mult_image_root);
        this.backgroundView.setOnClickListener(new ViewClickLogger());
        this.viewPager = findViewById(R.id.common_more_image_pager);
        this.viewPager.setOnClickListener(new RootViewClickListener());
        final TextView pageNumberText = findViewById(R.id.common_show_mult_count);
        final LinearLayout bottomBar = findViewById(R.id.common_show_mult_bottom);
        final ImageView state = findViewById(R.id.common_show_mult_state);
        // The pre-draw listener is added only when bounds exist, so the zoom in runs only for
        // launches from the bounds overload.
        if (this.infos != null) {
            this.viewPager.getViewTreeObserver().addOnPreDrawListener(this);
        }
        String[] imageArray = this.mImagePathArray;
        // A null or empty array shows the empty-state view and never creates the adapter.
        if (imageArray == null || imageArray.length <= 0) {
            state.setVisibility(View.VISIBLE);
            new ListStateView(this, state, null).showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
        } else {
            this.adapter = new ViewPagerAdapter();
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.setCurrentItem(this.initialPage);
            // The counter is one-based; e.g. initialPage 2 with 5 images formats the title with 3
            // and 5.
            pageNumberText.setText(String.format(getResources().getString(R.string.more_image_show_page_title), Integer.valueOf(this.initialPage + 1), Integer.valueOf(this.mImagePathArray.length)));
            bottomBar.setVisibility(this.mIsShowBottomBar ? View.VISIBLE : View.GONE);
            bottomBar.findViewById(R.id.common_show_mult_back).setOnClickListener(this);
            bottomBar.findViewById(R.id.common_show_mult_left_rotate).setOnClickListener(this);
            bottomBar.findViewById(R.id.common_show_mult_right_rotate).setOnClickListener(this);
            // The page listener is added after setCurrentItem and never hears about the first
            // page, so that page is logged here.
            logPageSelected(this.initialPage);
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrollStateChanged(int i) {
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrolled(int i, float f, int i2) {
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageSelected(int index) {
                    if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18849, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Updating pageNo here is what lets saveImage and the zoom out act on the page
                    // the user moved to.
                    MorePhotoShowActivity.this.pageNo = index;
                    pageNumberText.setText(String.format(MorePhotoShowActivity.this.getResources().getString(R.string.more_image_show_page_title), Integer.valueOf(index + 1), Integer.valueOf(MorePhotoShowActivity.this.mImagePathArray.length)));
                    MorePhotoShowActivity.this.logPageSelected(index);
                }
            });
        }
        if (this.mShowDownloadIcon) {
            View view = findViewById(R.id.common_show_save);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(this);
            }
            // The counter is adjusted only when its layout params are FrameLayout params;
            // otherwise it keeps its layout.
            if (pageNumberText != null && (pageNumberText.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                FrameLayout.LayoutParams oldLayoutParams = (FrameLayout.LayoutParams) pageNumberText.getLayoutParams();
                // With the save icon shown, the counter is centered and its
                // margins are cleared.
                oldLayoutParams.gravity = Gravity.CENTER;
                oldLayoutParams.setMargins(0, 0, 0, 0);
                pageNumberText.setLayoutParams(oldLayoutParams);
            }
        }
    }

    public void logPageSelected(int position) {
        // Logs only for a non-empty source, so a null or empty source records no page events.
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18836, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && !TextUtils.isEmpty(this.mShowByForm)) {
            StatisticsLogger.logEvent(MORE_PHOTO_SHOW_CODE, "position", String.valueOf(position), "from", this.mShowByForm);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With bounds, a transition and an adapter present, back press hands off to the zoom out
        // and returns without calling super; in every other case the default back handling runs.
        if (this.infos != null) {
            PhotoShowAnimator photoShowAnimator = this.transition;
            if (photoShowAnimator != null && this.adapter != null) {
                photoShowAnimator.animateThumbnailZoom(this.backgroundView, this.adapter.primaryView, this.adapter.getPrimaryImageView(), this.pageNo, this.infos);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18837, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = view.getId();
            // The bottom back button closes with no transition, through its own inline hook.
            if (id == R.id.common_show_mult_back) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18839, new Class[0], Void.TYPE).isSupported) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            } else if (id == R.id.common_show_mult_left_rotate) {
                ((TouchImageView) this.viewPager.findViewById(this.viewPager.getCurrentItem()).findViewById(R.id.single_image_item)).rotate(-90);
            } else if (id == R.id.common_show_mult_right_rotate) {
                ((TouchImageView) this.viewPager.findViewById(this.viewPager.getCurrentItem()).findViewById(R.id.single_image_item)).rotate(90);
            } else if (id == R.id.common_show_save) {
                // Saving first goes through a check for both storage permissions; a denial does
                // nothing more.
                PermissionCheck.checkPermission(this, new CallbackBridge(this), new NoOpAction(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    /**
     * Saves the image of the page in pageNo; the guard yields no URL when pageNo is past the
     * array, e.g. pageNo 5 with 5 paths, and a null or empty URL downloads nothing.
     */
    public void saveImage() {
        String url;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18838, new Class[0], Void.TYPE).isSupported) {
            if (this.mImagePathArray == null || this.pageNo >= this.mImagePathArray.length) {
                url = null;
            } else {
                url = this.mImagePathArray[this.pageNo];
            }
            if (!TextUtils.isEmpty(url)) {
                // The file goes to the standard Pictures directory through DownloadUtils.
                DownloadUtils.downloadFile(this, null, url, Environment.DIRECTORY_PICTURES, 6);
            }
        }
    }

    @Override
    public boolean onPreDraw() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18835, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.transition != null && this.adapter != null && this.infos != null) {
            // The listener is removed before the image-view check, so a pass where the image view
            // is still null skips the animation.
            this.backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
            PhotoShowAnimator photoShowAnimator = this.transition;
            View background = this.backgroundView;
            ViewPagerAdapter viewPagerAdapter = this.adapter;
            View pageView = viewPagerAdapter.primaryView;
            ImageView primaryImageView = viewPagerAdapter.getPrimaryImageView();
            int position = this.pageNo;
            List<ImageViewBounds> list = this.infos;
            PatchProxyResult enterResult = PatchProxy.proxy(new Object[]{background, pageView, primaryImageView, new Integer(position), list}, photoShowAnimator, PhotoShowAnimator.changeQuickRedirect, false, 19141, new Class[]{View.class, View.class, ImageView.class, Integer.TYPE, List.class}, Boolean.TYPE);
            if (!enterResult.isSupported && primaryImageView != null) {
                // Zoom the page in from the thumbnail's position and size
                ImageViewBounds imageViewBounds = list.get(position);
                // The start scale is the bounds size over 360dp; e.g. a width of 180px at density
                // 2 gives 180 / 720 = 0.25.
                float scaleXStart = imageViewBounds.imageViewWidth * 1.0f / DisplayUtils.dpToPx(360.0f);
                float scaleYStart = imageViewBounds.imageViewHeight * 1.0f / DisplayUtils.dpToPx(360.0f);
                // The animator counts from 0 to 10000 over 200ms, and PhotoTouchAnimator turns
                // each value into the page's position and scale.
                ValueAnimator animator = ValueAnimator.ofInt(0, 10000);
                // The offsets align the center of the recorded bounds with the center of the
                // page's image view; e.g. x 100 and width 200 give a center of 200, and with an
                // image view 1080 wide the left offset is 200 - 540 = -340.
                int left = ((imageViewBounds.imageViewWidth / 2) + imageViewBounds.imageViewX) - (primaryImageView.getWidth() / 2);
                int top = ((imageViewBounds.imageViewHeight / 2) + imageViewBounds.imageViewY) - (primaryImageView.getHeight() / 2);
                animator.addUpdateListener(new PhotoTouchAnimator(photoShowAnimator, pageView, left, top, scaleXStart, scaleYStart, background));
                // An inline hook decides whether the background-clear listener is attached at the
                // end of the animation.
                if (!PatchProxy.proxy(new Object[]{animator, background}, photoShowAnimator, PhotoShowAnimator.changeQuickRedirect, false, 19142, new Class[]{ValueAnimator.class, View.class}, Void.TYPE).isSupported) {
                    animator.addListener(new BackgroundClearListener(background));
                }
                animator.setDuration(200L);
                animator.start();
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18841, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            if (this.mShowByForm != null) {
                // The stay time is in milliseconds since enterTime; e.g. entering at 10000 and
                // leaving at 13500 logs "3500".
                StatisticsLogger.logEvent(MORE_PHOTO_STAY_CODE, "useTime", String.valueOf(SystemClock.elapsedRealtime() - this.enterTime), "from", this.mShowByForm);
            }
            // Cancel every started load with interrupt, then drop the references.
            for (BigPictureLoadTask task : this.loadTasks) {
                // Cancelling with interrupt also stops loads still running; clearing the list then
                // releases the views they hold.
                task.cancel(true);
            }
            this.loadTasks.clear();
        }
    }
}
