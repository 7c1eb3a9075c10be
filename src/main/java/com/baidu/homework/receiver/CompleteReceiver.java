/*
 * Handles the system download-complete broadcast by matching the finished download id against
 * stored download task records and resolving the downloaded file's path. Each record's type then
 * picks a follow-up action before any APK file is passed to the installer. Type 2 with adType 1
 * starts a thread that prefetches the completion URLs from the record's JSON extra, type 4 reports
 * the banner download to the server, and type 6 shows a toast. Records other than type 5 are
 * deleted from the table as they are taken. Several steps first ask Robust's PatchProxy whether a
 * loaded hot patch replaces them.
 */
package com.baidu.homework.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.android.db.table.SystemDownloadTaskTable;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ActivityBannerDownload;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.DownloadUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.RedirectHolderOne;
import com.baidu.homework.common.utils.UrlPrefetchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

public class CompleteReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // When a patch handles this call, isSupported is true and the whole body below is skipped.
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 24870, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            String action = intent.getAction();
            // Only DOWNLOAD_COMPLETE is handled; a null or different action returns at once.
            if (action != null && action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                // Falls back to 0 when the broadcast carries no id, and 0 is then looked up like
                // any other id.
                long longExtra = intent.getLongExtra("extra_download_id", 0L);
                List<SystemDownloadTaskModel> query = SystemDownloadTaskTable.query(DatabaseManager.getAndSelection("id"), Long.valueOf(longExtra));
                // A null or empty result ends handling here.
                if (query != null && query.size() > 0) {
                    // Drains the list from the front, and every record repeats the file lookup
                    // below with the same download id, so several records for one id each get
                    // their own action.
                    while (query.size() > 0) {
                        SystemDownloadTaskModel remove = query.remove(0);
                        // Type 5 records stay in the table; all others are deleted before the file
                        // is checked, so they are gone even if the file turns out missing.
                        if (remove.type != 5) {
                            SystemDownloadTaskTable.deleteByPrimaryKey(remove);
                        }
                        // Lets a patch on DownloadUtils supply the file path; only when none does
                        // is the path resolved through DownloadManager below.
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Long(longExtra)}, null, DownloadUtils.changeQuickRedirect, true, 20867, new Class[]{Context.class, long.class}, String.class);
                        String queryFilePath = null;
                        if (proxyResult.isSupported) {
                            queryFilePath = (String) proxyResult.result;
                        } else {
                            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Query downloadQuery = new DownloadManager.Query();
                            if (downloadManager != null) {
                                downloadQuery.setFilterById(longExtra);
                                // Status 8 is DownloadManager.STATUS_SUCCESSFUL, so a failed
                                // download yields no row and leaves the path null.
                                downloadQuery.setFilterByStatus(8);
                                String localUri = null;
                                Cursor cursor = null;
                                try {
                                    cursor = downloadManager.query(downloadQuery);
                                    if (cursor != null && cursor.moveToNext()) {
                                        localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                                        // The local_filename column is read only below Android N;
                                        // from N on the path comes from local_uri alone.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                            queryFilePath = cursor.getString(cursor.getColumnIndex("local_filename"));
                                        }
                                        if (TextUtils.isEmpty(queryFilePath) && !TextUtils.isEmpty(localUri) && !localUri.startsWith("content:")) {
                                            queryFilePath = Uri.parse(localUri).getPath();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                                // A content URI has no direct path, so resolve it through the content resolver
                                if (TextUtils.isEmpty(queryFilePath) && localUri != null && localUri.startsWith("content:")) {
                                    Cursor contentCursor = null;
                                    try {
                                        contentCursor = context.getContentResolver().query(Uri.parse(localUri), null, null, null, null);
                                        // If the provider returns no row, the path stays empty and
                                        // the record is skipped below.
                                        if (contentCursor != null && contentCursor.moveToNext()) {
                                            queryFilePath = contentCursor.getString(contentCursor.getColumnIndex("_data"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (contentCursor != null) {
                                            contentCursor.close();
                                        }
                                    }
                                }
                            }
                        }
                        // With no path or no file on disk, the record gets no log event, no type
                        // action and no install.
                        if (!TextUtils.isEmpty(queryFilePath)) {
                            File file = new File(queryFilePath);
                            if (file.exists()) {
                                StatisticsLogger.logEvent("SYSTEM_DOWNLOAD_COMPLETE", remove.url);
                                int i = remove.type;
                                // Dispatches on the record type: 2 handles an ad's completion
                                // URLs, 4 reports a banner download, 6 shows a toast, and other
                                // types go straight to the APK check.
                                if (i != 2) {
                                    if (i != 4) {
                                        if (i == 6 && context != null) {
                                            ToastUtil.showToast(context, 0, "下载成功");
                                        }
                                    } else {
                                        String str = remove.extra;
                                        int i2;
                                        String str2;
                                        try {
                                            JSONObject jSONObject = new JSONObject(str);
                                            i2 = jSONObject.getInt("bannerId");
                                            str2 = jSONObject.getString("downloadUrl");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            // A bad or incomplete extra returns from onReceive
                                            // entirely, so the APK install for this file and every
                                            // record still in the list are skipped.
                                            return;
                                        }
                                        // Sends bannerId and downloadUrl with no listeners, so the
                                        // response is not handled here.
                                        NetRequest.request(BaseApplication.getApplication(), ActivityBannerDownload.Input.buildInput(i2, str2), null, null);
                                    }
                                } else {
                                    String str = remove.extra;
                                    // A patch on RedirectHolderOne can replace this whole
                                    // completion-URL step.
                                    if (!PatchProxy.proxy(new Object[]{str}, null, RedirectHolderOne.changeQuickRedirect, true, 20653, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        try {
                                            JSONObject jSONObject = new JSONObject(str);
                                            // Only adType 1 prefetches; a missing key or malformed
                                            // JSON is printed at the catch below, and flow
                                            // continues to the APK check.
                                            if (jSONObject.getInt("adType") == 1) {
                                                JSONArray jsonArray = jSONObject.getJSONArray("downloadCompleteUrl");
                                                // Copies the JSON strings into an array, for example
                                                // ["u1","u2"] gives a two-element array handed to
                                                // one task.
                                                String[] urls = new String[jsonArray.length()];
                                                for (int index = 0; index < jsonArray.length(); index++) {
                                                    urls[index] = jsonArray.getString(index);
                                                }
                                                if (!PatchProxy.proxy(new Object[]{urls}, null, RedirectHolderOne.changeQuickRedirect, true, 20654, new Class[]{String[].class}, Void.TYPE).isSupported) {
                                                    // One background thread runs all the URLs, so the
                                                    // network work stays off the thread that delivers
                                                    // the broadcast.
                                                    new Thread(new UrlPrefetchTask(urls)).start();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Reached for every type whose file exists, including after the
                                // toast or the banner report.
                                if (FileUtils.isApkFile(file)) {
                                    ActivityUtils.installApk(context, file);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
