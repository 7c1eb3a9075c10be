/*
 * Saves a media file into shared external storage for the web page and reports {"result":1} or
 * {"result":0} through the JS callback. A base64 payload is written straight to a file, while a
 * URL is handed to DownloadUtils to download. The media type only decides which public directory
 * is used. Any exception in the flow is caught and reported as 0.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Environment;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DownloadUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载媒体文件
 */
@FeAction(name = "saleDownloadMedia")
public class SaleDownloadMediaAction extends WebAction {
    /**
     * Robust patch hook; a patch can replace onAction entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String MEDIA_BASE64 = "media_base64";   //图片base64
    private static final String MEDIA_URL = "media_url";         //媒体url
    private static final String MEDIA_TYPE = "media_type";       //媒体类型
    private static final int MEDIA_TYPE_COMMON = 0;          //通用类型
    private static final int MEDIA_TYPE_PICTURE = 1;         //图片
    private static final int MEDIA_TYPE_MUSIC = 2;           //音乐
    private static final int MEDIA_TYPE_VIDEO = 3;           //视频

    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, final HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 14183, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        //0：下载失败， 1：已下载
        try {
            //无SD卡
            if (!FileUtils.isExternalStorageAvailable()) {
                // Without external storage, the page gets 0 at once.
                returnCallback.call("{\"result\":0}");
                return;
            }
            String mediaBase64 = jsonObject.optString(MEDIA_BASE64);
            String mediaUrl = jsonObject.optString(MEDIA_URL);
            // A missing type reads as 0.
            int mediaType = jsonObject.optInt(MEDIA_TYPE);
            String destinationDirectory;
            // Only type 1 selects the pictures directory; every other value, including 2 and 3,
            // falls through to downloads.
            switch (mediaType) {
                case MEDIA_TYPE_PICTURE:
                    destinationDirectory = Environment.DIRECTORY_PICTURES;
                    break;
                case MEDIA_TYPE_COMMON:
                default:
                    destinationDirectory = Environment.DIRECTORY_DOWNLOADS;
                    break;
            }
            /**
             * 如果media_base64有数据，则使用media_base64
             * 如果media_base64没有数据，使用media_url
             */
            if (!StringUtils.isEmpty(mediaBase64)) {
                //优先用media_base64
                File file = new File(Environment.getExternalStoragePublicDirectory(
                        destinationDirectory), "downimg_"+System.currentTimeMillis()+".jpg");
                // The file name uses the current time and always ends in .jpg, whatever the media
                // type. Success or failure arrives later through this callback rather than when
                // the call returns.
                DownloadUtils.saveBase64ToFile(mediaBase64, file.getPath(),
                        new DownloadUtils.DownloadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onError(String desc) {
                                if (!PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 14185, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    returnCallback.call("{\"result\":0}");
                                }
                            }

                            @Override
                            public void onResponse(File file) {
                                if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 14184, new Class[]{File.class}, Void.TYPE).isSupported) {
                                    returnCallback.call("{\"result\":1}");
                                }
                            }
                        });
            } else if (!StringUtils.isEmpty(mediaUrl)){
                // The URL path replies right away: a returned id other than -1 is reported as 1,
                // and -1 as 0.
                long downloadid = DownloadUtils.downloadFile(activity, null,
                        mediaUrl, destinationDirectory, 0);
                if (downloadid != -1) {
                    returnCallback.call("{\"result\":1}");
                    return;
                } else {
                    returnCallback.call("{\"result\":0}");
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure, including one thrown while the path is being chosen, is reported as 0.
            returnCallback.call("{\"result\":0}");
            return;
        }
    }
}
