/*
 * Builds an alert dialog whose body is a HeadImageDialogView filled from the builder's fields.
 * build picks between fields that exist under two names and adds a layout modifier to the
 * controller from DialogBuilder. It then hands the view to the factory's createDialog. show simply
 * forwards to build.
 */
package app.dialog2;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.template.HeadImageDialogView;

import ui.DialogBuilder;
import ui.ToastUtil;
import ui.dialog.DialogListener;

public final class HeadImageDialogBuilder extends DialogBuilder<HeadImageDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public boolean cancelable2;
    public DialogListener callback;
    public String subtitle;
    public String name;
    public String title;
    public DialogFactory factory;
    public HeadImageDialogView headImageView;
    public Drawable image;
    /** subtitle, name, callback and image under the names some callers set; the first ones win. */
    public String content;
    public String buttonText;
    public DialogListener listener;
    public Drawable headerDrawable;
    public Drawable headImage;

    public HeadImageDialogBuilder(ToastUtil toastUtil, Activity activity, int i) {
        super(toastUtil, activity, i);
    }

    /**
     * Returns the proxy's dialog when PatchProxy takes over; otherwise it returns whatever the
     * factory's createDialog returns.
     */
    public final AlertDialog build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34981, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        // Only kind 6, which createHeadImageDialog sets, builds anything; any other kind returns
        // null.
        if (this.type != 6) {
            return null;
        }
        if (this.controller == null) {
            // The controller is created on first use and then reused; each build adds one more
            // HeadImageLayoutModifier to it.
            this.controller = new BaseDialogCustomizer();
        }
        // The primary field wins and the fallback is used only when it is null: name else
        // buttonText, subtitle else content. Likewise the image goes image, then headerDrawable,
        // then headImage, and the callback goes callback, then listener.
        this.headImageView = new HeadImageDialogView(this.activity, name != null ? name : buttonText, avatarUrl, subtitle != null ? subtitle : content, title, cancelable2);
        this.headImageView.setCancelButton(null);
        this.headImageView.setImageDrawable(image != null ? image : headerDrawable != null ? headerDrawable : headImage);
        this.headImageView.setHeadImageCallBack(callback != null ? callback : listener);
        this.controller.addModify(new HeadImageLayoutModifier());
        // factory must be set, as createHeadImageDialog does, or this throws. The text arguments
        // are empty strings; the view is passed with the cancel flags, the controller, and the
        // width and height inherited from DialogBuilder.
        return this.factory.createDialog(this.activity, "", "", "", null, this.headImageView, this.cancelable, this.canceledOnTouchOutside, null, this.controller, this.width, this.height, null);
    }

    /** Same as build. */
    @Override
    public AlertDialog show() {
        return build();
    }
}
