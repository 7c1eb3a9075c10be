/*
 * Shows a web page whose URL comes from the launching intent, then lets the user share a picture
 * of the whole page. JavaScript actions from the page are looked up by name and handed to the
 * matching registered web action. Once the page finishes loading, the share bar appears and each
 * channel button is wired up. A tap logs a click event with a channel code, draws the page into a
 * bitmap, saves it as a JPEG and passes the file to the share helper. Only a successful share logs
 * a second event with the same code.
 */
package com.baidu.homework.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.common.utils.ShareHelper;
import com.baidu.homework.mall.util.BitmapUtils2;
import com.baidu.homework.share.ShareUtils;
import com.syronix.action.HybridActionManager;
import com.syronix.knowledge.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页截屏页面
 */
public class WebScreenShotActivity extends CompatTitleActivity {

    /**
     * Assigned in setupWebView and read by getScreenshotFile, so the share handlers rely on
     * setupWebView having run during onCreate.
     */
    private HybridWebView webView;

    /**
     * One dialog instance is reused by every share method, each of which shows it and dismisses it
     * within the same synchronous call.
     */
    DialogUtils loadingDialog = new DialogUtils();

    /**
     * The URL is stored under the "url" extra, which is the key setupWebView reads back, so the
     * two keys must stay identical.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebScreenShotActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later this runs before setContentView creates the web view, so the later
        // capture can include the whole document rather than only the part drawn on screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_web_screen_shot);
        setTitleText("分享预览");
        setupWebView();
    }

    private void setupWebView() {
        webView = findViewById(R.id.web_screen_shot_view);
        // The action name from the page selects a WebAction with a null first argument, and
        // unknown names are ignored. A JSONException is printed and swallowed, so a bad payload
        // never reaches the page as an error.
        webView.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String s, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
                WebAction webAction = HybridActionManager.getInstance().getWebAction(null, s);
                if (webAction != null) {
                    try {
                        webAction.onAction(WebScreenShotActivity.this, jsonObject, jsCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        loadPage(getIntent().getStringExtra("url"));
    }

    private void loadPage(String url) {
        // The status listener is set before loadUrl so that onPageFinished is not missed. It is
        // the only callback with a body, so load errors leave the share bar hidden.
        webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
            @Override
            public void onPageFinished(com.syronix.common.web.WebView webView, String s) {
                setupShareButtons();
            }

            @Override
            public void onReceivedError(com.syronix.common.web.WebView webView, int i, String s, String s1) {

            }

            @Override
            public void onPageStarted(com.syronix.common.web.WebView webView, String s, Bitmap bitmap) {

            }
        });
        webView.loadUrl(url);
    }

    private void setupShareButtons() {
        // The share bar stays hidden until here, so a screenshot cannot be requested before the
        // page has finished loading.
        findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
        View qq = findViewById(R.id.common_share_ll_qq_friend);
        View qqZone = findViewById(R.id.common_share_ll_qq_zone);
        View weChat = findViewById(R.id.common_share_ll_wechat_friends);
        View weChatCircle = findViewById(R.id.common_share_ll_wechat_circle);
        View sina = findViewById(R.id.common_share_ll_sina_weibo);
        // Channel codes are "0" QQ friend, "1" QQ zone, "2" WeChat friends, "3" WeChat circle and
        // "4" Sina Weibo. The same code is passed to trackDakaSuccess. The click is logged before
        // the capture, so it counts even when capturing fails.
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDakaClick("0");
                shareToQqFriend();
            }
        });
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDakaClick("1");
                shareToQqZone();
            }
        });
        ViewUtils.showViews(qq, qqZone);
        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDakaClick("2");
                shareToWechatFriends();
            }
        });
        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDakaClick("3");
                shareToWechatCircle();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDakaClick("4");
                shareToSinaWeibo();
            }
        });
        // Cancel simply closes the activity, with no capture or logging.
        findViewById(R.id.bottom_view_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns null when the captured page has no area and otherwise the saved JPEG. The work runs
     * synchronously on the calling thread, which is the UI thread for the click handlers.
     */
    File getScreenshotFile() {
        Bitmap bitmap = captureWebView(webView);
        if (bitmap == null) {
            return null;
        }
        File file = saveBitmapToFile(bitmap);
        return file;
    }

    /**
     * The helper's empty-string arguments are sent as they stand, and the screenshot file is the
     * only real content passed to Weibo.
     */
    private void shareToSinaWeibo() {
        loadingDialog.showWaitingDialog(this, "处理中...", true);
        File file = getScreenshotFile();
        if (file == null) {
            loadingDialog.dismissWaitingDialog();
            return;
        }
        ShareHelper.shareUrlToWeibo(this, "", file, "", "", new ShareUtils.ShareListener() {
            @Override
            public void onShareSuccess(ShareUtils.ShareChannel sharePlatform) {
                trackDakaSuccess("4");
            }

            // Failure and cancel callbacks are empty in every share method, so only success is
            // reported to the stats.
            @Override
            public void onShareFail(ShareUtils.ShareChannel sharePlatform, int i, String s) {

            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel sharePlatform) {

            }

            @Override
            public void onShareCancelClick() {

            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel sharePlatform) {

            }
        });
        loadingDialog.dismissWaitingDialog();
    }

