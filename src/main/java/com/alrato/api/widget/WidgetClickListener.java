/*
 * Routes a view click to a handler chosen by the selector fixed at construction, casting the
 * target per kind. Kind 0 and the default delegate to static handlers on AppInfoLayout2 and
 * AISearchBottomInputView. Kinds 3 and 4 log a statistics event and dismiss a dialog, each behind
 * a PatchProxy check that skips the body when it reports isSupported. Kinds 1, 2 and 5 throw, and
 * any value outside 0 to 5 falls to the default branch.
 */
package com.alrato.api.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.mutildialog.ShowCorrectImageV2Dialog;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

// Shared click listener; the selector picks which handler receives the click.
public final class WidgetClickListener implements View.OnClickListener {
    /**
     * Typed as KeyEvent.Callback, which Android views and dialogs both implement, so this one
     * field can hold either kind of target.
     */
    public final KeyEvent.Callback target;
    public final int selector;


    public WidgetClickListener(KeyEvent.Callback target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                AppInfoLayout2.onDetailClick((AppInfoLayout2) this.target, view);
                return;
            // Kind 1, the Chinese word-count item's click, stands inline in AiBottomWriteView (its
            // mRlNumYuWords click); nothing builds kind 1 here.
            case 1:
                throw new UnsupportedOperationException("AiBottomWriteView keeps its word-count click inline");
            // Kind 2, the crop page's button click, stands inline in PhotoCropSDKActivity (its
            // crop_confirm and crop_cancel clicks); nothing builds kind 2 here.
            case 2:
                throw new UnsupportedOperationException("PhotoCropSDKActivity keeps its crop clicks inline");
            case 3:
                ShowCorrectImageV2Dialog showCorrectImageV2Dialog = (ShowCorrectImageV2Dialog) this.target;
                if (!PatchProxy.proxy(new Object[]{showCorrectImageV2Dialog, view}, null, ShowCorrectImageV2Dialog.changeQuickRedirect, true, 8067, new Class[]{ShowCorrectImageV2Dialog.class, View.class}, Void.TYPE).isSupported) {
                    Context context = showCorrectImageV2Dialog.getContext();
                    // The search sid is read from the dialog's context only when that context is
                    // an AbstractSearchV2Activity. Otherwise, or when the activity returns null,
                    // an empty string is logged.
                    AbstractSearchV2Activity abstractSearchV2Activity = context instanceof AbstractSearchV2Activity ? (AbstractSearchV2Activity) context : null;
                    String mSid = abstractSearchV2Activity != null ? abstractSearchV2Activity.getSearchSid() : null;
                    if (mSid == null) {
                        mSid = "";
                    }
                    StatKt.log("F1P_030", "mode", "9", "mSid", mSid);
                    showCorrectImageV2Dialog.dismiss();
                    return;
                }
                return;
            case 4:
                Dialog dialog = (Dialog) this.target;
                // The proxy check uses SocialMediaShareUtils' redirect rather than the dialog's
                // own class, and takes the Dialog as its argument.
                if (!PatchProxy.proxy(new Object[]{dialog, view}, null, SocialMediaShareUtils.changeQuickRedirect, true, 8251, new Class[]{Dialog.class, View.class}, Void.TYPE).isSupported) {
                    StatKt.log("GS3_211");
                    // Any exception from dismiss is swallowed, so a dialog that cannot be
                    // dismissed does not crash the click. The statistics event has already been
                    // logged by this point.
                    try {
                        dialog.dismiss();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    return;
                }
            // Kind 5, the wrong-book item's click, stands inline in UserKeyFuncView (the item's
            // click calls its wrongBookClick); nothing builds kind 5 here.
            case 5:
                throw new UnsupportedOperationException("UserKeyFuncView keeps its wrong-book click inline");
            default:
                AISearchBottomInputView.onVoiceToggleClick((AISearchBottomInputView) this.target, view);
                return;
        }
    }
}
