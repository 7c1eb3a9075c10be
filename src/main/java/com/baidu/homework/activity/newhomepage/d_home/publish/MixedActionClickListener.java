/*
 * Click listener that serves several unrelated screens, chosen by actionId, with target cast to
 * the matching type; a wrong pairing throws ClassCastException. The branches open an exit
 * confirmation, open a book-list web page built from book details, show a custom two-button
 * dialog, or hand the click to a helper or a view holder. Each branch checks PatchProxy first and
 * skips its body when a registered replacement reports isSupported.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.user.user_tab.holder.VipAbCardViewHolder;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.homework.welnerix.activity.WelneRixRecordListActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.util.AlertDialogUtil;
import com.dradenor.imp.ext.CommonExtKt;
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2;
import ui.AlertDialogBuilder;
import ui.ConfirmDialogBuilder;
import welnerix.support.AnalyticsTracker;
import app.stat2.StatisticsLogger;
import app.translate3.TranslateSearchHeader;

public final class MixedActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;

    public MixedActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionId) {
            case 0: {
                UgcPublishContentActivity activity = (UgcPublishContentActivity) this.target;
                // The first check covers this lambda and the second covers the activity's own
                // exit-prompt routine, so either one can be replaced on its own.
                if (PatchProxy.proxy(new Object[]{activity, view}, null, UgcPublishContentActivity.changeQuickRedirect, true, 4556, new Class[]{UgcPublishContentActivity.class, View.class}, Void.TYPE).isSupported) {
                    break;
                }
                if (PatchProxy.proxy(new Object[0], activity, UgcPublishContentActivity.changeQuickRedirect, false, 4546, new Class[0], Void.TYPE).isSupported) {
                    break;
                }
                try {
                    // The keyboard is hidden before the dialog is built, so it is not left open
                    // behind the dialog.
                    CommonExtKt.hideKeyboard(activity);
                    ConfirmDialogBuilder builder = activity.getDialogUtil_2().messageDialog(activity);
                    builder.title = "\u786e\u5b9a\u8981\u9000\u51fa?";
                    builder.message2 = "\u9000\u51fa\u5c06\u65e0\u6cd5\u4fdd\u5b58\u5f53\u524d\u521b\u4f5c\u5185\u5bb9";
                    builder.message = "\u9000\u51fa";
                    builder.footer = "\u7ee7\u7eed\u7f16\u8f91";
                    ConfirmDialogBuilder dialogBuilder = builder.setListener(new ExitDialogClickListener(activity));
                    // Neither the back key nor an outside tap dismisses the dialog, so it closes
                    // only through the buttons handled by ExitDialogClickListener.
                    dialogBuilder.cancelable = false;
                    dialogBuilder.canceledOnTouchOutside = false;
                    dialogBuilder.controller = new AlertDialogUtil.NoTitleModifier();
                    dialogBuilder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                if (PatchProxy.proxy(new Object[]{activity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9954, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    break;
                }
                StatisticsLogger.logEvent("KHV_014_2");
                activity.beforeOpenBookList();
                MidaRioActivity.updateEntryState(activity);
                Toolcenterv2_searchbook_bookdetailv2.Decryptdata bookDetail = activity.bookDetail;
                String name = "";
                String bookId = "";
                String subject = "";
                String grade = "";
                // A missing bookDetail, or any missing field in it, becomes an empty string, so
                // the address always carries all four parameters.
                if (bookDetail != null) {
                    if (bookDetail.name != null) {
                        name = bookDetail.name;
                    }
                    if (bookDetail.bookId != null) {
                        bookId = bookDetail.bookId;
                    }
                    if (bookDetail.subject != null) {
                        subject = bookDetail.subject;
                    }
                    if (bookDetail.grade != null) {
                        grade = bookDetail.grade;
                    }
                }
                // The address is a fixed app-scheme template whose four %s slots are filled in
                // order: name, bookId, subject, grade.
                activity.startActivity(ZybWebActivity.createIntent(activity,
                        String.format("zyb://learn-vue/page/book-list?hideNativeTitleBar=1&bookName=%s&bookId=%s&bookSubject=%s&bookGrade=%s",
                                Uri.encode(name), Uri.encode(bookId), Uri.encode(subject), Uri.encode(grade))));
                break;
            }
            case 2: {
                // Declared as the base type but cast to WelneRixRecordListActivity, so any other
                // target throws here.
                ZybBaseActivity activity = (WelneRixRecordListActivity) this.target;
                if (PatchProxy.proxy(new Object[]{activity, view}, null, WelneRixRecordListActivity.changeQuickRedirect, true, 27817, new Class[]{WelneRixRecordListActivity.class, View.class}, Void.TYPE).isSupported) {
                    break;
                }
                // The analytics event is sent before the layout is inflated, so it fires even if
                // inflation fails.
                AnalyticsTracker.INSTANCE.track("FS3_202");
                // Inflated with no parent and with attach set to false, so the whole view is
                // handed to the dialog builder below.
                View dialogView = LayoutInflater.from(activity).inflate(2131493096, null, false);
                TextView leftButton = dialogView.findViewById(2131296488);
                TextView rightButton = dialogView.findViewById(2131296489);
                // Both buttons get shared listeners keyed on this activity: the left one closes the
                // dialog, the right one leaves for the diagnose entry.
                leftButton.setOnClickListener(new ViewClickDispatcher(activity, 6));
                rightButton.setOnClickListener(new PublishClickListener2(activity, 3));
                AlertDialogBuilder builder = activity.getDialogUtil().viewDialog(activity);
                builder.customView = dialogView;
                // Not cancelable, so the dialog stays until one of its two buttons is used.
                builder.cancelable = false;
                builder.show();
                break;
            }
            case 3: {
                throw new UnsupportedOperationException("action 3 stands inline in DialogMiddleModule's close lambdas");
            }
            case 4: {
                TranslateSearchUIHelper helper = (TranslateSearchHeader) this.target;
                if (!PatchProxy.proxy(new Object[]{helper, view}, null, TranslateSearchHeader.changeQuickRedirect, true, 8475, new Class[]{TranslateSearchHeader.class, View.class}, Void.TYPE).isSupported) {
                    helper.handleClick();
                }
                break;
            }
            default: {
                // Any actionId outside 0 to 4 lands here and expects a VipAbCardViewHolder target.
                VipAbCardViewHolder holder = (VipAbCardViewHolder) this.target;
                if (!PatchProxy.proxy(new Object[]{holder, view}, null, VipAbCardViewHolder.changeQuickRedirect, true, 13113, new Class[]{VipAbCardViewHolder.class, View.class}, Void.TYPE).isSupported) {
                    holder.onCardClick();
                }
                break;
            }
        }
    }
}
