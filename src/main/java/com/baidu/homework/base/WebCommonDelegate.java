/*
 * Answers a hybrid web view's callbacks for file choosing, downloads, request interception and
 * resource-load monitoring. A file chooser opens either the camera or a photo picker for the host
 * activity, and a download is handed to DownloadUtils with the Downloads directory name. The URL
 * overload of shouldInterceptRequest tries a local font, then app schemes, local app files, the
 * pay page, the view's blacklist and a first-page host rule, in that order; the WebResourceRequest
 * overload tries a font by path and then hands the full URL to it. Every overriding method first
 * lets a loaded Robust patch answer through PatchProxy.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.homework.common.photo.PhotoPicker;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DownloadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebResourceRequest;
import com.syronix.common.web.WebResourceResponse;
import com.syronix.common.web.WebView;
import com.syronix.hybrid.DefaultWebViewCommonDelegate;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.parent.activity.web.font.FontManager;
import app.search.cache2.SearchRecordCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class WebCommonDelegate extends DefaultWebViewCommonDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    /***
     * Pages whose URL matches one of the configured patterns open the camera directly;
     * other pages get the photo picker, which reports a cancel back to the web view.
     * @return always true
     */
    @Override
    public boolean showWebChooseDialog(HybridWebView view, String[] contents) {
        String url = null;
        boolean isSpecial = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, contents}, this, changeQuickRedirect, false, 13292, new Class[]{HybridWebView.class, String[].class}, Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        // Pattern.matches needs the whole URL to match a pattern; the first hit picks the camera
        // path.
        if (view != null && !TextUtils.isEmpty(view.getUrl())) {
            url = view.getUrl();
            for (String regex : com.baidu.homework.base.ServerConfig.monitorUrlPatterns) {
                if (Pattern.matches(regex, url)) {
                    isSpecial = true;
                    break;
                }
            }
        }
        // Without an Activity context no result can come back, so the view is handed a cancelled
        // result at once (code 0, Android's RESULT_CANCELED, no data), and true is still returned.
        if (view == null || !(view.getContext() instanceof Activity)) {
            if (view != null) {
                try {
                    view.handleOnActivityResult(HybridWebView.REQUEST_CODE_OPENFILECHOOSER, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        if (isSpecial) {
            // Camera only, with the gallery option off; the photo returns to the host activity
            // under the file-chooser request code.
            Intent intent = new CameraIntentBuilder(view.getContext()).photoId(PhotoId.WEBVIEW).showGallery(false).cropRatio(-1f).build();
            ((Activity) view.getContext()).startActivityForResult(intent, HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
        } else {
            final Activity parentActivity = (Activity) view.getContext();
            new PhotoPicker().showPickerWithCancel(parentActivity, PhotoId.WEBVIEW,
                    HybridWebView.REQUEST_CODE_OPENFILECHOOSER, new PhotoPicker.ActionCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAction() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13299, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                view.handleOnActivityResult(HybridWebView.REQUEST_CODE_OPENFILECHOOSER, 0, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        return true;
    }


    @Override
    public void onWebDownloadStart(HybridWebView view, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity activity;
        if (PatchProxy.proxy(new Object[]{view, url, userAgent, contentDisposition, mimetype, Long.valueOf(contentLength)}, this, changeQuickRedirect, false, 13293, new Class[]{HybridWebView.class, String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A view hosted outside an Activity falls back to the application's top activity; with
        // neither, the download is dropped without notice.
        if (view.getContext() instanceof Activity) {
            activity = (Activity) view.getContext();
        } else {
            activity = BaseApplication.getTopActivity();
        }
        if (activity != null) {
            DownloadUtils.downloadWithConfirm(activity, 0, null, url, Environment.DIRECTORY_DOWNLOADS);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(HybridWebView webView, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 13294, new Class[]{HybridWebView.class, String.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        // A local font wins over every other rule; any failure, including a missing font file, is
        // ignored and the remaining checks run.
        try {
            WebResourceResponse response = getFontResponse(url);
            if (response != null) {
                return response;
            }
        } catch (Exception e) {
        }
        // Only custom schemes are handled in this block; http(s), file and empty URLs skip ahead
        // to the pay-page check.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("file")) {
            // These three schemes are matched case-insensitively and opened as a browsable VIEW
            // intent; only if the launch succeeds does the host activity close with no transition.
            // Either way the web view gets an empty text body instead of trying to load the scheme
            // itself.
            if (url.toLowerCase().startsWith("fudao://") || url.toLowerCase().startsWith("homework://") || url.toLowerCase().startsWith("airclass://")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.addCategory("android.intent.category.DEFAULT");
                try {
                    webView.getContext().startActivity(intent);
                    if (webView.getContext() instanceof Activity) {
                        ((Activity) webView.getContext()).finish();
                        ((Activity) webView.getContext()).overridePendingTransition(0, 0);
                    }
                } catch (Exception e2) {
                }
                return emptyResponse();
            } else if (url.startsWith("zybhost://")) {
                WebResourceResponse response2 = FontManager.INSTANCE.getFontFileWebResourceResponse(url);
                if (response2 != null) {
                    return response2;
                }
            } else if (url.startsWith("zybfile://") && isAppFile(url.replace("zybfile://", ""))) {
                String nativePath = url.replace("zybfile://", "");
                File f = new File(nativePath);
                try {
                    // Videos get video/mp4 and no extra headers; anything else is labelled
                    // image/jpg whatever its real type, with Access-Control-Allow-Origin * so page
                    // scripts on any origin may read it.
                    if (url.endsWith(".mp4")) {
                        return new WebResourceResponse("video/mp4", "UTF-8", new FileInputStream(f));
                    }
                    WebResourceResponse response3 = new WebResourceResponse("image/jpg", "UTF-8", new FileInputStream(f));
                    HashMap<String, String> responseHeader = new HashMap<>();
                    responseHeader.put("Access-Control-Allow-Origin", "*");
                    response3.setResponseHeaders(responseHeader);
                    return response3;
                } catch (FileNotFoundException e3) {
                    // A file that vanished after the directory check is only logged, and the URL
                    // goes on to the later rules.
                    e3.printStackTrace();
                }
            }
        }
        // Any URL containing this pay path, under any scheme, closes the host activity without a
        // transition and is answered with an empty body.
        if (!TextUtils.isEmpty(url) && url.contains("www.learnsite.example/netpay")) {
            try {
                if (webView.getContext() instanceof Activity) {
                    ((Activity) webView.getContext()).finish();
                    ((Activity) webView.getContext()).overridePendingTransition(0, 0);
                }
            } catch (Exception e4) {
            }
            return emptyResponse();
        }
        // Each entry is a regular expression that must match the whole URL, and an invalid one is
        // skipped; a match is answered with no MIME type and no data stream instead of the
        // network.
        List<String> blackList = webView.getBlackList();
        if (blackList != null && !blackList.isEmpty()) {
            int size = blackList.size();
            for (int index = 0; index < size; index++) {
                try {
                    if (!TextUtils.isEmpty(url) && url.matches(blackList.get(index))) {
                        return new WebResourceResponse("", "", null);
                    }
                } catch (Exception e5) {
                }
            }
        }
        // Pages first loaded from leleketang may only reach their own and a few analytics hosts;
        // other images get a transparent 1x1 GIF, everything else an empty body.
        String first = webView.getFirstUrl();
        // Returning null lets the web view fetch the request normally; that is the outcome for
        // pages not first opened from that site, for the first URL itself and for the listed
        // hosts.
        if (first == null || !first.contains("leleketang.com") || first.equals(url) || url.contains("leleketang.com") || url.contains("hm.baidu.com") || url.contains("bpc.baidu.com") || url.contains("searchbox.baidu.com")) {
            return null;
        }
        try {
            // Only the path is tested, so a query string does not hide the extension: /a.png?v=2
            // counts as an image, while /a.png.js and /A.PNG do not.
            URL u = new URL(url);
            String path = u.getPath();
            if (path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".webp")) {
                ByteArrayInputStream bs = new ByteArrayInputStream(Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", Base64.DEFAULT));
                return new WebResourceResponse("image/gif", "UTF-8", bs);
            }
            // Blocked requests that are not images get an empty body with no MIME type.
            return new WebResourceResponse("", "", new ByteArrayInputStream(new byte[0]));
        } catch (MalformedURLException e6) {
            // A URL that cannot be parsed is printed and passed through to the web view.
            e6.printStackTrace();
            return null;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 13295, new Class[]{WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        // Fonts are looked up here by URL path only; the full URL is tried again when the string
        // overload is called below.
        try {
            if (!(request == null || request.getUrl() == null)) {
                WebResourceResponse response = getFontResponse(request.getUrl().getPath());
                if (response != null) {
                    return response;
                }
            }
        } catch (Exception e) {
        }
        // With no URL, the web view loads the request itself.
        if (request == null || request.getUrl() == null || TextUtils.isEmpty(request.getUrl().toString())) {
            return null;
        }
        // The view must be a HybridWebView, as the cast requires, because the string overload
        // reads its blacklist and first URL.
        return shouldInterceptRequest((HybridWebView) view, request.getUrl().toString());
    }

    /**
     * FontManager maps the string to a file; when it does, the file is streamed as a TrueType
     * font. FileNotFoundException goes to the callers, which both swallow it.
     */
    private WebResourceResponse getFontResponse(String url) throws FileNotFoundException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13296, new Class[]{String.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        File fontFile = FontManager.INSTANCE.getFileByPath(url);
        if (fontFile != null) {
            return new WebResourceResponse("application/x-font-ttf", "UTF-8", new FileInputStream(fontFile));
        }
        return null;
    }

    /**
     * Whether the path lies, once ".." and links are resolved, inside the app's directories or its
     * search records, where the pages' local pictures and videos are kept; any other path is left
     * to the page as a missing file. HybridWebViewDelegate asks the same.
     */
    static boolean isAppFile(String path) {
        // getCanonicalPath resolves ., .. and symbolic links, so a path like root/../../x cannot
        // pass as lying under an allowed root.
        try {
            String file = new File(path).getCanonicalPath();
            // The allowed roots are the parent of the TMP directory and the search record cache
            // directory.
            for (File dir : new File[]{DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP).getParentFile(), new File(SearchRecordCache.instance.getCacheDir())}) {
                // The trailing separator keeps a sibling such as /data/app2/x from matching a root
                // /data/app, and the root itself does not match either.
                if (file.startsWith(dir.getCanonicalPath() + File.separator)) {
                    return true;
                }
            }
        } catch (IOException e) {
        }
        // Reached when no root contains the path or the path could not be resolved.
        return false;
    }

    /**
     * Builds a fresh empty text/plain response on each call, since its stream is used up once
     * read.
     */
    WebResourceResponse emptyResponse() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13297, new Class[0], WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream("".getBytes());
        return new WebResourceResponse("text/plain", "UTF-8", bis);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 13298, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs before the domain check.
        super.onLoadResource(view, url);
        if (view instanceof HybridWebView) {
            HybridWebView hybridWebView = (HybridWebView) view;
            // Hosts are checked only when the view has monitoring turned on.
            if (hybridWebView.getDomainMontorEnabled()) {
                try {
                    String host = new URL(url).getHost();
                    // Each suffix starts with a dot, so a.learnsite.example passes while the bare
                    // learnsite.example is reported as unknown.
                    if (!(host.endsWith(".studyapp.example") || host.endsWith(".baidu.com") || host.endsWith(".learnmirror.example") || host.endsWith(".mathapp.example") || host.endsWith(".learnsite.example") || host.endsWith(".tingyun.com"))) {
                        // The view is flagged, and an UNKNOWN_DOMAIN event records the URL with
                        // the simple class name of the view's context, or an empty string when
                        // there is no context.
                        hybridWebView.setHasUnknownRequest(true);
                        StatsManager.logParamsEvent("UNKNOWN_DOMAIN", new String[]{"info_tag", url, "from", (String) (hybridWebView.getContext() != null ? hybridWebView.getContext().getClass().getSimpleName() : "")});
                    }
                } catch (MalformedURLException e) {
                    // A URL that cannot be parsed is only printed, neither flagged nor logged as
                    // an event.
                    e.printStackTrace();
                }
            }
        }
    }
}
