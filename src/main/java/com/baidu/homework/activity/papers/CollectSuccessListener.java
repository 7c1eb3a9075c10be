/*
 * Handles a successful favorite request. On status 1 it marks the button as collected and stores
 * order 1 and the returned favorite id on the answer record. It then reveals the footer jump-tag
 * layout with an animation and wires its tag button to a TagJumpClickListener that carries that
 * id. Any other status shows a failure toast. In both cases the button is re-enabled, and a guide
 * dialog appears once while a stored preference flag is still unset. Each step sits behind a
 * PatchProxy check, so a patch can take over that step alone.
 */
package com.baidu.homework.activity.papers;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteAdd;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;
import app.dialog2.HeadImageDialogBuilder;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class CollectSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;
    public final PaperAnswerData.AnswerRecord favoriteItem;

    public CollectSuccessListener(PaperDetailActivity activity, PaperAnswerData.AnswerRecord favoriteItem) {
        this.activity = activity;
        this.favoriteItem = favoriteItem;
    }

    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5407, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteAdd response = (FavoriteAdd) o;
        PaperDetailActivity paperDetailActivity = activity;
        DialogFactory dialog = paperDetailActivity.dialogManager;
        // A second PatchProxy check guards the typed handling of the response; if a patch takes
        // it, nothing below runs, not even the dialog dismissal.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5406, new Class[]{FavoriteAdd.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismissDialog();
        if (response.status == 1) {
            paperDetailActivity.favoriteButton.setImageResource(R.drawable.task_detail_collect_choose);
            this.favoriteItem.order = 1;
            String id = response.favorId;
            // The returned favorId is kept in answerText, so the record now carries the id of this
            // favorite alongside order 1.
            this.favoriteItem.answerText = id;
            // 展示收藏后的跳转标签
            if (!PatchProxy.proxy(new Object[]{id}, paperDetailActivity, PaperDetailActivity.changeQuickRedirect, false,
                    5375, new Class[]{String.class}, Void.TYPE).isSupported) {
                StatisticsLogger.logEvent("COLLECTION_JUMPTAGS_SHOW", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
                // The footer must be visible before showAnimated runs, or the animation would play
                // on a hidden view.
                paperDetailActivity.footerLayout.setVisibility(View.VISIBLE);
                PaperAnimUtil.doNothing();
                RelativeLayout jumpTagsLayout = paperDetailActivity.footerLayout;
                if (!PatchProxy.proxy(new Object[]{jumpTagsLayout}, null, PaperAnimUtil.changeQuickRedirect, true, 5559,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    PaperAnimUtil.showAnimated(40, jumpTagsLayout, 0);
                }
                // A click listener that does nothing makes the footer consume taps on its
                // background, so they do not reach views behind it.
                paperDetailActivity.footerLayout.setOnClickListener(new NoOpClickListener());
                // Only the child found by this resource id starts the tag jump, and it passes the
                // id of the favorite just created.
                paperDetailActivity.footerLayout.findViewById(2131299991).setOnClickListener(
                        new TagJumpClickListener(paperDetailActivity, id));
            }
            paperDetailActivity.favoriteButton.setSelected(true);
        } else {
            ToastUtil.showToast("加入失败");
        }
        // Runs whatever the status, so a failed add also leaves the button usable.
        paperDetailActivity.favoriteButton.setEnabled(true);
        // 首次收藏时展示一次引导弹窗
        if (!PatchProxy.proxy(new Object[0], paperDetailActivity, PaperDetailActivity.changeQuickRedirect, false, 5376,
                new Class[0], Void.TYPE).isSupported) {
            CommonPreference preference = CommonPreference.KEY_NOTE_BOOK_HAS_SHOW_POP;
            // The flag is stored before the dialog is built, so the guide shows at most once even
            // if building or showing it throws. Because this block follows the status check, a
            // non-1 status can also trigger it.
            if (!PreferenceHelper.getBoolean(preference)) {
                PreferenceHelper.setBoolean(preference, true);
                HeadImageDialogBuilder builder = dialog.createHeadImageDialog(paperDetailActivity);
                builder.title = "收藏的题目";
                builder.content = "可在“我的”–“错题本”中查看";
                // With cancelable false, the dialog is meant to close through its button, which is
                // handled by PaperDialogListener.
                builder.cancelable = false;
                builder.buttonText = "我知道了";
                builder.listener = new PaperDialogListener(paperDetailActivity);
                builder.headImage = paperDetailActivity.getResources().getDrawable(2131233210);
                builder.show();
            }
        }
    }
}
