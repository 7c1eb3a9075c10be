/*
 * Builds and shows a tip bubble in a PopupWindow dropped below an anchor view. The constructor
 * creates and configures the window. The setters store anchor, style, text and tail gravity on the
 * builder. show() turns these settings into a new UxcTipsView, makes it the window's content and
 * shows the window below anchorView unless it is already visible.
 */
package com.syronix.design.tips;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.TipsPopupWindow;
import com.syronix.design.widget.UxcTipsView;

/**
 * 气泡提示组件
 */
public class TipsPopupBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected PopupWindow popupWindow;
    protected boolean outsideTouchable = true;
    protected View anchorView;
    protected int offsetY;
    protected int offsetX;
    private int tipsType = 2;
    private String contentText;
    private int trigonGravity;
    private int tipsTagOffset;

    public TipsPopupBuilder(Context context) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both sides, so the window sizes itself to
        // the bubble.
        this(context, -2, -2);
    }

    public TipsPopupBuilder(Context context, int width, int height) {
        this.context = context;
        if (popupWindow == null) {
            popupWindow = new TipsPopupWindow(width, height);
            // A transparent ColorDrawable background, together with the outside-touchable and
            // focusable flags, lets a touch outside the bubble dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // outsideTouchable is already true here, because field initializers run before the
            // constructor body.
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setFocusable(true);
        }
    }

    /**
     * 选填 设置锚点view
     */
    public TipsPopupBuilder setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    /**
     * 选填 气泡提示样式 参考UxcTipsView 中type
     * @param tipsType 气泡样式类型
     */
    public TipsPopupBuilder setTipsType(int tipsType) {
        this.tipsType = tipsType;
        return this;
    }

    /**
     * 选填 气泡内容（文案）
     */
    public TipsPopupBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * 选填 气泡尾巴横向位置
     * @param gravity 尾巴位置
     */

    public TipsPopupBuilder setTrigonGravity(int gravity) {
        this.trigonGravity = gravity;
        return this;
    }

    /**
     * 弹出气泡   返回弹出组建本身
     */
    public UxcTipsView show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25443, new Class[0], UxcTipsView.class);
        if (proxy.isSupported) {
            return (UxcTipsView) proxy.result;
        }

        // Each call builds a new view, so settings changed after an earlier show() take effect on
        // the next call.
        UxcTipsView tipsView = new UxcTipsView(context, tipsType);
        tipsView.setTrigonGravity(trigonGravity);
        tipsView.setTipsTagOffset(tipsTagOffset);
        tipsView.setContentText(contentText);
        popupWindow.setContentView(tipsView);
        // If the window is already showing, the new view replaces the old content in place and the
        // window keeps its position instead of being anchored again.
        if (!popupWindow.isShowing()) {
            // offsetX and offsetY start at 0; they are protected, so subclasses can set them.
            popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
        }
        return tipsView;
    }
}
