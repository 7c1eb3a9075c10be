/*
 * Runs the paper download flow. The downloadPaper entry points fill in a default download type,
 * page source and quality, then call requestDownloadInfo. That method asks the server for the
 * user's download details and, on success, passes them to a PdfDownloadPopup shown over the
 * activity; a network error ends in a toast and no popup. openPdfFile hands an existing local PDF
 * to an outside viewer, and reportDownloadCount sends a count request whose reply is ignored.
 * Every public method first calls PatchProxy and returns at once when it reports the call as
 * supported; the class keeps no state of its own.
 */
package com.baidu.homework.activity.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.activity.papers.PapersPreference;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vippdf_downloadcountv1;
import com.baidu.homework.common.net.model.v1.Vippdf_userdownv1;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.util2.ToastUtils2;

import java.io.File;

public class PaperDownloadHelper {
    /**
     * Read by every PatchProxy.proxy call in this class; each anonymous listener below declares
     * its own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void showDownloadDialog(Activity activity, int downloadCount, int vipStatus, int subType, String paperName, String paperUrl, String analyDir, boolean downloadHighQuality, int pageSource) {
        // When PatchProxy reports the call as supported, the body is skipped. The boolean is boxed
        // as a Byte of 1 or 0, matching the Boolean.TYPE entry in the signature array.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(downloadCount), new Integer(vipStatus), new Integer(subType), paperName, paperUrl, analyDir, new Byte(downloadHighQuality ? (byte) 1 : (byte) 0), new Integer(pageSource)}, this, changeQuickRedirect, false, 5899, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The popup gets every value exactly as passed; this method only builds and shows it, so
        // it has to be called where the activity's UI can be touched.
        PdfDownloadPopup popup = new PdfDownloadPopup(activity);
        popup.setData(downloadCount, vipStatus, subType, paperName, paperUrl, analyDir, downloadHighQuality, pageSource);
        popup.show();
    }

    public void downloadPaper(Activity activity, int paperType, String paperName, String paperUrl) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperName, paperUrl}, this, changeQuickRedirect, false, 5900, new Class[]{Activity.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // downType follows paperType: paperType 1 gives downType 1, and any other value, such as
        // 3, gives 0. pageSource is fixed at 0.
        downloadPaperWithFlag(activity, paperType, paperName, paperUrl, paperType == 1 ? 1 : 0, 0);
    }

    public void downloadPaperWithType(Activity activity, int paperType, String paperName, String paperUrl, int downType) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperName, paperUrl, new Integer(downType)}, this, changeQuickRedirect, false, 5901, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same path as downloadPaper, but the caller picks downType; pageSource is still 0.
        downloadPaperWithFlag(activity, paperType, paperName, paperUrl, downType, 0);
    }

    public void downloadPaperWithFlag(Activity activity, int paperType, String paperName, String paperUrl, int downType, int pageSource) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperName, paperUrl, new Integer(downType), new Integer(pageSource)}, this, changeQuickRedirect, false, 5902, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Downloads started here always ask without high quality; only a direct call to
        // requestDownloadInfo can pass true.
        requestDownloadInfo(activity, paperType, paperName, paperUrl, downType, false, pageSource);
    }

    /**
     * The parameters are final because the anonymous listeners capture them and use them again
     * when the reply arrives.
     */
    public void requestDownloadInfo(final Activity activity, final int paperType, final String paperName, final String paperUrl, final int downType, final boolean downloadHighQuality, final int pageSource) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType), paperName, paperUrl, new Integer(downType), new Byte(downloadHighQuality ? (byte) 1 : (byte) 0), new Integer(pageSource)}, this, changeQuickRedirect, false, 5903, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The request carries the logged-in uid unboxed to a long, the device cuid, paperType and
        // downType; success goes to handleResponse and failure to onErrorResponse.
        NetRequest.request(activity, Vippdf_userdownv1.Input.buildInput(LoginManager.getInstance().getUid().longValue(), BaseApplication.getCuid(), paperType, downType), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5909, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The reply comes in as Object and is cast to Vippdf_userdownv1, the model the
                // request was built from.
                handleResponse((Vippdf_userdownv1) obj);
            }

            public void handleResponse(Vippdf_userdownv1 data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5908, new Class[]{Vippdf_userdownv1.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only type 1 papers report the download click
                if (paperType == 1) {
                    String[] statParams = new String[4];
                    statParams[0] = "grade";
                    // The stored grade id is an int and becomes a string by concatenation, so 7
                    // becomes "7".
                    statParams[1] = "" + PreferenceUtils2.getInt(PapersPreference.PAPER_HOME_GRADE_ID);
                    statParams[2] = "subject";
                    statParams[3] = paperUrl;
                    StatsManager.onEvent("PAPER_DOWNLOAD_BUTTON_CLICK", statParams);
                }
                // downloadCount and vipStatus come from the server reply. The reply's url fills
                // the popup's paperUrl slot, and the caller's paperUrl fills analyDir.
                PaperDownloadHelper.this.showDownloadDialog(activity, data.downloadCount, data.vipStatus, paperType, paperName, data.url, paperUrl, downloadHighQuality, pageSource);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 5910, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the error code's message is shown as a toast; no popup opens and the
                // request is not sent again.
                DialogUtils.showToast(exception.getErrorCode().message);
            }
        });
    }

    public void openPdfFile(Context context, String pdfPath) {
        if (PatchProxy.proxy(new Object[]{context, pdfPath}, this, changeQuickRedirect, false, 5904, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception, such as no app being able to view PDFs, is logged and shown as a
        // toast. A missing file shows its own toast.
        try {
            File file = new File(pdfPath);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // FLAG_ACTIVITY_NEW_TASK is needed when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = FileUriUtils.getUriForFile(context, file, intent);
                intent.setDataAndType(uri, "application/pdf");
                // Order matters: setFlags above replaces the whole flag set, so it must run before
                // this addFlags, or CLEAR_TOP would be lost; this call keeps NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                ToastUtils2.showToast("文件不存在！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showToast("无法打开文件！");
        }
    }

    public void reportDownloadCount(Activity activity, int paperType) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(paperType)}, this, changeQuickRedirect, false, 5905, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both listeners are null, so the reply and any error are dropped and the caller learns
        // nothing about the result.
        NetRequest.request(activity, Vippdf_downloadcountv1.Input.buildInput(LoginManager.getInstance().getUid().longValue(), BaseApplication.getCuid(), paperType), null, null);
    }
}
