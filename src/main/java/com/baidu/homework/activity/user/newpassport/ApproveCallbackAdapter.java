/*
 * Adapts one held object to three callback interfaces and casts it to a different concrete type in
 * each callback. A loaded bitmap goes to a PaperClearMarkView, a one-key approval result goes to a
 * OneKeyApproveNewActivity, and a string goes to an AbstractSearchV2Activity's web view. So the
 * callback the adapter is registered for fixes what the target must be, and a mismatch throws
 * ClassCastException at the cast. The result and string paths first ask PatchProxy whether a hook
 * handles the call, and they skip their own body when it does.
 */
package com.baidu.homework.activity.user.newpassport;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.homework.take.paper.view.PaperClearMarkView;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.OneKeyRequestCallback;
import com.dradenor.permission.CallBack;
import app.errorbook.AddErrorBookHelper;
import app.paper.ui.PhotoImageLoader;

public final class ApproveCallbackAdapter implements OneKeyRequestCallback, PhotoImageLoader.BitmapCallback, CallBack {
    /**
     * Held as KeyEvent.Callback, a type that both activities and views implement, so one field can
     * carry either kind of target.
     */
    public final KeyEvent.Callback target;

    public ApproveCallbackAdapter(KeyEvent.Callback target) {
        this.target = target;
    }

    @Override
    public void call(Bitmap bitmap) {
        PaperClearMarkView.onBitmapLoaded((PaperClearMarkView) this.target, bitmap);
    }

    @Override // com.dradenor.approve.OneKeyRequestCallback
    public void onResult(int i, String str) {
        OneKeyApproveNewActivity activity = (OneKeyApproveNewActivity) this.target;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, activity, OneKeyApproveNewActivity.changeQuickRedirect, false, 11963, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any non-zero code is a failure. The code is stored before the fallback runs so that the
        // fallback reports it.
        if (i != 0) {
            activity.errorCode = String.valueOf(i);
            activity.onRetry();
            return;
        }
        // Code 0 moves on to the pre-login, unless a hook takes over that step.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) 0)}, activity, OneKeyApproveNewActivity.changeQuickRedirect, false, 11951, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The pre-login result goes to a callback bound to the same activity, which continues
            // the flow from there.
            OneKeyLoginManager.preLogin(activity, new OneKeyApproveNewActivity$1(activity));
        }
    }

    @Override // com.dradenor.permission.CallBack
    public void call(Object obj) {
        AbstractSearchV2Activity activity = (AbstractSearchV2Activity) this.target;
        String url = (String) obj;
        if (!PatchProxy.proxy(new Object[]{activity, url}, null, AddErrorBookHelper.changeQuickRedirect, true, 7818, new Class[]{AbstractSearchV2Activity.class, String.class}, Void.TYPE).isSupported) {
            HybridWebView webView = activity.getCurrentWebView();
            // With no current web view the URL is dropped and no error is raised.
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }
}