    private void shareToWechatCircle() {
        loadingDialog.showWaitingDialog(this, "处理中...", true);
        File file = getScreenshotFile();
        // Here the dialog is dismissed before the share call. The other channels dismiss it
        // afterwards or on the null path.
        loadingDialog.dismissWaitingDialog();
        if (file == null) {
            return;
        }
        // The "webcreenshot" label is the same literal for every image channel.
        ShareHelper.shareImageToWXCircle(this, file, "webcreenshot", new ShareUtils.ShareListener() {
            @Override
            public void onShareSuccess(ShareUtils.ShareChannel sharePlatform) {
                trackDakaSuccess("3");
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel sharePlatform, int i, String s) {

            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel sharePlatform) {

            }

            @Override
            public void onShareCancelClick() {

            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel sharePlatform) {

            }
        });
    }

    private void shareToWechatFriends() {
        loadingDialog.showWaitingDialog(this, "处理中...", true);
        File file = getScreenshotFile();
        if (file == null) {
            loadingDialog.dismissWaitingDialog();
            return;
        }
        // The flow matches the other channels. The dialog is closed on the null path and again
        // after shareImageToWx returns.
        ShareHelper.shareImageToWx(this, file, "webcreenshot", new ShareUtils.ShareListener() {
            @Override
            public void onShareSuccess(ShareUtils.ShareChannel sharePlatform) {
                trackDakaSuccess("2");
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel sharePlatform, int i, String s) {

            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel sharePlatform) {

            }

            @Override
            public void onShareCancelClick() {

            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel sharePlatform) {

            }
        });
        loadingDialog.dismissWaitingDialog();
    }

    private void shareToQqZone() {
        loadingDialog.showWaitingDialog(this, "处理中...", true);
        File file = getScreenshotFile();
        if (file == null) {
            loadingDialog.dismissWaitingDialog();
            return;
        }
        // The success callback is the only place the QZone success event ("1") is logged.
        ShareHelper.shareImageToQzone(this, file, "webcreenshot", new ShareUtils.ShareListener() {

            @Override
            public void onShareSuccess(ShareUtils.ShareChannel sharePlatform) {
                trackDakaSuccess("1");
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel sharePlatform, int i, String s) {

            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel sharePlatform) {

            }

            @Override
            public void onShareCancelClick() {

            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel sharePlatform) {

            }
        });
        loadingDialog.dismissWaitingDialog();
    }

    private void shareToQqFriend() {
        loadingDialog.showWaitingDialog(this, "处理中...", true);
        File file = getScreenshotFile();
        if (file == null) {
            loadingDialog.dismissWaitingDialog();
            return;
        }
        // The success callback logs channel "0", matching the click code used for the QQ friend
        // button.
        ShareHelper.shareImageToQQ(this, file, "webcreenshot", new ShareUtils.ShareListener() {
            @Override
            public void onShareSuccess(ShareUtils.ShareChannel sharePlatform) {
                trackDakaSuccess("0");
            }

            @Override
            public void onShareFail(ShareUtils.ShareChannel sharePlatform, int i, String s) {

            }

            @Override
            public void onShareCancel(ShareUtils.ShareChannel sharePlatform) {

            }

            @Override
            public void onShareCancelClick() {

            }

            @Override
            public void onShareChannelClick(ShareUtils.ShareChannel sharePlatform) {

            }
        });
        loadingDialog.dismissWaitingDialog();
    }

    /**
     * capturePicture records the full page content, and the picture's size decides the bitmap
     * size. If either dimension is zero, null is returned and getScreenshotFile passes that on.
     */
    private Bitmap captureWebView(com.syronix.common.web.WebView webView) {
        Picture picture = webView.capturePicture();
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (width > 0 && height > 0) {
            // RGB_565 uses 2 bytes per pixel and no alpha. For example, a 1080 by 5000 page needs
            // 1080 × 5000 × 2 = 10,800,000 bytes, about half of what ARGB_8888 would need.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            picture.draw(canvas);
            return bitmap;
        }
        return null;
    }

    private File saveBitmapToFile(Bitmap bitmap) {
        File targetDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE);
        // Names follow "tmp-<millis>.jpg" in the image directory, so two captures in the same
        // millisecond map to the same file.
        String fileName = "tmp-" + System.currentTimeMillis() + ".jpg";
        File file = new File(targetDir, fileName);
        // The image is written as JPEG at quality 70, which suits a format that carries no alpha,
        // matching the RGB_565 bitmap.
        BitmapUtils2.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 70);
        return file;
    }

    /**
     * Logs the click with the user id turned into a string by concatenation and the channel code
     * given by the caller.
     */
    void trackDakaClick(String channel) {
        StatsManager.logParamsEvent("Shop_Lzxy_DakaClick", new String[]{
                "userId", LoginManager.getInstance().getUid() + "",
                "channel", channel
        });
    }

    /**
     * Uses the same parameters as the click event under a separate event name, so clicks and
     * successes can be compared per channel.
     */
    void trackDakaSuccess(String channel) {
        StatsManager.logParamsEvent("Shop_Lzxy_DakaSucess", new String[]{
                "userId", LoginManager.getInstance().getUid() + "",
                "channel", channel
        });
    }
}
