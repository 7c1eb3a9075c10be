/*
 * Page-change listener that keeps the activity's counters in step with the pager: each selected
 * page writes its 1-based position and the image count into both the index text and the title.
 * Scroll callbacks do nothing.
 */
package com.baidu.homework.activity.search.scancode;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckHomeworkPhotoShowActivity$1 implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * indexText and imagePaths are read straight from this activity, which sets them before adding
     * the listener.
     */
    public final CheckHomeworkPhotoShowActivity activity;

    public CheckHomeworkPhotoShowActivity$1(CheckHomeworkPhotoShowActivity checkHomeworkPhotoShowActivity) {
        this.activity = checkHomeworkPhotoShowActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9224, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Page index 0 of 5 images is shown as 1 and 5.
            this.activity.indexText.setText(String.format(this.activity.getResources().getString(2131821814), new Object[]{Integer.valueOf(i + 1), Integer.valueOf(this.activity.imagePaths.size())}));
            this.activity.setTitleText(this.activity.getString(2131821815, Integer.valueOf(i + 1), Integer.valueOf(this.activity.imagePaths.size())));
        }
    }
}
