/*
 * Listens to the preview pager so that each newly selected page updates the activity's shared
 * currentPosition and currentPath, rewrites the page-counter label and records a MORE_PHOTO_SHOW
 * statistics event. The activity attaches it only after setting the initial page, so only later
 * selections reach it.
 */
package com.baidu.homework.common.photo.edit;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public class EditPreviewPhotoActivity$5 implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditPreviewPhotoActivity activity;
    public final TextView pageText;

    public EditPreviewPhotoActivity$5(EditPreviewPhotoActivity editPreviewPhotoActivity, TextView textView) {
        this.activity = editPreviewPhotoActivity;
        this.pageText = textView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override  // androidx.viewpager.widget.ViewPager$OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override  // androidx.viewpager.widget.ViewPager$OnPageChangeListener
    public void onPageSelected(int position) {
        // When the patch proxy reports the call as supported, the patched code replaces this whole
        // body.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 19293, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.currentPosition = position;
        this.activity.currentPath = this.activity.imagePaths[position];
        // The label is 1-based: selecting position 2 of 5 images formats the string with 3 and 5.
        this.pageText.setText(String.format(this.activity.getResources().getString(R.string.new_photo_view_page_format), position + 1, this.activity.imagePaths.length));
        // The event is logged only when the activity-level patch check is not supported and
        // inputForm is non-empty, so launches without an INPUT_FORM extra record nothing.
        if (!PatchProxy.proxy(new Object[]{position}, this.activity, EditPreviewPhotoActivity.changeQuickRedirect, false, 19281, new Class[]{Integer.TYPE}, Void.TYPE).isSupported
                && !TextUtils.isEmpty(this.activity.inputForm)) {
            StatisticsLogger.logEvent("MORE_PHOTO_SHOW", "position", String.valueOf(position), "from", this.activity.inputForm);
        }
    }
}
