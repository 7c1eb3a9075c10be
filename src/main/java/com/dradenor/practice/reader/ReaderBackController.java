/*
 * Shows a full-width confirmation dialog when the reader tries to leave, and tells a listener
 * whether leaving should count as finishing. showBackDialog pauses the reading timer so that the
 * accumulated time includes the current stretch. setText then reads that total and the page item
 * to pick a progress message. The finish button applies the same 5000 ms threshold through
 * finishBtnClick. Dismissing the dialog restarts the timer.
 */
package com.dradenor.practice.reader;

import com.dradenor.practice.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.reader.data.PracticeReaderNativeItem;
import com.dradenor.practice.reader.data.PracticeReaderNormalItem;
import com.dradenor.practice.reader.data.PracticeReaderPageItem;
import com.dradenor.practice.wrapper.DialogModifier;

import ui.AlertDialogBuilder;
import ui.ToastUtil;
import app.display2.DisplayUtils;

public class ReaderBackController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message last written by setText; it starts with the same text as the short-session case and
     * carries over between calls.
     */
    String dialogText = "今天的复习才刚开始\n你真是要放弃宝典吗？";
    Activity activity;
    ReaderParamManager paramManager;
    ReaderTimeController timeController;

    public ReaderBackController(Activity activity, ReaderParamManager paramManager, ReaderTimeController timeController) {
        this.activity = activity;
        this.paramManager = paramManager;
        this.timeController = timeController;
    }

    private void setText(TextView backViewDesc, PracticeReaderPageItem practiceReaderPageItem) {
        // A supported PatchProxy result skips the body; with no paramManager the view keeps
        // whatever text the layout gave it.
        if (PatchProxy.proxy(new Object[]{backViewDesc, practiceReaderPageItem}, this, changeQuickRedirect, false, 51778, new Class[]{TextView.class, PracticeReaderPageItem.class}, Void.TYPE).isSupported || paramManager == null) {
            return;
        }
        // The threshold is in milliseconds, as ReaderTimeController accumulates
        // SystemClock.elapsedRealtime differences, so under five seconds of reading always gets
        // the default text.
        if (paramManager.getmAlreadyUseTime() < 5 * 1000) {
            dialogText = "今天的复习才刚开始\n你真是要放弃宝典吗？";
        } else {
            // If the item is neither a normal nor a native item, dialogText is not reassigned, so
            // the message from an earlier call, or the initial one, is shown again.
            if (practiceReaderPageItem instanceof PracticeReaderNormalItem) {
                PracticeReaderNormalItem normalItem = (PracticeReaderNormalItem) practiceReaderPageItem;
                if (normalItem.isLastChapter()) {
                    if (normalItem.isLastInCharpter()) {
                        dialogText = "最后一个知识点啦\n多记多背，也要多练哦~";
                    } else {
                        // A count of 0 or less is shown as 1, so the message never promises zero
                        // remaining points.
                        dialogText = "只剩" + (normalItem.getAfterCount() > 0 ? normalItem.getAfterCount() : 1) + "个知识点就复习完整本教材了\n胜利就在前方！";
                    }
                } else if (normalItem.isLastInCharpter()) {
                    // Chapter indexes are zero-based here, so index 2 is shown as lesson 3.
                    dialogText = "第" + (normalItem.getChapterIndex() + 1) + "课知识点已经学习完了\n真棒！继续学习下一课吧~";
                } else {
                    dialogText = "还有" + (normalItem.getAfterCount() > 0 ? normalItem.getAfterCount() : 1) + "个知识点就学完第" + (normalItem.getChapterIndex() + 1) + "课了\n今天学完记忆更深刻，继续加油哦！";
                }
            } else if (practiceReaderPageItem instanceof PracticeReaderNativeItem) {
                PracticeReaderNativeItem nativeItem = (PracticeReaderNativeItem) practiceReaderPageItem;
                if (nativeItem.isLastPage()) {
                    dialogText = "最后一个知识点啦\n多记多背，也要多练哦~";
                } else {
                    dialogText = "第" + (nativeItem.getChapterIndex() + 1) + "课知识点已经学习完了\n真棒！继续学习下一课吧~";
                }
            }
        }
        backViewDesc.setText(dialogText);
    }

    public void showBackDialog(final BackViewListener backViewListener, PracticeReaderPageItem practiceReaderPageItem) {
        if (PatchProxy.proxy(new Object[]{backViewListener, practiceReaderPageItem}, this, changeQuickRedirect, false, 51777, new Class[]{BackViewListener.class, PracticeReaderPageItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a page item no dialog is built and the listener is told not to finish at once.
        if (practiceReaderPageItem == null) {
            backViewListener.backViewBtnClick(false);
            return;
        }
        // A null activity returns without calling the listener and without pausing the timer.
        if (activity == null) {
            return;
        }
        if (timeController != null) {
            // Pausing must come before setText, because pauseTimeRecord folds the current stretch
            // into mAlreadyUseTime, which setText compares against 5000 ms.
            timeController.pauseTimeRecord();
        }
        final View view = LayoutInflater.from(activity).inflate(R.layout.zyb_book_back_view, null);
        final TextView backViewContinue = view.findViewById(R.id.back_dialog_continue);
        TextView backViewFinish = view.findViewById(R.id.back_dialog_finish);
        TextView backViewDesc = view.findViewById(R.id.back_dialog_desc);
        setText(backViewDesc, practiceReaderPageItem);
        final ToastUtil dialogUtil = new ToastUtil();
        AlertDialogBuilder builder = dialogUtil.alertDialog(activity);
        builder.customView = view;
        builder.width = DisplayUtils.getScreenMetrics().widthPixels;
        builder.height = -1;
        // Strips the horizontal margins that the dialog frame adds so the custom view spans the
        // full screen width. Both the parent's and the content view's layout params are cast to
        // FrameLayout.LayoutParams, so a different parent type would throw ClassCastException.
        builder.controller = new DialogModifier() {
            @Override
            public void customModify(AlertController controller, View contentView) {
                if (PatchProxy.proxy(new Object[]{controller, contentView}, this, changeQuickRedirect, false, 51781, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.customModify(controller, contentView);
                FrameLayout.LayoutParams params;
                // 自定定层，移出父层边距
                ViewGroup group = (ViewGroup) contentView.getParent();
                if (group != null) {
                    params = (FrameLayout.LayoutParams) group.getLayoutParams();
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.width = DisplayUtils.getScreenMetrics().widthPixels;
                    group.setLayoutParams(params);
                }
                // Unlike the parent, the content view's layout params are not null-checked before
                // the margins are cleared.
                params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.width = DisplayUtils.getScreenMetrics().widthPixels;
                contentView.setLayoutParams(params);
                // 处理边距
                View topPanel = group != null ? group.findViewById(androidx.appcompat.R.id.topPanel) : null;
                if (topPanel != null) {
                    topPanel.setPadding(0, 0, 0, 0);
                }
            }
        };
        final Dialog dialog = builder.createDialog();

        backViewContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51782, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Continue only dismisses the dialog; reading resumes through the dismiss listener
                // below.
                if (dialogUtil != null) {
                    dialogUtil.dismissDialog();
                }
            }
        });

        backViewFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51783, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dialogUtil != null) {
                    dialogUtil.dismissDialog();
                }
                // The finish decision runs after the dismiss request, from the time already
                // accumulated when the dialog opened.
                finishBtnClick(backViewListener);
            }
        });
        if (dialog != null) {
            // Restarting the timer on dismissal resets mStartTime, so the time the dialog stayed
            // open is not added to mAlreadyUseTime.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 51784, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (timeController != null) {
                        timeController.startTimeRecord();
                    }
                }
            });
        }
    }

    private void finishBtnClick(BackViewListener backViewListener) {
        // With no paramManager or listener nothing is reported, so the caller gets no answer.
        if (PatchProxy.proxy(new Object[]{backViewListener}, this, changeQuickRedirect, false, 51779, new Class[]{BackViewListener.class}, Void.TYPE).isSupported || paramManager == null || backViewListener == null) {
            return;
        }
        // Example: 4200 ms gives false and 12000 ms gives true; exactly 5000 ms counts as
        // finishing.
        if (paramManager.getmAlreadyUseTime() < 5 * 1000) {
            backViewListener.backViewBtnClick(false);
        } else {
            backViewListener.backViewBtnClick(true);
        }
    }

    /**
     * Receives true when the reader leaves after at least five seconds of counted reading, and
     * false otherwise or when there is no page item.
     */
    public interface BackViewListener {
        void backViewBtnClick(boolean iShouldFinish);
    }
}
