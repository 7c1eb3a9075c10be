/*
 * Fetches a user's download count, VIP status and pay url for a paper, then offers a PDF format
 * sheet or starts the download. download and downloadWithStyle funnel into requestDownload, whose
 * server response feeds showDownloadDialog. That method fills a fresh PdfDownloadDialog, binds the
 * sheet's views to it, and either builds the sheet or, for a second PDF, calls startDownload at
 * once. openPdf separately hands a finished file to an external viewer. The helper keeps no state
 * of its own, and each call creates new dialog objects.
 */
package paper.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.PapersPreference;
import com.baidu.homework.activity.pdf.PdfLoadProgressActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vippdf_userdownv1;
import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.search3.PrinterButtonTracker;
import app.stat2.StatisticsLogger;
import app.util2.ToastUtils2;
import stats.LoginManager;

import java.io.File;

public final class PaperDownloadHelper {
    /**
     * Static patch hook passed to every PatchProxy guard in this class; when a loaded patch claims
     * a method, the guard returns early and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaperDownloadHelper() {

    }

    /**
     * Default entry point with popStyle 0 and no second PDF. downloadStyle is 1 for MainClass 1
     * and 0 for any other value, so MainClass 3 sends style 0.
     */
    public final void download(Activity activity, int MainClass, String paperid, String subject) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(MainClass), paperid, subject}, this, changeQuickRedirect, false, 5837, new Class[]{Activity.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadWithStyle(activity, MainClass, paperid, subject, MainClass == 1 ? 1 : 0, 0);
    }

    /**
     * Lets the caller choose the request's downloadStyle and the sheet's popStyle; isSecondPdf is
     * always false on this path.
     */
    public final void downloadWithStyle(Activity activity, int MainClass, String paperid, String subject, int downloadStyle, int popStyle) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(MainClass), paperid, subject, Integer.valueOf(downloadStyle), Integer.valueOf(popStyle)}, this, changeQuickRedirect, false, 5839, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        requestDownload(activity, MainClass, paperid, subject, downloadStyle, false, popStyle);
    }

    /**
     * isSecondPdf and popStyle are not sent to the server; they are only carried through to
     * showDownloadDialog.
     */
    public final void requestDownload(final Activity activity, final int MainClass, final String paperid, final String subject, final int downloadStyle, final boolean isSecondPdf, final int popStyle) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(MainClass), paperid, subject, Integer.valueOf(downloadStyle), Byte.valueOf(isSecondPdf ? (byte) 1 : (byte) 0), Integer.valueOf(popStyle)}, this, changeQuickRedirect, false, 5840, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The input combines the logged-in uid, the app cuid, the paper class and the download
        // style.
        Vippdf_userdownv1.Input downInput = Vippdf_userdownv1.Input.buildInput(LoginManager.getInstance().getUid(), BaseApplication.getCuid(), MainClass, downloadStyle);
        NetRequest.request(activity, downInput, new NetRequest.ResponseListener<Vippdf_userdownv1>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Vippdf_userdownv1 vippdf_userdownv1) {
                if (PatchProxy.proxy(new Object[]{vippdf_userdownv1}, this, changeQuickRedirect, false, 5845, new Class[]{Vippdf_userdownv1.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both branches show the same dialog. MainClass 1 also logs a click event with the
                // saved home grade id, turned into a string by the "" prefix, and the subject.
                if (MainClass == 1) {
                    StatisticsLogger.logEvent("PAPER_DOWNLOAD_BUTTON_CLICK", "grade", "" + PreferenceHelper.getInt(PapersPreference.PAPER_HOME_GRADE_ID), "subject", subject);
                    PaperDownloadHelper.this.showDownloadDialog(activity, vippdf_userdownv1.downloadCount,
                            vippdf_userdownv1.vipStatus, MainClass, paperid, vippdf_userdownv1.url, subject, isSecondPdf, popStyle);
                } else {
                    PaperDownloadHelper.this.showDownloadDialog(activity, vippdf_userdownv1.downloadCount,
                            vippdf_userdownv1.vipStatus, MainClass, paperid, vippdf_userdownv1.url, subject, isSecondPdf, popStyle);
                }
            }
        }, new DownloadErrorListener());
    }

    /**
     * Opens an existing file in an external PDF viewer. A missing file shows a toast. Any
     * exception, such as no app handling the intent, is logged and shown as a toast.
     */
    public final void openPdf(PdfLoadProgressActivity activity, String downLoadPath) {
        if (PatchProxy.proxy(new Object[]{activity, downLoadPath}, this, changeQuickRedirect, false, 5841, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            File file = new File(downLoadPath);
            if (file.exists()) {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.addCategory(Intent.CATEGORY_DEFAULT);
                // The intent is passed to getFileUriWithGrant, so the uri is obtained after the
                // intent exists and before its data and type are set.
                target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = FileUriUtils.getFileUriWithGrant(activity, file, target);
                target.setDataAndType(uri, "application/pdf");
                // addFlags ORs CLEAR_TOP into the NEW_TASK set above; a second setFlags here would
                // drop NEW_TASK.
                target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(target);
                // Returning here skips the missing-file toast below.
                return;
            }
            ToastUtils2.showToast("文件不存在！");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showToast("无法打开文件！");
        }
    }

    // Builds the format bottom sheet, binds its views and either shows it or starts the download directly.
    public final void showDownloadDialog(Activity activity, int downloadCount, int vipStatus, int MainClass, String paperid, String url, String subject, boolean isSecondPdf, int popStyle) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(downloadCount), Integer.valueOf(vipStatus), Integer.valueOf(MainClass), paperid, url, subject, Byte.valueOf(isSecondPdf ? (byte) 1 : (byte) 0), Integer.valueOf(popStyle)}, this, changeQuickRedirect, false, 5836, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh dialog starts with downloadStyle 2, the value a left_option click also sets, and
        // it gets its own DialogFactory. isSecondPdf and popStyle are reset here and overwritten
        // from the arguments further down, while downloadStyle stays 2 until a click.
        PdfDownloadDialog downloadDialog = new PdfDownloadDialog();
        downloadDialog.downloadStyle = 2;
        DialogFactory dialogFactory = downloadDialog.loadingController = new DialogFactory();
        downloadDialog.isSecondPdf = false;
        downloadDialog.popStyle = 0;
        downloadDialog.activity = activity;
        // Sheet setup runs only with a non-null activity and when PdfDownloadDialog's own patch
        // hook does not claim it; if it is skipped, dialog and the view fields stay unset.
        if (!PatchProxy.proxy(new Object[0], downloadDialog, PdfDownloadDialog.changeQuickRedirect, false, 5848, new Class[0], Void.TYPE).isSupported
                && activity != null) {
            View inflate = activity.getLayoutInflater().inflate(R.layout.pdfload_format_dialog, null);
            BottomSheetBuilder bottomSheetBuilder = dialogFactory.createBottomSheet(activity);
            bottomSheetBuilder.contentView = inflate;
            // The sheet has no side padding or margins. Its close button uses the same factory
            // through DialogCloseListener.
            bottomSheetBuilder.paddingLeftRight = 0;
            bottomSheetBuilder.setMargins(0, 0, 0);
            bottomSheetBuilder.showCloseButton = true;
            bottomSheetBuilder.title = "格式设置";
            bottomSheetBuilder.closeListener = new DialogCloseListener(downloadDialog);
            downloadDialog.dialog = bottomSheetBuilder;
            // Every clickable view routes to PdfDownloadDialog.onClick, which tells the views
            // apart by id.
            if (!PatchProxy.proxy(new Object[]{inflate}, downloadDialog, PdfDownloadDialog.changeQuickRedirect, false, 5849,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                downloadDialog.leftOption = inflate.findViewById(R.id.left_option);
                downloadDialog.rightOption = inflate.findViewById(R.id.right_option);
                downloadDialog.downloadButton = inflate.findViewById(R.id.confirm_btn);
                downloadDialog.vipLayout = inflate.findViewById(R.id.vip_style_btn);
                downloadDialog.printLayout = inflate.findViewById(R.id.print_button);
                downloadDialog.rightOption.setOnClickListener(downloadDialog);
                downloadDialog.leftOption.setOnClickListener(downloadDialog);
                downloadDialog.downloadButton.setOnClickListener(downloadDialog);
                downloadDialog.vipLayout.setOnClickListener(downloadDialog);
                downloadDialog.printLayout.setOnClickListener(downloadDialog);
            }
        }
        // The server values are copied after the views are bound. They are read when the sheet is
        // configured below and on later clicks.
        downloadDialog.downloadCount = downloadCount;
        downloadDialog.vipStatus = vipStatus;
        downloadDialog.type = MainClass;
        downloadDialog.examId = paperid;
        downloadDialog.payUrl = url;
        downloadDialog.subject = subject;
        downloadDialog.isSecondPdf = isSecondPdf;
        downloadDialog.popStyle = popStyle;
        // With a null activity nothing is shown or started.
        if (!PatchProxy.proxy(new Object[0], downloadDialog, PdfDownloadDialog.changeQuickRedirect, false, 5851, new Class[0], Void.TYPE).isSupported
                && activity != null) {
            // A second PDF skips the sheet entirely. startDownload runs with downloadStyle still
            // 2, and popStyle plays no part.
            if (downloadDialog.isSecondPdf) {
                downloadDialog.startDownload();
                return;
            }
            if (!PatchProxy.proxy(new Object[0], downloadDialog, PdfDownloadDialog.changeQuickRedirect, false, 5850, new Class[0], Void.TYPE).isSupported) {
                // Type 1 with vipStatus 1 formats the download count into click_download_text, for
                // example a count of 3. Type 1 without VIP shows pay_vip and keeps the VIP panel.
                // Any other type also shows pay_vip but hides the VIP panel.
                if (downloadDialog.type == 1) {
                    if (downloadDialog.vipStatus == 1) {
                        downloadDialog.downloadButton.setText(activity.getString(R.string.click_download_text, Integer.valueOf(downloadDialog.downloadCount)));
                    } else {
                        downloadDialog.downloadButton.setText(R.string.pay_vip);
                    }
                    downloadDialog.vipLayout.setVisibility(View.VISIBLE);
                    if (!PatchProxy.proxy(new Object[0], downloadDialog, PdfDownloadDialog.changeQuickRedirect, false, 5852, new Class[0], Void.TYPE).isSupported) {
                        // popStyle 1 hides the VIP panel and shows the download button. popStyle 2
                        // hides the VIP panel and swaps the button for the print panel. Any other
                        // value, including the default 0, leaves the VIP panel visible.
                        switch (downloadDialog.popStyle) {
                            case 1:
                                downloadDialog.vipLayout.setVisibility(View.GONE);
                                downloadDialog.downloadButton.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                downloadDialog.vipLayout.setVisibility(View.GONE);
                                downloadDialog.printLayout.setVisibility(View.VISIBLE);
                                downloadDialog.downloadButton.setVisibility(View.GONE);
                                break;
                        }
                    }
                    // The print show event is reported for every type-1 sheet, whatever its
                    // popStyle.
                    PrinterButtonTracker.reportShow("paper");
                } else {
                    downloadDialog.downloadButton.setText(R.string.pay_vip);
                    downloadDialog.vipLayout.setVisibility(View.GONE);
                }
            }
            // The sheet is built only after all texts and visibilities are set; the isSecondPdf
            // path returned before reaching this line.
            downloadDialog.dialog.build();
        }
    }

}
