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

    public HeadImageDialogBuilder(ToastUtil toastUtil, Activity activity, int i) {
        super(toastUtil, activity, i);
    }

    /**
     * Returns null unless the type is 6. Each call adds another HeadImageLayoutModifier to the
     * same controller, so repeated builds stack them.
     */
    public final AlertDialog build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34981, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        if (this.type != 6) {
            return null;
        }
        if (this.controller == null) {
            this.controller = new BaseDialogCustomizer();
        }
        // cancelable2 goes to the header view. The dialog's own cancel behaviour uses the
        // inherited cancelable flag.
        this.headImageView = new HeadImageDialogView(this.activity, name, avatarUrl, subtitle, title, cancelable2);
        this.headImageView.setCancelButton(null);
        this.headImageView.setImageDrawable(image);
        this.headImageView.setHeadImageCallBack(callback);
        this.controller.addModify(new HeadImageLayoutModifier());
        // Title and message are passed empty because the header view carries the text.
        return this.factory.createDialog(this.activity, "", "", "", null, this.headImageView, this.cancelable, this.canceledOnTouchOutside, null, this.controller, this.width, this.height, null);
    }
}
