/*
 * Handles the "webUrlToImgAndSave" web action. It loads a given URL in a hidden web view laid over
 * the current activity, targets an image file in the app's image directory, and then adds that
 * file to the device's media store. A single ResultCallback receives an integer status. Status 0
 * starts a background task that inserts the image into MediaStore and triggers a media scan, while
 * any other status answers the page at once. Each answer is a JSON object whose "result" is 1 on
 * success and 0 otherwise. A task posted 20 seconds after loading receives the same web view and
 * callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DeviceUtil;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import app.welvatro.WebViewUtils;
import app.welvatro.WelvatroActionListener;
import app.welvatro.WelvatroPageListener;
import app.welvatro.WebViewDetachTask;
import com.baidu.homework.common.task.TaskExecutor;
import ui.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "webUrlToImgAndSave")
public class CommonWebUrlToImageAction extends WebAction{
    /**
     * Robust patch hook: each method first asks PatchProxy whether an installed patch handles the
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Waiting dialog shown before the page loads and dismissed when the status arrives.
     */
    private ToastUtil mDialogUtil = new ToastUtil();
    @Override
    public void onAction(final Activity activity, JSONObject action, final HybridWebView.JsCallback returnCallback) throws JSONException {
        // If an installed patch takes over this call, the original body is skipped.
        if (PatchProxy.proxy(new Object[]{activity, action, returnCallback}, this, changeQuickRedirect, false, 13846, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when "url" is missing, so in that case no dialog or web
        // view is created.
        String url = action.getString("url");

        mDialogUtil.showWaitingDialog(activity, "处理中...");
        File fileCacheDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        // The file name joins a fixed prefix with a name from DeviceUtil; the file is passed along
        // as a target path and is not written here.
        final File imageFile = new File(fileCacheDir, "zyb_" + DeviceUtil.createFileName());
        ResultCallback<Integer> resultCallback = new ResultCallback<Integer>() {
            @Override
            public void callback(Integer status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 13849, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is dismissed before branching so it closes on both success and
                // failure.
                mDialogUtil.dismissWaitingDialog();
                // Only status 0 counts as a finished capture; any other code reports result 0
                // without touching the media store.
                if(status == 0){
                    // The media-store insert and scan run in work(); post() then receives its
                    // Boolean and answers the page.
                    TaskExecutor.execute(new TaskExecutor.TaskCallback<Boolean>(){
                        @Override
                        public void post(Boolean result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13852, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            try{
                                // A null result counts as failure, the same as false.
                                if(result != null && result){
                                    returnCallback.call(new JSONObject().put("result", 1));
                                }else {
                                    returnCallback.call(new JSONObject().put("result", 0));
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public Boolean work() {
                            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13851, new Class[0], Boolean.class);
                            if (patchResult.isSupported) {
                                return (Boolean) patchResult.result;
                            }
                            try {
                                String path = imageFile.getPath();
                                // insertImage copies the file into the system image collection and
                                // returns its content URI as a string; the title and description
                                // are stored as metadata.
                                String newImage = MediaStore.Images.Media.insertImage(AppContext.application.getContentResolver(), path,
                                        "cameraPhoto", "学习助手");
                                // The content URI is resolved back to a file path so the scanner
                                // broadcast can point at the stored file.
                                File fileAbs = new File(getRealPathFromURI(Uri.parse(newImage), AppContext.application));
                                Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                // FileUriUtils builds the URI for the scan intent and is also
                                // given the intent itself.
                                media.setData(FileUriUtils.getFileUriWithGrant(AppContext.application, fileAbs, media));
                                AppContext.application.sendBroadcast(media);
                            } catch (Exception e){
                                e.printStackTrace();
                                return false;
                            }
                            return true;
                        }
                    });

                }else{
                    try {
                        returnCallback.call(new JSONObject().put("result", 0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        // A patch registered for the load-and-capture step can replace everything below, and the
        // web view is then not created here.
        if (PatchProxy.proxy(new Object[]{activity, url, imageFile, resultCallback}, null, WebViewUtils.changeQuickRedirect, true, 21691, new Class[]{Activity.class, String.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loads the page into a transparent web view placed over the activity's content
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // This must run before the WebView is created so that a capture draws the whole document,
        // not only the visible part.
        WebView.enableSlowWholeDocumentDraw();
        HybridWebView webView = new HybridWebView(activity);
        ScrollView scrollView = new ScrollView(activity);
        // The ScrollView parent lets the web view be measured taller than the screen.
        scrollView.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentView.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Alpha 0 keeps the overlaid page invisible while it still lays out and draws.
        webView.setAlpha(0.0F);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);
        // Both listeners get the same URL, view, target file and callback.
        webView.setPageStatusListener(new WelvatroPageListener(url, webView, imageFile, resultCallback));
        webView.addActionListener(new WelvatroActionListener(url, webView, imageFile, resultCallback));
        webView.loadUrl(url);
        // After 20000 ms (20 s), a WebViewDetachTask runs with this view and the same callback.
        webView.postDelayed(new WebViewDetachTask(webView, resultCallback), 20000L);

    }


    /**
     * Queries the content resolver for the DATA column of the given URI and returns the first
     * row's value. The cursor is closed in the finally block whether or not the read succeeds.
     */
    private static String getRealPathFromURI(Uri contentUri, Context context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{contentUri, context}, null, changeQuickRedirect, true, 13847, new Class[]{Uri.class, Context.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int requestResultCode, Intent intent) {
        // Apart from the patch check, this adds nothing to the parent's handling.
        if (PatchProxy.proxy(new Object[]{activity, webView, Integer.valueOf(requestCode), Integer.valueOf(requestResultCode), intent}, this, changeQuickRedirect, false, 13848, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, requestResultCode, intent);
    }
}
