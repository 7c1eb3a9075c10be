/*
 * Shows a list of homework image paths from the intent in a swipeable full-screen pager.
 * createShowIntent packs the list and a 0-based start position, and onCreate reads them in
 * parseIntent before initView builds the pager, because initView needs imagePaths. Each page
 * inflates a zoomable TouchImageView with a placeholder and starts a BigPictureLoadTask for the
 * path without its query. A single tap on any page toggles between showing the title bar and
 * showing the index text, and the page-change listener keeps the title and index text current.
 */
package com.baidu.homework.activity.search.scancode;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.photo.core.TouchImageView;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.camera.BigPictureLoadTask;

import app.grade2.UrlUtils2;

import app.display2.DisplayUtils;

public class CheckHomeworkPhotoShowActivity extends CompatTitleActivity implements View.OnClickListener, TouchImageView.OnSingleTabListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View bottomBar;
    /**
     * Start page from the intent, 0 by default; used only for the first title, index text and
     * setCurrentItem.
     */
    public int currentPosition;
    public TextView indexText;
    /**
     * String paths from the intent; null when the extra is absent, which getCount turns into zero
     * pages.
     */
    public ArrayList imagePaths;
    public SecureViewPager viewPager;

    /**
     * Pages are keyed by their root view, so isViewFromObject compares identity and destroyItem
     * removes that same view.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        public ViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9225, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            if (CheckHomeworkPhotoShowActivity.this.imagePaths == null) {
                return 0;
            }
            return CheckHomeworkPhotoShowActivity.this.imagePaths.size();
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 9227, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                viewGroup.removeView((View) obj);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 9226, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            CheckHomeworkPhotoShowActivity activity = CheckHomeworkPhotoShowActivity.this;
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(2131493609, viewGroup, false);
            relativeLayout.setBackgroundDrawable(null);
            TouchImageView touchImageView = relativeLayout.findViewById(R.id.item_touch_imageview);
            touchImageView.setOnSingleTabListener(activity);
            touchImageView.setDoubleClickDisable(true);
            // The center region spans the full screen width, from a dimension resource down to 60
            // dp above the screen bottom; a 1920 px tall screen at 3x density gives a bottom of
            // 1920 - 180 = 1740.
            RectF rectF = new RectF();
            rectF.left = 0.0f;
            rectF.top = activity.getResources().getDimension(2131165353);
            rectF.right = DisplayUtils.getScreenMetrics().widthPixels;
            rectF.bottom = DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(activity, 60.0f);
            touchImageView.setCenterRegion(rectF);
            // Placeholder shown on the page before the load task starts.
            touchImageView.setImageResource(2131233894);
            // The page root takes its position as its id.
            relativeLayout.setId(i);
            // Task arguments in this order: stripped path, position, activity, image view and
            // loading-percent view.
            Object[] objArr = new Object[5];
            objArr[0] = UrlUtils2.stripQuery((String) activity.imagePaths.get(i));
            objArr[1] = Integer.valueOf(i);
            objArr[2] = activity;
            objArr[3] = touchImageView;
            objArr[4] = relativeLayout.findViewById(R.id.item_loadingpercent);
            new BigPictureLoadTask().execute(objArr);
            // The page must be added to the container before it is returned, since destroyItem
            // removes it from there.
            viewGroup.addView(relativeLayout);
            return relativeLayout;
        }
    }

    public static Intent createShowIntent(Context context, ArrayList<String> arrayList, int i, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, arrayList, new Integer(i), str}, null, changeQuickRedirect, true, 9218, new Class[]{Context.class, ArrayList.class, Integer.TYPE, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, CheckHomeworkPhotoShowActivity.class);
        // These keys must match the ones parseIntent reads.
        intent.putStringArrayListExtra("INPUT_IMG_PATH_LIST", arrayList);
        intent.putExtra("INPUT_IMG_CURRENT_POSITION", i);
        intent.putExtra("INPUT_SCAN_CODE_BOOK_ID", str);
        return intent;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9219, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setContentView(2131492999);
            parseIntent();
            initView();
        }
    }

    private void parseIntent() {
        String str = "INPUT_IMG_PATH_LIST";
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9220, new Class[0], Void.TYPE).isSupported) {
            Intent intent = getIntent();
            // Without an intent imagePaths stays null, and initView then leaves the pager without
            // an adapter.
            if (intent != null) {
                this.imagePaths = intent.getStringArrayListExtra(str);
                this.currentPosition = intent.getIntExtra("INPUT_IMG_CURRENT_POSITION", 0);
                intent.getStringExtra("INPUT_SCAN_CODE_BOOK_ID");
            }
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9221, new Class[0], Void.TYPE).isSupported) {
            this.bottomBar = findViewById(R.id.bottom_bar);
            this.indexText = findViewById(R.id.text_index);
            this.viewPager = findViewById(R.id.view_pager);
            // Up to three pages on each side are kept alive, so swiping nearby does not rebuild
            // them and restart their load tasks.
            this.viewPager.setOffscreenPageLimit(3);
            // With no images nothing is set up: no adapter, listener, title or index text.
            if (this.imagePaths != null && !this.imagePaths.isEmpty()) {
                setTitleText(getString(2131821815, Integer.valueOf(this.currentPosition + 1), Integer.valueOf(this.imagePaths.size())));
                this.indexText.setText(String.format(getResources().getString(2131821814), new Object[]{Integer.valueOf(this.currentPosition + 1), Integer.valueOf(this.imagePaths.size())}));
                this.viewPager.setAdapter(new ViewPagerAdapter());
                this.viewPager.addOnPageChangeListener(new CheckHomeworkPhotoShowActivity$1(this));
                // Jumps to the start page without a scroll animation.
                this.viewPager.setCurrentItem(this.currentPosition, false);
            }
        }
    }

    @Override
    public void onSingleTab(MotionEvent motionEvent) {
        if (!PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 9222, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            // View.GONE, so a tap shows the title bar when it is hidden and hides it
            // otherwise.
            setAppearance(getTitleBar().getVisibility() == View.GONE);
        }
    }

    /**
     * true shows the title bar and hides the index text, false does the reverse, and the pager
     * background switches between two resources to match.
     */
    private void setAppearance(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9223, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.viewPager.setBackgroundResource(z ? 2131099732 : 17170444);
            getTitleBar().setVisibility(z ? View.VISIBLE : View.GONE);
            this.indexText.setVisibility(z ? View.GONE : View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.indexText.getLayoutParams();
            this.indexText.setLayoutParams(layoutParams);
        }
    }
}
