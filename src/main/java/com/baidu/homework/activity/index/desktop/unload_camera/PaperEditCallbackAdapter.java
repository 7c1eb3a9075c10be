package com.baidu.homework.activity.index.desktop.unload_camera;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brivolix.framework.view.touch.TouchImageView;
import com.homework.take.paper.PaperEditActivity;
import com.meituan.robust.PatchProxy;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import animation.ResultCallback;
import com.baidu.homework.common.task.TaskExecutor;

/**
 * Adapts one target to whichever callback interface is invoked. Each method casts the target to
 * the type it expects.
 */
public final class PaperEditCallbackAdapter implements TouchImageView.OnDrawListener, TabPageIndicatorV2.OnTabReselectedListener, ResultCallback {

    public final Object target;

    public PaperEditCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // com.brivolix.framework.view.touch.TouchImageView.OnDrawListener
    public void onDraw(ImageView view) {
        UnloadCropActivity activity = (UnloadCropActivity) this.target;
        Drawable drawable = view.getDrawable();
        Rect bounds = drawable != null ? drawable.getBounds() : null;
        // Runs on every draw, so after a pan the crop frame's allowed area and matrix match the
        // image again.
        if (activity.cropView != null) {
            activity.cropView.setMaxRectFAndMatrix(bounds, view.getImageMatrix());
        }
    }

    @Override // animation.ResultCallback
    public void callback(Object obj) {
        PaperEditActivity.ShowImageTask showImageTask = (PaperEditActivity.ShowImageTask) this.target;
        Integer num = (Integer) obj;
        // Only a value of exactly 100 schedules the page's refresh, 800 ms later. A value of 99, or any
        // other value, does nothing.
        if (!PatchProxy.proxy(new Object[]{num}, showImageTask, PaperEditActivity.ShowImageTask.changeQuickRedirect, false, 31724, new Class[]{Integer.class}, Void.TYPE).isSupported && num.intValue() == 100) {
            TaskExecutor.postDelayed(showImageTask.refreshTask(), 800);
        }
    }

    @Override // com.syronix.design.tabbar.indicators.TabPageIndicatorV2.OnTabReselectedListener
    public void onTabReselected(int i2) {
        throw new UnsupportedOperationException("the tab reselect stands inline in PracticeMathBFragment (mPracticeMathTab's reselect lambda)");
    }
}
