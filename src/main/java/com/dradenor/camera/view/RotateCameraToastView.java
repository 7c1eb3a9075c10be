/*
 * Builds a toast from an inflated layout that holds a text view and an image view. Callers can set
 * the text and icon together and turn both to the same angle. Each constructor calls initView, so
 * the child fields are looked up before any setter runs.
 */
package com.dradenor.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.R;
import com.baidu.homework.common.camera.core.RotateAnimImageView;

public class RotateCameraToastView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The children are found by id in initView, and both setters use them without null checks, so
     * the inflated layout must contain both ids.
     */
    private RotateAnimImageView iv;
    private float mRotate;
    private RotateAnimTextView tv;

    public RotateCameraToastView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    public RotateCameraToastView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public RotateCameraToastView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the layout's views as children of this RelativeLayout,
        // which is why findViewById below can find them.
        inflate(getContext(), R.layout.camera_rotate_center_view, this);
        this.tv = findViewById(R.id.toastTv);
        this.iv = findViewById(R.id.toastIv);
    }

    /**
     * str becomes the toast text and i is used as a drawable resource id for the icon.
     */
    public void setTextAndSrc(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 32477, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.tv.setText(str);
        this.iv.setImageResource(i);
    }

    /**
     * This container itself is not rotated. Each child redraws with angle f, and the text turns
     * about its own centre rather than the group's centre.
     */
    public void setRotate(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 32478, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.iv.setRotate(f);
        this.tv.setRotate(f);
    }
}
