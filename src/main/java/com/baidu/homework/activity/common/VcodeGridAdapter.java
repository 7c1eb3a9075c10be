/*
 * Supplies the key images for VcodeActivity's captcha grid, one ImageView per slice from the
 * bitmaps list, and reuses the ImageView passed in as convertView.
 */
package com.baidu.homework.activity.common;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * <h3>验证码键盘(grid)adapter</h3>
 */
public final class VcodeGridAdapter extends VcodeActivity.BitmapListAdapter<android.graphics.Bitmap> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final VcodeActivity vcodeActivity;

    /**
     * Both activity arguments are stored; flagResIds becomes the bitmaps list and may be null,
     * which leaves the grid empty.
     */
    public VcodeGridAdapter(VcodeActivity vcodeActivity, VcodeActivity activity,
                            ArrayList<android.graphics.Bitmap> flagResIds) {
        // BitmapListAdapter is an inner class of VcodeActivity, so its constructor needs an
        // enclosing instance, given here as vcodeActivity.
        vcodeActivity.super();
        this.vcodeActivity = vcodeActivity;
        this.activity = activity;
        this.bitmaps = flagResIds;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect,
                        false, 548, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // getItem returns null when the bitmaps list is null.
        android.graphics.Bitmap routeIcon = (android.graphics.Bitmap) getItem(position);

        ImageView view = null;
        if (convertView == null) {
            // Inflated without a parent when there is no view to reuse; the layout's root must be
            // an ImageView for this cast to succeed.
            view = (ImageView) inflater.inflate(R.layout.vcode_pay_grid_item, null);
        } else {
            view = (ImageView) convertView;
        }

        // A new BitmapDrawable is made for each call, so a reused view shows the bitmap for its
        // current position.
        view.setImageDrawable(new BitmapDrawable(vcodeActivity.getResources(), routeIcon));
        return view;
    }
}
