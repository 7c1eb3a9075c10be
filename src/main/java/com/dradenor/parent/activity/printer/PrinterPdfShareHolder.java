/*
 * Wires the print, mail, Wx and QQ buttons of a PrinterViewHolder to actions on a generated PDF,
 * and hides the remaining Dd button. The caller fills the shared fields through one of the two
 * setShareInfo overloads, and the click handlers later read pdfFile, pdfUrl, sendMailUrl,
 * practiceType, wordCount and shareTitleMail from them. Each click runs its action first, then
 * reports channel 1 to 4 to the optional ISCallBack. Mail opens a web page with a JSON payload in
 * the URL, print hands the local file to Android's PrintManager, and the Wx and QQ actions pass
 * the file to ShareUtilsFacade and toast any failure message.
 */
package com.dradenor.parent.activity.printer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.WebUrlUtils;
import ui.ToastUtil;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.activity.printer.sx.SxPrinterPdfInfo;
import com.dradenor.parent.activity.printer.yw.YwPrinterPdfInfo;
import com.dradenor.parent.utils.ZybPrintPdfAdapter;

import java.io.File;

import org.json.JSONObject;

public class PrinterPdfShareHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;

    /**
     * Optional; while null, clicks still run their actions but report nothing.
     */
    private ISCallBack mISCallBack;
    /**
     * Stays null when the constructor gets a null holder, and then no listener is ever attached.
     */
    public PrinterViewHolder mViewHolder;
    private File pdfFile;
    private String pdfUrl = "";
    private String sendMailUrl = "";
    public String practiceType = "";
    public String textName = "";
    private int wordCount;
    /**
     * Built by setShareInfo and sent as the email title by doMail.
     */
    private String shareTitleMail = "";

    /**
     * Receives 1 for print, 2 for mail, 3 for Wx and 4 for QQ, after the action has run.
     */
    public interface ISCallBack {
        void clickChannel(int i);
    }

    /**
     * The null check must come before setOnClickListener, because isSaft calls mViewHolder.isSafe
     * without checking for null.
     */
    public PrinterPdfShareHolder(Activity activity, PrinterViewHolder printerViewHolder) {
        this.activity = activity;
        if (printerViewHolder == null) {
            return;
        }
        this.mViewHolder = printerViewHolder;
        setOnClickListener();
    }

    /**
     * A null info leaves the earlier values in place. For the type "字帖打印" the label is swapped for
     * "字贴临摹" and the unit becomes "字"; otherwise the unit is "字词". With 20 words, for example, the
     * title ends in "-共20字".
     */
    public void setShareInfo(YwPrinterPdfInfo ywPrinterPdfInfo) {
        if (PatchProxy.proxy(new Object[]{ywPrinterPdfInfo}, this, changeQuickRedirect, false, 35931, new Class[]{YwPrinterPdfInfo.class}, Void.TYPE).isSupported || ywPrinterPdfInfo == null) {
            return;
        }
        this.pdfFile = ywPrinterPdfInfo.pdfFile;
        this.pdfUrl = ywPrinterPdfInfo.pdfUrl;
        this.sendMailUrl = ywPrinterPdfInfo.sendMailUrl;
        this.textName = ywPrinterPdfInfo.textName;
        this.wordCount = ywPrinterPdfInfo.wordCount;
        this.practiceType = ywPrinterPdfInfo.practiceType;
        String str = "字词";
        if ("字帖打印".equals(this.practiceType)) {
            this.practiceType = "字贴临摹";
            str = "字";
        }
        this.shareTitleMail = PrinterTool.getTitle(this.practiceType, this.textName) + "-共" + this.wordCount + str;
    }

    /**
     * Null input keeps the previous share state.
     */
    public void setShareInfo(SxPrinterPdfInfo sxPrinterPdfInfo) {
        if (PatchProxy.proxy(new Object[]{sxPrinterPdfInfo}, this, changeQuickRedirect, false, 35932, new Class[]{SxPrinterPdfInfo.class}, Void.TYPE).isSupported || sxPrinterPdfInfo == null) {
            return;
        }
        // printType 1 picks the first file and URL pair; any other value picks the second pair.
        this.pdfFile = sxPrinterPdfInfo.printType == 1 ? sxPrinterPdfInfo.pdfFile : sxPrinterPdfInfo.pdfFile2;
        this.pdfUrl = sxPrinterPdfInfo.printType == 1 ? sxPrinterPdfInfo.pdfUrl : sxPrinterPdfInfo.pdfUrl2;
        this.sendMailUrl = sxPrinterPdfInfo.sendMailUrl;
        this.textName = sxPrinterPdfInfo.textName;
        this.wordCount = sxPrinterPdfInfo.wordCount;
        this.practiceType = sxPrinterPdfInfo.practiceType;
        // Example: wordCount 12 and textCount 3 give the title plus "等-共12题"; with textCount 1 the
        // "等" is left out.
        this.shareTitleMail = PrinterTool.getTitle(this.practiceType, this.textName) + (sxPrinterPdfInfo.textCount > 1 ? "等" : "") + "-共" + this.wordCount + "题";
    }

    private void setOnClickListener() {
        // Checked once, at construction; if the holder or activity is not usable then, no button
        // ever gets a listener.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35933, new Class[0], Void.TYPE).isSupported || !isSaft()) {
            return;
        }
        this.mViewHolder.pdfShareViewNewPrint.setOnClickListener(new View.OnClickListener() { // from class: com.dradenor.parent.activity.printer.PrinterPdfShareHolder.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35945, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The action always runs before the channel is reported, even if the action fails.
                PrinterPdfShareHolder.this.doPrinter();
                PrinterPdfShareHolder.this.clickChannel(1);
            }
        });
        this.mViewHolder.pdfShareMailNewPrint.setOnClickListener(new View.OnClickListener() { // from class: com.dradenor.parent.activity.printer.PrinterPdfShareHolder.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35946, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PrinterPdfShareHolder.this.doMail();
                PrinterPdfShareHolder.this.clickChannel(2);
            }
        });
        this.mViewHolder.pdfShareWeixinNewPrint.setOnClickListener(new View.OnClickListener() { // from class: com.dradenor.parent.activity.printer.PrinterPdfShareHolder.3
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35947, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PrinterPdfShareHolder.this.doWeixin();
                PrinterPdfShareHolder.this.clickChannel(3);
            }
        });
        // QQ is forced visible and Dd hidden, whatever the layout declares.
        this.mViewHolder.pdfShareQqNewPrint.setVisibility(View.VISIBLE);
        this.mViewHolder.pdfShareQqNewPrint.setOnClickListener(new View.OnClickListener() { // from class: com.dradenor.parent.activity.printer.PrinterPdfShareHolder.4
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35948, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PrinterPdfShareHolder.this.doQQ();
                PrinterPdfShareHolder.this.clickChannel(4);
            }
        });
        this.mViewHolder.pdfShareDdNewPrint.setVisibility(View.GONE);
    }

    /**
     * Sends the share state as JSON to the mail web page; if a put throws, the error is logged and
     * the partial JSON is still sent.
     */
    private void doMail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String str = this.sendMailUrl;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("emailTitle", this.shareTitleMail);
            jSONObject.put("content", "亲爱的家长/老师：replace邮件附件中是您申请打印的" + this.practiceType + "，请查收。replace您的电脑若已连接打印机，打开附件直接打印即可；同时，您也可以通过u盘等设备携带附件前往线下打印店进行打印。replace感谢您一直以来对作业帮的支持与信任，祝孩子学业进步！");
            jSONObject.put("wordCount", this.wordCount);
            jSONObject.put("fileUrl", this.pdfUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON string is URI-encoded and added to sendMailUrl as the "data" parameter; nothing
        // starts when no intent is created.
        Intent createIntent = ZybWebActivity.createIntent(this.activity, WebUrlUtils.resolveUrl(str, "data", Uri.encode(jSONObject.toString())));
        if (createIntent != null) {
            this.activity.startActivity(createIntent);
        }
    }

    /**
     * True only when the holder reports itself usable and the activity is non-null and not
     * finishing.
     */
    private boolean isSaft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35935, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.mViewHolder.isSafe() && this.activity != null && !this.activity.isFinishing();
    }

    /**
     * PrintManager exists only from API 19, so on older devices the tap does nothing; the
     * instanceof check also covers a null service.
     */
    private void doPrinter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Object systemService = this.activity.getSystemService(Context.PRINT_SERVICE);
            // Any Throwable, including one from a null pdfFile before setShareInfo has run, is
            // caught and logged, so the tap just has no visible effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && systemService instanceof PrintManager) {
                ((PrintManager) systemService).print("jobName", new ZybPrintPdfAdapter(this.pdfFile.getAbsolutePath()), null);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void doWeixin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only failures are handled: a non-empty message is shown as a toast, and success, cancel
        // and channel clicks are ignored.
        ShareUtilsFacade.shareFileToWx(this.activity, this.pdfFile, new ShareUtils.ShareListener() { // from class: com.dradenor.parent.activity.printer.PrinterPdfShareHolder.5
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareSuccess(ShareUtils.ShareChannel channel) {
            }

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareCancelClick() {
            }

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareCancel(ShareUtils.ShareChannel channel) {
            }

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareChannelClick(ShareUtils.ShareChannel channel) {
            }

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareFail(ShareUtils.ShareChannel channel, int errorCode, String message) {
                if (PatchProxy.proxy(new Object[]{channel, new Integer(errorCode), message}, this, changeQuickRedirect, false, 35949, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(message)) {
                    return;
                }
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Same flow as doWeixin, sending the file through the QQ path with identical failure handling.
     */
    private void doQQ() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShareUtilsFacade.shareFileToQQ(this.activity, this.pdfFile, new ShareUtils.ShareListener() { // from class: com.dradenor.parent.activity.printer.PrinterPdfShareHolder.6
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareSuccess(ShareUtils.ShareChannel channel) {
            }

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareCancelClick() {
            }

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareCancel(ShareUtils.ShareChannel channel) {
            }

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareChannelClick(ShareUtils.ShareChannel channel) {
            }

            @Override // com.baidu.homework.share.ShareUtils.ShareListener
            public void onShareFail(ShareUtils.ShareChannel channel, int errorCode, String message) {
                if (PatchProxy.proxy(new Object[]{channel, new Integer(errorCode), message}, this, changeQuickRedirect, false, 35950, new Class[]{ShareUtils.ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(message)) {
                    return;
                }
                ToastUtil.showToast(message);
            }
        });
    }

    private void doDD() {
    }

    private void statShareSuccess(int i) {
    }

    /**
     * Can replace the callback, or clear it with null, at any time; the next click reads the
     * current value.
     */
    public void setISCallBack(ISCallBack iSCallBack) {
        this.mISCallBack = iSCallBack;
    }

    private void clickChannel(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 35939, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.mISCallBack != null) {
            this.mISCallBack.clickChannel(i);
        }
    }
}
