/*
 * Turns a practice entry into the screen that opens it. createPaperIntent picks a target from the
 * entry's type and useTypePaper. It then either returns an Intent, starts a screen itself through
 * PracticeRouter, or hands off to fetchExamAndOpen. fetchExamAndOpen shows a waiting dialog,
 * requests an exam id from the server and, when the response arrives, opens either the router
 * screen or a notebook-style paper detail screen. The static loadingDialog is shared by every call
 * and by both network callbacks.
 */
package com.baidu.homework.activity.discover.plan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.discover.plan.result_list.ObriZoResultPageActivity;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.activity.papers.PaperLaunchHelper;
import com.baidu.homework.activity.papers.router.PracticeRouter;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Favoritegetexamid;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

public class ObriZoJumper {

    /**
     * Created lazily on the first fetch and reused afterwards; both the success and error
     * listeners dismiss it.
     */
    private static DialogUtils loadingDialog;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createPaperIntent(Activity activity, long type, String paperId,
            String bookId, String point, String jumpTestpaperUrl, String comeFrom,
            long useTypePaper, long paperType, String extra,
            long subjectId, long gradeId,
            String subjectText, long source) {
        // When a patch handles the call, its result is returned instead of running the code below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Long(type), paperId, bookId, point, jumpTestpaperUrl, comeFrom, new Long(useTypePaper), new Long(paperType), extra, new Long(subjectId), new Long(gradeId), subjectText, new Long(source)}, null, changeQuickRedirect, true, 2298, new Class[]{Activity.class, Long.TYPE, String.class, String.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE, String.class, Long.TYPE, Long.TYPE, String.class, Long.TYPE}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // Stays null on every path except types 2, 3, 5 and 6, so a null result does not by itself
        // signal an error.
        Intent intent = null;
        if (activity == null) {
            return null;
        }
        // Set before the allowClick check, so the refresh flag is raised even when the click is
        // refused.
        ObriZoResultPageActivity.needRefresh = true;
        // When allowClick returns false, nothing is opened and null is returned.
        if (PaperLaunchHelper.allowClick()) {
            // The router path is taken when type is 7, or when type is 1, 2 or 6 with useTypePaper
            // equal to 1; everything else reaches the switch. For example, type 2 with
            // useTypePaper 1 opens the router, type 2 with useTypePaper 0 builds a detail intent,
            // and type 3 with useTypePaper 1 still reaches the switch.
            if (useTypePaper != 1 && type != 7 || (type != 1 && type != 2 && type != 6 && type != 7)) {
                switch ((int) type) {
                    case 1:
                        if (useTypePaper == 1) {
                            PracticeRouter.startActivity(activity, new PaperDataBeanBuilder(paperId).setmType((int) paperType).setExtra(extra).setPageComeFrom(comeFrom).build());
                        }
                        break;
                    case 2: {
                        // An empty paper id yields null; types 2 and 6 differ only in the code
                        // passed to the detail screen, 112 versus 104.
                        if (TextUtils.isEmpty(paperId)) {
                            return null;
                        }
                        intent = PaperDetailActivity.createIntent(activity, paperId, 112, comeFrom);
                    }
                    break;
                    case 3:
                        // 去做选择年级知识点 选择题目难度页
                        intent = PaperDifficultyChooseActivity.createIntent(activity, bookId, point, comeFrom, extra);
                        break;
                    case 4: {
                        // The subject text is passed as the point argument; the screen opens
                        // later, asynchronously, so this case returns null.
                        fetchExamAndOpen(activity, (int) subjectId, (int) gradeId, subjectText, comeFrom, extra, source);
                    }
                    break;
                    case 5: {
                        // Type 5 opens a web page and needs a non-empty URL.
                        if (TextUtils.isEmpty(jumpTestpaperUrl)) {
                            return null;
                        }
                        intent = ZybWebActivity.createIntent(activity, jumpTestpaperUrl);
                    }
                    break;
                    case 6: {
                        if (TextUtils.isEmpty(paperId)) {
                            return null;
                        }
                        intent = PaperDetailActivity.createIntent(activity, paperId, 104, comeFrom);
                    }
                    break;
                    default:
                        break;
                }
            } else {
                PracticeRouter.startActivity(activity, new PaperDataBeanBuilder(paperId).setmType((int) paperType).setExtra(extra).setPageComeFrom(comeFrom).build());
            }
        }
        return intent;
    }

    /**
     * 获取试卷并打开
     */
    public static void fetchExamAndOpen(final Activity activity, int subjectId, int gradeId, String point, final String comeFrom, final String extra, long source) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(subjectId), new Integer(gradeId), point, comeFrom, extra, new Long(source)}, null, changeQuickRedirect, true, 2299, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown before the request, and whichever listener fires must dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new DialogUtils();
        }
        loadingDialog.showWaitingDialog(activity, "加载中");
        // Numeric ids and source are sent as decimal strings, so subject 2 becomes "2".
        Favoritegetexamid.Input input = Favoritegetexamid.Input.buildInput(subjectId + "", gradeId + "", point, source + "", extra);
        // 获取试卷ID
        NetRequest.request(activity, input, new NetRequest.ResponseListener<Favoritegetexamid>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Favoritegetexamid response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2301, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                onExamLoaded(response);
            }

            public void onExamLoaded(Favoritegetexamid params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 2300, new Class[]{Favoritegetexamid.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is dismissed first so it closes even when the response has no exam
                // id; an empty id or a null activity ends here without opening anything.
                if (loadingDialog != null) {
                    loadingDialog.dismissWaitingDialog();
                }
                if (TextUtils.isEmpty(params.examId) || activity == null) {
                    return;
                }
                // A useTestPaper of 1 routes to the practice screen with the response's paper type
                // and extra; any other value opens the detail screen with code 111 and the
                // response's type.
                if (params.useTestPaper == 1) {
                    PracticeRouter.startActivity(activity, new PaperDataBeanBuilder(params.examId).setmType(params.paperType).setExtra(params.extra).setPageComeFrom(comeFrom).build());
                } else {
                    activity.startActivity(PaperDetailActivity.createNoteBookIntent(activity, params.examId, 111, params.type, comeFrom));
                }
            }

        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2302, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (loadingDialog != null) {
                    loadingDialog.dismissWaitingDialog();
                }
                // The toast shows the message of the error code carried by the exception.
                DialogUtils.showToast(e.getErrorCode().message);
            }
        });
    }
}
