/*
 * Popup window that shrinks its height before a drop-down show so that it fits below the anchor's
 * visible bottom edge. This happens only on API level N and above, and older levels keep whatever
 * height was set.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.PopupWindow;

public class AdaptivePopupWindow extends PopupWindow {
  /**
   * Redirect hook passed to PatchProxy.proxy; when that call reports isSupported, the method
   * returns early.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public AdaptivePopupWindow(int paramInt1, int paramInt2) {
    super(paramInt1, paramInt2);
  }
  
  @Override
  public void showAsDropDown(View paramView, int paramInt1, int paramInt2) {
    // A handled redirect skips everything below, including the parent's showAsDropDown.
    if (PatchProxy.proxy(new Object[] { paramView, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) }, this, changeQuickRedirect, false, 1134, new Class[] { View.class, int.class, int.class }, void.class).isSupported)
      return; 
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // 弹窗高度限制在锚点视图下方的可见区域内
      Rect rect = new Rect();
      paramView.getGlobalVisibleRect(rect);
      // Example: a 1920-pixel display and an anchor whose visible rect ends at 600 give a height
      // of 1320.
      int i = paramView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
      if (paramView.getContext() instanceof Activity) {
        Activity activity = (Activity)paramView.getContext();
        if (activity != null) {
          // For an activity context the limit becomes the height of the view the activity finds by
          // that id, still minus the anchor's bottom.
          i = activity.findViewById(16908290).getHeight() - rect.bottom;
        } else {
          i = paramView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        } 
      } 
      // Set before super.showAsDropDown so the parent shows the popup with the reduced height.
      setHeight(i);
    } 
    super.showAsDropDown(paramView, paramInt1, paramInt2);
  }
}
