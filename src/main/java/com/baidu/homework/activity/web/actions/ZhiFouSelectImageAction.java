/*
 * Handles the zhifou_selectImage web call. It reads optional limits from the parameters, opens an
 * image picker through a new UploadSession, registers that session on the ZybWebActivity, and
 * attaches a callback that sends the chosen paths back to the page as JSON. mFilePickerHelper
 * keeps the session so the callback can later detach it from the activity. For any other Activity
 * type no picker opens and the page callback is not called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import app.upload.UploadSession;
import bitmaps.MatisseLauncher;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.toast.ToastUtils;
import com.dradenor.annotation.FeAction;
import com.dradenor.gson.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "zhifou_selectImage")
public class ZhiFouSelectImageAction extends WebAction {
    private static final int MAX_COUNT = 6;
    public static ChangeQuickRedirect changeQuickRedirect;
    UploadSession mFilePickerHelper;
    int photoMaxSize = 6;
    boolean photoEdit = true;

    @Override
    public void onAction(Activity activity, JSONObject webActionParams, HybridWebView.JsCallback callback)
    throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, webActionParams, callback}, this, changeQuickRedirect,
                false, 14339, new Class[]{
                        Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        DebugLogger.log("zhifou_selectImage", " onAction ");
        try {
            // Both keys must be present for either to be read, so a call with only photoMaxSize
            // keeps the earlier values; these are instance fields, so values set by one call
            // persist into later calls. optInt falls back to 6 when the value cannot be read as a
            // number.
            if (webActionParams.has("photoEdit") && webActionParams.has("photoMaxSize")) {
                this.photoMaxSize = webActionParams.optInt("photoMaxSize", 6);
                this.photoEdit = webActionParams.optBoolean("photoEdit", true);
            }
        } catch (Exception exception) {
        }
        // The session is stored in the activity's uploadSession field, so only a ZybWebActivity
        // can host the picker.
        if (activity instanceof ZybWebActivity) {
            final ZybWebActivity webActivity = (ZybWebActivity) activity;
            UploadSession helper = new UploadSession();
            helper.activity = webActivity;
            helper.maxCount = this.photoMaxSize;
            // Open the image picker, unless a hot patch replaces this step
            PatchProxyResult openResult = PatchProxy.proxy(new Object[0], helper, UploadSession.changeQuickRedirect,
                    false, 12753, new Class[0], UploadSession.class);
            // When PatchProxy handles the open step, its returned session replaces helper and the
            // picker code below is skipped.
            if (openResult.isSupported) {
                helper = (UploadSession) openResult.result;
            } else {
                int maxCount = helper.maxCount;
                // A maxCount below 1, such as photoMaxSize 0 sent by the page, shows a toast
                // instead of opening the picker; the session is still registered and the callback
                // still attached below.
                if (maxCount < 1) {
                    ToastUtils.showToast("\u81f3\u5c11\u9009\u62e9\u4e00\u9879");
                } else {
                    MatisseLauncher.launchPickerWithTheme(helper.activity, maxCount, 1008, false, 2131099900);
                }
            }
            // Register the helper on the activity so it receives the picker result
            PatchProxyResult registerResult = PatchProxy.proxy(new Object[]{webActivity}, helper,
                    UploadSession.changeQuickRedirect, false, 12754, new Class[]{ZybWebActivity.class},
                    UploadSession.class);
            if (registerResult.isSupported) {
                helper = (UploadSession) registerResult.result;
            } else {
                webActivity.uploadSession = helper;
            }
            helper.callback = new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void callback(List<String> paths) {
                    if (!PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 14340,
                            new Class[]{List.class}, Void.TYPE).isSupported && paths != null) {
                        // A null or empty path list returns without calling the page callback or
                        // clearing the activity's session.
                        if (paths.size() != 0) {
                            try {
                                // Any exception while serializing or calling back is printed and
                                // does not stop the session from being cleared below.
                                callback.call(GsonUtils.toJson(paths));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The field is read when the callback runs, so it holds the session
                            // saved at the end of the most recent onAction, which may not be the
                            // one this callback belongs to.
                            UploadSession filePickerHelper = ZhiFouSelectImageAction.this.mFilePickerHelper;
                            if (filePickerHelper != null) {
                                PatchProxyResult clearResult = PatchProxy.proxy(new Object[]{webActivity},
                                        filePickerHelper, UploadSession.changeQuickRedirect, false, 12755,
                                        new Class[]{ZybWebActivity.class}, UploadSession.class);
                                // Unless PatchProxy handles it, uploadSession is set to null to
                                // detach the session once results are delivered.
                                if (!clearResult.isSupported && webActivity != null) {
                                    webActivity.uploadSession = null;
                                }
                            }
                        }
                    }
                }

                @Override
                public void callback(Object obj) {
                    // The untyped callback casts the result to List and forwards it to the typed
                    // overload; a non-List result fails the cast.
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14341, new Class[]{Object.class},
                            Void.TYPE).isSupported) {
                        callback((List) obj);
                    }
                }
            };
            this.mFilePickerHelper = helper;
        }
    }
}
