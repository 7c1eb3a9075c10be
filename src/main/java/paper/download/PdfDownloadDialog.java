/*
 * Holds the state of one PDF format sheet and reacts to its clicks. PaperDownloadHelper fills the
 * public fields and binds the views; onClick then switches between the two layout options, starts
 * the download or opens the printer. startDownload either asks a non-VIP user of type 1 to buy VIP
 * through a confirm dialog, or closes the sheet, shows a waiting dialog and requests the file,
 * opening PdfLoadProgressActivity on success. openPrinter passes the paper id and layout choice to
 * the printer screen. The fields persist between calls, so the downloadStyle set by a click is the
 * one later download or print calls use.
 */
package paper.download;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.pdf.PdfLoadProgressActivity;
import com.baidu.homework.activity.printer.PrinterRouter;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vippdf_downloadv1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.search3.PrinterButtonTracker;
import app.stat2.StatisticsLogger;
import ui.MessageDialogBuilder;
import ui.ToastUtil;

public final class PdfDownloadDialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView leftOption;


    /**
     * This is the sheet builder created by loadingController in
     * PaperDownloadHelper.showDownloadDialog.
     */
    public BottomSheetBuilder dialog;
    /**
     * This factory made the sheet. It also dismisses the sheet and shows the waiting and VIP
     * confirm dialogs.
     */
    public DialogFactory loadingController;
    public Activity activity;
    public TextView rightOption;
    public TextView downloadButton;
    public View vipLayout;
    public View printLayout;
    /**
     * This is the server's download count, shown on the button only for VIP users of type 1.
     */
    public int downloadCount;
    public int vipStatus;
    /**
     * This holds the paper class. Only value 1 turns on VIP gating, the VIP panel and popStyle
     * handling.
     */
    public int type;
    /**
     * The left option sets 2 and the right option sets 1. The value is sent with the download
     * request and picks the printer layout.
     */
    public int downloadStyle;
    public String payUrl;
    public String subject;
    /**
     * This is the paper id. openPrinter uses only the text before its first ':'.
     */
    public String examId;
    /**
     * When true, the sheet is skipped and the download request sends "2" instead of "1".
     */
    public boolean isSecondPdf;
    /**
     * popStyle 1 and 2 change which panels the sheet shows, and 1 also adds a format event on
     * confirm.
     */
    public int popStyle;

    public final void startDownload() {
        Activity activity = this.activity;
        // Without an activity, nothing happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5856, new Class[0], Void.TYPE).isSupported || this.activity == null) {
            return;
        }
        // Only type 1 checks VIP status: a vipStatus other than 1 opens the pay prompt, while any
        // other type downloads whatever its vipStatus.
        if (this.type == 1 && this.vipStatus != 1) {
            if (!PatchProxy.proxy(new Object[]{activity, this.payUrl, this.subject}, this, changeQuickRedirect, false, 5859, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
                MessageDialogBuilder messageDialogBuilder = loadingController.messageDialog(activity);
                messageDialogBuilder.title = "提示";
                messageDialogBuilder.message = "取消";
                messageDialogBuilder.footer = "开通会员";
                ((ui.ConfirmDialogBuilder) messageDialogBuilder).message2 = "开通会员即可下载资料，是否立即开通会员？";
                // VipPayClickListener handles the prompt's buttons; only its right button acts, by
                // opening the pay page.
                messageDialogBuilder.setListener(new VipPayClickListener(activity, this.subject, this.payUrl)).build();
            }
        } else {
            // This is the same dismiss call the sheet's close button uses, so it runs before the
            // waiting dialog is shown.
            loadingController.dismissDialog();
            loadingController.showWaitingDialog(this.activity, "加载中");
            // The request fields are strings. For type 1, the left option and a first PDF, the
            // fields are "1", "2", examId and "1".
            NetRequest.request(this.activity, Vippdf_downloadv1.Input.buildInput("" + this.type, "" + this.downloadStyle, this.examId, this.isSecondPdf ? "2" : "1"), new NetRequest.ResponseListener<Vippdf_downloadv1>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResponse(Vippdf_downloadv1 vippdf_downloadv1) {
                    if (PatchProxy.proxy(new Object[]{vippdf_downloadv1}, this, changeQuickRedirect, false, 5861, new Class[]{Vippdf_downloadv1.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Both the success and error listeners close the waiting dialog opened above.
                    PdfDownloadDialog.this.loadingController.dismissWaitingDialog();
                    // The progress screen receives the returned title, url and currentTime
                    // together with the local type.
                    PdfDownloadDialog.this.activity.startActivity(PdfLoadProgressActivity.createIntent(PdfDownloadDialog.this.activity, vippdf_downloadv1.title, vippdf_downloadv1.url, vippdf_downloadv1.currentTime, PdfDownloadDialog.this.type));
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onErrorResponse(NetException netException) {
                    if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5863, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    PdfDownloadDialog.this.loadingController.dismissWaitingDialog();
                    ToastUtil.showToast(netException.getErrorCode().message);
                }
            });
        }
    }

    public final void openPrinter() {
        String drawableVip;
        String examId;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // downloadStyle 2 maps to examPaperLayout "1", and every other value, including 1, maps to
        // "2".
        if (this.downloadStyle == 2) {
            drawableVip = "{\"examPaperLayout\":\"1\"}";
        } else {
            drawableVip = "{\"examPaperLayout\":\"2\"}";
        }
        // A patch may supply the id; otherwise the text before the first ':' is used, so "abc:1"
        // becomes "abc" and ids without ':' pass unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5858, new Class[0], String.class);
        if (proxyResult.isSupported) {
            examId = (String) proxyResult.result;
        } else {
            examId = this.examId;
            if (examId.contains(":")) {
                examId = examId.split(":")[0];
            }
        }
        PrinterRouter.STATIC.openPaperPrinter(activity, "{\"examId\":\"" + examId + "\"}", drawableVip);
        // The click is reported after the printer screen is requested.
        PrinterButtonTracker.reportClick("paper");
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5853, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.left_option:
                // The style is stored before the patch check, so a patched handler still sees the
                // new value.
                this.downloadStyle = 2;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5855, new Class[0], Void.TYPE).isSupported) {
                    return;
                }


                Drawable leftIcon = activity.getResources().getDrawable(2131233342);
                // setCompoundDrawables draws with each drawable's current bounds, so every icon is
                // sized to its minimum size first.
                leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
                Drawable rightIcon = activity.getResources().getDrawable(2131233345);
                rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                // The left option becomes the highlighted choice with black text, and the right
                // option turns grey.
                leftOption.setCompoundDrawables(null, null, null, leftIcon);
                rightOption.setCompoundDrawables(null, null, null, rightIcon);
                rightOption.setTextColor(activity.getResources().getColor(R.color.color_666666));
                leftOption.setTextColor(activity.getResources().getColor(R.color.black));
                return;
            case R.id.right_option:
                // This mirrors the left option with style 1 and the colors swapped.
                this.downloadStyle = 1;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5854, new Class[0], Void.TYPE).isSupported) {
                    return;
                }


                leftIcon = activity.getResources().getDrawable(2131233343);
                leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
                rightIcon = activity.getResources().getDrawable(2131233344);
                rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                rightOption.setCompoundDrawables(null, null, null, rightIcon);
                rightOption.setTextColor(activity.getResources().getColor(R.color.black));
                leftOption.setTextColor(activity.getResources().getColor(R.color.color_666666));
                leftOption.setCompoundDrawables(null, null, null, leftIcon);
                return;
            case R.id.confirm_btn:
                // popStyle 1 adds a format event with the chosen style before the common click
                // event, and then the download or pay prompt starts.
                if (this.popStyle == 1) {
                    StatisticsLogger.logEvent("LX_N30_1_2", "downloadPopStyle", String.valueOf(this.downloadStyle));
                }
                StatisticsLogger.logEvent("WRONG_TOPIC_DOWNLOAD_BUTTON_CLICK");
                startDownload();
                return;
            // The VIP panel opens the printer without an event; the print panel shown by popStyle
            // 2 logs the style first. Other ids are ignored.
            case R.id.vip_style_btn:
                openPrinter();
                return;
            case R.id.print_button:
                StatisticsLogger.logEvent("LX_N30_2_2", "downloadPopStyle", String.valueOf(this.downloadStyle));
                openPrinter();
                return;
        }
    }
}
