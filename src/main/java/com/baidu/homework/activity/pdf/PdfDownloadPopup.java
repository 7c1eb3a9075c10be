/*
 * Presents a format-choice dialog for an exam paper and turns the user's choice into either a PDF
 * download or a print job. The constructor inflates the dialog once; setData then loads paper and
 * membership state, and show either refreshes the buttons and opens the dialog or, when direct
 * download is set, skips the dialog. Clicks on the two style options store layoutStyle and restyle
 * those options, and both download and print read that stored value. Downloads of type 1 need
 * membership: members trigger a network request whose reply opens the progress screen, while
 * others get a prompt that leads to a membership web page. Every method with a PatchProxy check
 * returns early when that check reports the call as supported.
 */
package com.baidu.homework.activity.pdf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.printer.PrinterLauncher;
import com.baidu.homework.activity.printer.util.PrinterStatsLogger;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vippdf_downloadv1;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.dialog2.ViewDialogBuilder;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.DialogCloseListener;
import com.syronix.knowledge.R;

public class PdfDownloadPopup implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    private TextView answerStyleView;
    private TextView subjectStyleView;
    private TextView downloadView;
    private View printView;
    private String vipUrl;
    private String subject;
    /**
     * Shown in the download label only for members and only when downloadType is 1.
     */
    private int downloadNum;
    /**
     * Only the value 1 counts as a member; see isVip.
     */
    private int vipStatus;
    /**
     * Type 1 is the only type gated by membership and the only one that can show the print button;
     * it is also sent as the first request parameter and passed on to the progress screen.
     */
    private int downloadType;
    private String paperId;
    private View print2View;

    // 1: subject style, 2: answer style
    private int layoutStyle = 2;
    /**
     * Stays null if the activity was null at construction; show guards against that case by
     * checking the activity first.
     */
    ViewDialogBuilder designDialog = null;
    private DialogBuilder dialogBuilder = new DialogBuilder();
    /**
     * When true, show skips the dialog and downloads at once with the current layoutStyle, which
     * is 2 unless a style was clicked earlier; the request then sends "2" instead of "1" as its
     * last parameter.
     */
    private boolean directDownload = false;
    /**
     * Read by updatePopStyle to choose which buttons appear and by onClick to decide whether to
     * log the download event; values other than 1 and 2 leave the layout's own visibility
     * unchanged.
     */
    private int popStyle = 0;

    public PdfDownloadPopup(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * The close listener dismisses through the same builder that download later uses to close this
     * dialog before showing the waiting dialog.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5911, new Class[0], Void.TYPE).isSupported || this.activity == null) {
            return;
        }
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.pdf_download_type_pop_view, null);
        this.designDialog = this.dialogBuilder.viewDialog(this.activity).view(inflate).padding(0, 0, 0, 0).margin(0, 0, 0, 0).cancelable(true).title("格式设置").closeListener(new DialogCloseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5923, new Class[0], Void.TYPE).isSupported) {
                    PdfDownloadPopup.this.dialogBuilder.dismissDialog();
                }
            }
        });
        initViews(inflate);
    }

    /**
     * Binds all five clickable views to this object, so onClick must tell them apart by view id.
     */
    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5912, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.answerStyleView = view.findViewById(R.id.tv_subject_answer_style);
        this.subjectStyleView = view.findViewById(R.id.tv_subject_subject_style);
        this.downloadView = view.findViewById(R.id.tv_paper_download);
        this.printView = view.findViewById(R.id.tv_paper_print);
        this.print2View = view.findViewById(R.id.tv_paper_print2);
        this.subjectStyleView.setOnClickListener(this);
        this.answerStyleView.setOnClickListener(this);
        this.downloadView.setOnClickListener(this);
        this.printView.setOnClickListener(this);
        this.print2View.setOnClickListener(this);
    }

    /**
     * Needs setData to have run first, since it reads downloadType, vipStatus and downloadNum. The
     * print view is made visible before updatePopStyle so that the pop style can hide it again;
     * reversing the two steps would let type 1 always show the print button.
     */
    private void refreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.downloadType == 1) {
            if (isVip()) {
                this.downloadView.setText(this.activity.getString(R.string.pdf_download_num, Integer.valueOf(this.downloadNum)));
            } else {
                this.downloadView.setText(R.string.pdf_download_txt);
            }
            this.printView.setVisibility(View.VISIBLE);
            updatePopStyle();
            PrinterStatsLogger.logPrinterButtonShow("paper");
            return;
        }
        // Every type other than 1 gets the plain label and no print button, and print2View is left
        // as it was.
        this.downloadView.setText(R.string.pdf_download_txt);
        this.printView.setVisibility(View.GONE);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.activity == null) {
            return;
        }
        if (this.directDownload) {
            download();
        } else {
            refreshViews();
            this.designDialog.show();
        }
    }

    /**
     * Case 1 leaves only the download button among these three, case 2 swaps both buttons for
     * print2View, and any other value keeps the print view that refreshViews just made visible.
     */
    private void updatePopStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (this.popStyle) {
            case 1:
                this.printView.setVisibility(View.GONE);
                this.downloadView.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.printView.setVisibility(View.GONE);
                this.print2View.setVisibility(View.VISIBLE);
                this.downloadView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Only stores values; nothing on screen changes until show calls refreshViews, so this must be
     * called before show for the dialog to reflect the paper.
     */
    public void setData(int downloadNum, int vipStatus, int downloadType, String paperId, String vipUrl, String subject, boolean directDownload, int popStyle) {
        this.downloadNum = downloadNum;
        this.vipStatus = vipStatus;
        this.downloadType = downloadType;
        this.paperId = paperId;
        this.vipUrl = vipUrl;
        this.subject = subject;
        this.directDownload = directDownload;
        this.popStyle = popStyle;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5916, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            // layoutStyle is set before restyling because download and print read it later, not
            // the views' look.
            case R.id.tv_subject_subject_style:
                this.layoutStyle = 1;
                selectSubjectStyle();
                return;
            case R.id.tv_subject_answer_style:
                this.layoutStyle = 2;
                selectAnswerStyle();
                return;
            case R.id.tv_paper_download:
                // The parameterised event is logged only in pop style 1, while the plain download
                // event is logged on every click.
                if (this.popStyle == 1) {
                    StatsManager.logParamsEvent("LX_N30_1_2", new String[]{"downloadPopStyle", String.valueOf(this.layoutStyle)});
                }
                StatsManager.logNoParamEvent("WRONG_TOPIC_DOWNLOAD_BUTTON_CLICK");
                download();
                return;
            // With no return here, a click on print2View logs its event and then falls through to
            // the same print call as tv_paper_print.
            case R.id.tv_paper_print2:
                StatsManager.logParamsEvent("LX_N30_2_2", new String[]{"downloadPopStyle", String.valueOf(this.layoutStyle)});
            case R.id.tv_paper_print:
                print();
                return;
            default:
                return;
        }
    }

    private void selectSubjectStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // setCompoundDrawables draws a drawable only within its bounds, so each icon gets its
        // minimum size as bounds first; without that the icons would draw at zero size. The chosen
        // option gets colour c1_2 and the other c1_4.
        Drawable drawable = this.activity.getResources().getDrawable(R.drawable.pdf_download_sub_ans_type_unselected_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = this.activity.getResources().getDrawable(R.drawable.pdf_download_sub_sub_type_selected_icon);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        this.subjectStyleView.setCompoundDrawables(null, null, null, drawable2);
        this.subjectStyleView.setTextColor(this.activity.getResources().getColor(com.dradenor.jump.R.color.c1_2));
        this.answerStyleView.setTextColor(this.activity.getResources().getColor(com.dradenor.jump.R.color.c1_4));
        this.answerStyleView.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Mirror of selectSubjectStyle with the selected and unselected icons and colours swapped.
     */
    private void selectAnswerStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = this.activity.getResources().getDrawable(R.drawable.pdf_download_sub_ans_type_selected_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = this.activity.getResources().getDrawable(R.drawable.pdf_download_sub_sub_type_unselected_icon);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        this.answerStyleView.setCompoundDrawables(null, null, null, drawable);
        this.subjectStyleView.setCompoundDrawables(null, null, null, drawable2);
        this.subjectStyleView.setTextColor(this.activity.getResources().getColor(com.dradenor.jump.R.color.c1_4));
        this.answerStyleView.setTextColor(this.activity.getResources().getColor(com.dradenor.jump.R.color.c1_2));
    }

    private void download() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5919, new Class[0], Void.TYPE).isSupported && this.activity != null) {
            // Non-type-1 downloads go straight to the request; type 1 goes ahead only for members.
            // For example, type 1, layoutStyle 2, a member and no direct download send "1", "2",
            // the paper id and "1".
            if (this.downloadType != 1 || isVip()) {
                // Closes the format dialog before the waiting dialog appears, so only one is on
                // screen while the request runs.
                this.dialogBuilder.dismissDialog();
                this.dialogBuilder.showWaitingDialog(this.activity, "加载中");
                NetRequest.request(this.activity, Vippdf_downloadv1.Input.buildInput(this.downloadType + "", this.layoutStyle + "", this.paperId, this.directDownload ? "2" : "1"), new NetRequest.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object message) {
                        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5925, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            onDownloadInfo((Vippdf_downloadv1) message);
                        }
                    }

                    public void onDownloadInfo(Vippdf_downloadv1 response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5924, new Class[]{Vippdf_downloadv1.class}, Void.TYPE).isSupported) {
                            PdfDownloadPopup.this.dialogBuilder.dismissWaitingDialog();
                            // The waiting dialog is closed before the progress screen starts, and
                            // the download type is passed along with the title, url and
                            // currentTime from the reply.
                            PdfDownloadPopup.this.activity.startActivity(PdfLoadProgressActivity.createIntent(PdfDownloadPopup.this.activity, response.title, response.url, response.currentTime, PdfDownloadPopup.this.downloadType));
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException error) {
                        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5926, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            // On failure the waiting dialog is closed and the error code's message
                            // is shown as a toast; the format dialog stays closed.
                            PdfDownloadPopup.this.dialogBuilder.dismissWaitingDialog();
                            DialogBuilder.showToast(error.getErrorCode().message);
                        }
                    }
                });
            } else {
                // non-members are asked to join before downloading
                showVipDialog(this.activity, this.vipUrl, this.subject);
            }
        }
    }

    private void print() {
        String str;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5920, new Class[0], Void.TYPE).isSupported) {
            // The mapping runs backwards: answer style 2 is sent as examPaperLayout "1", and any
            // other value, including subject style 1, is sent as "2".
            if (this.layoutStyle == 2) {
                str = "{\"examPaperLayout\":\"1\"}";
            } else {
                str = "{\"examPaperLayout\":\"2\"}";
            }
            // The exam id is wrapped in a one-field JSON string, so a paper id "123:4" is launched
            // as examId "123".
            PrinterLauncher.Companion.launch(this.activity, "{\"examId\":\"" + getExamId() + "\"}", str, "paper");
            PrinterStatsLogger.logPrinterButtonClick("paper");
        }
    }

    // the exam id is the part of the paper id before the first ':'
    private String getExamId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5921, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A paper id with no ':' is returned whole, and with several only the first piece is kept,
        // so "a:b:c" gives "a".
        return this.paperId.contains(":") ? this.paperId.split(":")[0] : this.paperId;
    }

    /**
     * The left button has no action of its own. The right button logs the click and opens the web
     * page with grade, subject and source appended, so url "…?v=1", grade 3 and subject "math"
     * open "…?v=1&grade=3&subject=math&from=exam_download"; the grade is resolved once for the
     * event and again for the URL.
     */
    public void showVipDialog(final Activity activity, final String url, final String subject) {
        if (!PatchProxy.proxy(new Object[]{activity, url, subject}, this, changeQuickRedirect, false, 5922, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            ((MessageDialogBuilder) this.dialogBuilder.messageDialog(activity).title("提示").leftButton("取消").rightButton("开通会员").message("开通会员即可下载资料，是否立即开通会员？").buttonListener(new DialogUtils.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                }

                @Override
                public void OnRightButtonClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5927, new Class[0], Void.TYPE).isSupported) {
                        StatsManager.logParamsEvent("PAPER_DOWNLOAD_PAY_VIP_BUTTON_CLICK", new String[]{"grade", GradeUtils.resolveGrade() + "", "subject", subject, "from", "exam_download"});
                        activity.startActivity(ZybWebActivity.createIntent(activity, url + "&grade=" + GradeUtils.resolveGrade() + "&subject=" + subject + "&from=exam_download"));
                    }
                }
            })).show();
        }
    }

    /**
     * Any vipStatus other than 1, including 0 before setData runs, is treated as not a member.
     */
    private boolean isVip() {
        return this.vipStatus == 1;
    }
}
