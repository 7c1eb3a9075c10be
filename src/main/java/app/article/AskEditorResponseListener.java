/*
 * Applies the ask-editor response to the edit fragment and raises the screen's first-load popups.
 * It closes the waiting dialog, logs a status event even when the response is null, and stores a
 * non-null response as fragment.askEditor. It then works through a fixed order: a one-time guide
 * image dialog, the hint and guide lines, grade and subject, point info grouped by grade, the
 * upgrade dialog, the free-ask notice and badge, and last the cover dialog. Several steps read
 * fragment.askEditor instead of the local response, so that assignment must come first. Each step
 * can be taken over by a patch-proxy check.
 */
package app.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.baidu.homework.activity.user.ugc.vip_question.CourseMapStore;
import com.baidu.homework.activity.user.ugc.vip_question.QuestionDialogCancelListener;
import com.baidu.homework.activity.user.ugc.vip_question.QuestionDialogCloseListener;
import com.baidu.homework.activity.user.ugc.vip_question.QuestionDialogHolder;
import com.baidu.homework.activity.user.ugc.vip_question.VipQuestionPreference;
import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.VipolsAskEditor;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.utils.SafeScreenUtil;

import app.dialog2.DialogFactory;
import app.dialog2.ViewDialogBuilder;
import imageloader.ImageRequestOptions;
import stats.LoginManager;
import app.stat2.StatisticsLogger;
import ui.ConfirmDialogBuilder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vip.ask.ui.ActivityFinishOnCancelListener;
import vip.ask.ui.ActivityFinishOnRightClickListener;
import vip.ask.ui.ActivityFinishOrDismissClickListener;
import vip.ask.ui.BackKeyListener;
import vip.ask.ui.ClosePopupListener;
import vip.ask.ui.DismissOnCancelListener;
import vip.ask.ui.PatchRedirectHolder;
import vip.ask.ui.PopupClickListener;
import vip.ask.ui.RefreshClickListener;
import vip.ask.ui.StatLogClickListener;
import vip.ask.ui.UpgradeDialogClickListener;
import vip.ask.ui.VipUpgradeHelper;

public final class AskEditorResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipQuestionArticleEditFragment fragment;

    public AskEditorResponseListener(VipQuestionArticleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object o) {
        // The first check guards the generic callback and the second guards the typed body; if
        // either reports support, the handler ends before the waiting dialog is dismissed.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12737,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        VipolsAskEditor response = (VipolsAskEditor) o;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12736, new Class[]{VipolsAskEditor.class}, Void.TYPE).isSupported) {
            return;
        }

        VipQuestionArticleEditFragment fragment = this.fragment;
        // Kept in a local because the same helper is later handed to the free-ask and cover
        // dialogs.
        DialogFactory loadingHelper = fragment.loadingHelper;

        loadingHelper.dismissWaitingDialog();

        // A null response leaves any earlier askEditor untouched; the stat event below still
        // fires, and the handler stops right after it.
        if (response != null) {
            fragment.askEditor = response;
        }

        String abTestTag = fragment.getAbTestTag();
        // The grade/subject field logs 1 only when both ids are non-zero, e.g. grade 20 with
        // subject 0 logs 0. These are the ids from before this response, since they are reassigned
        // further down.
        StatisticsLogger.logEvent("VIP_N4_0_1", "VIP_STATUS", "" + LoginManager.getInstance().getVipStatus(),
                "tid", fragment.questionTid,
                "has_qa", "" + fragment.hasQa,
                "VIP_searchMASK_from", abTestTag,
                "VIPask_lack_grade/subject", "" + (fragment.selectedSubject != 0 && fragment.selectedGrade != 0 ? 1 : 0),
                "VIPask_publish", fragment.presenter.getPublishSwitch(),
                "comeFrom", fragment.comeFrom,
                "askType", "" + fragment.askType,
                "source", fragment.presenter.checkFlag(fragment.questionPid)
        );

        if (response == null) {
            return;
        }

        // The VIP dialog needs abTest 1 and any vipStatus other than 1, e.g. abTest 1 with
        // vipStatus 0 shows it, while abTest 0 never does.
        if (response.abTest == 1L && response.vipStatus != 1L) {
            fragment.showVipDialog();
        }

        // Guide dialog is shown only once
        VipolsAskEditor.AskGuide askGuide = response.askGuide;
        if (askGuide != null && askGuide.isShow == 1 && !TextUtils.isEmpty(askGuide.url)) {
            VipQuestionPreference preference = VipQuestionPreference.KEY_VIP_GUIDE_SHOW;
            // The flag is stored after the attempt even when the dialog did not appear, such as on
            // a finishing activity or when the proxy takes over, so the guide is offered at most
            // once while the preference stays set.
            if (!PreferenceUtils2.getBoolean(preference)) {
                // Setting unusedFlag blocks the automatic showChooseDialog call further down for
                // this response.
                fragment.unusedFlag = true;
                FragmentActivity activity = fragment.getActivity();
                QuestionDialogHolder dialogHolder = new QuestionDialogHolder();
                Reference<Activity> activityRef = new WeakReference<>(activity);
                String url = response.askGuide.url;
                if (!PatchProxy.proxy(new Object[]{url}, dialogHolder, QuestionDialogHolder.changeQuickRedirect, false, 12806,
                        new Class[]{String.class}, Void.TYPE).isSupported) {
                    Activity guideActivity = activityRef.get();
                    dialogHolder.dialog = new Dialog(guideActivity, 2131886895);
                    View contentView = View.inflate(guideActivity, 2131493121, null);
                    ImageView closeView = contentView.findViewById(2131298486);
                    TextView cancelView = contentView.findViewById(2131302079);
                    ImageView guideImage = contentView.findViewById(2131298507);
                    ImageRequestOptions options = ImageRequestOptions.create();
                    options.url = url;
                    options.loadInto(guideImage);
                    closeView.setOnClickListener(new QuestionDialogCloseListener(dialogHolder));
                    dialogHolder.dialog.setCanceledOnTouchOutside(true);
                    dialogHolder.dialog.setCancelable(true);
                    cancelView.setOnClickListener(new QuestionDialogCancelListener(dialogHolder));
                    if (!guideActivity.isFinishing()) {
                        // The window is made full screen with its decor padding cleared only after
                        // show(), and the content view is attached last; a finishing activity gets
                        // none of this.
                        dialogHolder.dialog.show();
                        Window window = dialogHolder.dialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.gravity = Gravity.TOP | Gravity.LEFT;
                        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        window.setAttributes(attributes);
                        dialogHolder.dialog.setContentView(contentView);
                    }
                }
                PreferenceUtils2.setBoolean(preference, true);
            }
        }
        if (!TextUtils.isEmpty(response.pointText)) {
            fragment.extraText.setText(response.pointText);
        }
        if (!TextUtils.isEmpty(response.example) && !PatchProxy.proxy(new Object[0], fragment,
                VipQuestionArticleEditFragment.changeQuickRedirect, false, 12720, new Class[0], Void.TYPE).isSupported) {
            // askEditor is the non-null response stored above, so this is the same example text
            // checked in the condition.
            String example = fragment.askEditor.example;
            SpannableString hint = new SpannableString(example);
            // The size span covers the whole example, so a 20-character example is drawn at 16 dip
            // from index 0 to 20.
            hint.setSpan(new AbsoluteSizeSpan(16, true), 0, hint.length(), 33);
            fragment.contentEdit.setHint(new SpannedString(hint));
        }
        if (!PatchProxy.proxy(new Object[0], fragment, VipQuestionArticleEditFragment.changeQuickRedirect, false,
                12716, new Class[0], Void.TYPE).isSupported) {
            // The guide block is hidden entirely when askEditor has no guide; otherwise each row
            // decides its own visibility.
            fragment.guideLayout.setVisibility(fragment.askEditor.guide != null ? View.VISIBLE : View.GONE);
            VipolsAskEditor.Guide guide = fragment.askEditor.guide;
            if (guide != null) {
                String title = guide.title;
                String line1 = guide.content.size() > 0 ? fragment.askEditor.guide.content.get(0) : null;
                String line2 = fragment.askEditor.guide.content.size() > 1 ? fragment.askEditor.guide.content.get(1) : null;
                String line3 = fragment.askEditor.guide.content.size() > 2 ? fragment.askEditor.guide.content.get(2) : null;
                fragment.guideTitle.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
                fragment.guideLine1.setVisibility(!TextUtils.isEmpty(line1) ? View.VISIBLE : View.GONE);
                fragment.guideLine2.setVisibility(!TextUtils.isEmpty(line2) ? View.VISIBLE : View.GONE);
                fragment.guideLine3.setVisibility(!TextUtils.isEmpty(line3) ? View.VISIBLE : View.GONE);
                // setText also runs with null or empty values, so a hidden row does not keep text
                // from an earlier response.
                fragment.guideTitle.setText(title);
                fragment.guideLine1.setText(line1);
                fragment.guideLine2.setText(line2);
                fragment.guideLine3.setText(line3);
            }
        }
        // Ids from the response replace any earlier pick, including 0 when the server sends none;
        // the check further down treats 0 as not chosen.
        fragment.selectedGrade = response.gradeId;
        fragment.selectedSubject = response.courseId;
        if (!PatchProxy.proxy(new Object[0], fragment, VipQuestionArticleEditFragment.changeQuickRedirect, false,
                12712, new Class[0], Void.TYPE).isSupported) {
            CourseMapStore courseMapStore = fragment.pointInfoCache;
            List<VipolsAskEditor.PointMapItem> pointMap = fragment.askEditor.pointMap;
            SparseArray courseMap = courseMapStore.gradeCourseMaps;
            if (!PatchProxy.proxy(new Object[]{pointMap}, courseMapStore, CourseMapStore.changeQuickRedirect, false, 12799,
                    new Class[]{List.class}, Void.TYPE).isSupported) {
                // Only grade ids 1, 20 and 30 are collected; items with any other grade id are
                // dropped. The lists are new on each call, so keys 1, 20, 30, -1 and 0 in the
                // course map are replaced, not appended to.
                ArrayList zeroGradeItems = new ArrayList<>();
                ArrayList unsetGradeItems = new ArrayList<>();
                ArrayList grade1Items = new ArrayList<>();
                ArrayList grade20Items = new ArrayList<>();
                ArrayList grade30Items = new ArrayList<>();
                // Point info of each course, grouped by grade id
                for (int index = 0; index < pointMap.size(); index++) {
                    VipolsAskEditor.PointMapItem item = pointMap.get(index);
                    // Numeric fields are stored as strings via concatenation, e.g. point 5 is
                    // stored as the text 5, while the two cost texts are stored as given.
                    HashMap<String, String> info = new HashMap<>();
                    info.put("VIP_POINT_INFO_POINT", "" + item.point);
                    info.put("VIP_POINT_COMPOSITION", "" + item.composition);
                    info.put("VIP_POINT_INFO_TYPE", "" + item.type);
                    info.put("VIP_POINT_INFO_COST_TEXT", item.costText);
                    info.put("VIP_POINT_INFO_COM_COST_TEXT", item.comCostText);
                    KeyValuePair pair = new KeyValuePair<>();
                    // The pair keys the info map by course id, so each grade's list holds one pair
                    // per item for that grade.
                    pair.key = item.courseId;
                    pair.value = info;
                    if (pointMap.get(index).gradeId == 1) {
                        grade1Items.add(pair);
                    }
                    if (pointMap.get(index).gradeId == 20) {
                        grade20Items.add(pair);
                    }
                    if (pointMap.get(index).gradeId == 30) {
                        grade30Items.add(pair);
                    }
                }
                courseMap.put(1, grade1Items);
                courseMap.put(20, grade20Items);
                courseMap.put(30, grade30Items);
                courseMap.put(-1, unsetGradeItems);
                courseMap.put(0, zeroGradeItems);
            }
            // extraText is set again here without the emptiness check used for pointText above.
            fragment.extraText.setText(fragment.askEditor.pointText);
            fragment.availablePoints = fragment.askEditor.userPoint;
            // loadPointInfo runs after the course map and availablePoints are refreshed, so any
            // read of them inside sees this response.
            fragment.loadPointInfo();
        }
        // Either id at 0 counts as not chosen. Unless the guide was offered, the chooser opens
        // with grade -1 when no grade is set: grade 0 with course 3 calls showChooseDialog(-1,
        // 99), and grade 20 with course 0 calls showChooseDialog(20, 99).
        if (fragment.selectedGrade == 0 || fragment.selectedSubject == 0) {
            fragment.chooseLabel.setText("\u9009\u62e9\u5e74\u7ea7\u5b66\u79d1");
            if (!fragment.unusedFlag) {
                int grade = fragment.selectedGrade;
                fragment.showChooseDialog(grade == 0 ? -1 : grade, 99);
            }
        } else {
            // Both ids are set, so the label shows the grade name, a space, then the course name.
            fragment.chooseLabel.setText(fragment.itemPicker.getGradeName(fragment.selectedGrade) + " " + fragment.itemPicker.getCourseName(fragment.selectedSubject));
        }

        VipUpgradeHelper upgradeHelper = fragment.photoHelper;
        VipolsAskEditor.UpGrade upGrade = response.upGrade;
        // The upgrade dialog needs a present upGrade with a non-zero type. Type 1 shows the
        // upgrade and later buttons, type 2 shows only the OK button, and any other non-zero type
        // leaves the three buttons as inflated.
        if (!PatchProxy.proxy(new Object[]{upGrade}, upgradeHelper, VipUpgradeHelper.changeQuickRedirect, false, 12851,
                new Class[]{VipolsAskEditor.UpGrade.class}, Void.TYPE).isSupported
                && upGrade != null && upGrade.type != 0) {
            Activity upgradeActivity = upgradeHelper.activity;
            if (!PatchProxy.proxy(new Object[]{upGrade}, upgradeHelper, VipUpgradeHelper.changeQuickRedirect, false, 12852,
                    new Class[]{VipolsAskEditor.UpGrade.class}, Void.TYPE).isSupported) {
                View upgradeView = View.inflate(upgradeActivity, 2131493125, null);
                ImageView bannerView = upgradeView.findViewById(2131298603);
                WindowManager windowManager = (WindowManager) upgradeActivity.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
                // The banner spans the screen width less 32 dp and keeps a 328:94 shape. At 1080
                // px wide and 3 px per dp, that is 984 px by 984*94/328 = 282 px, with integer
                // division.
                layoutParams.width = widthPixels - SafeScreenUtil.dp2px(32.0F);
                layoutParams.height = (widthPixels - SafeScreenUtil.dp2px(32.0F)) * 94 / 328;
                bannerView.setLayoutParams(layoutParams);
                Button upgradeButton = upgradeView.findViewById(2131296916);
                Button laterButton = upgradeView.findViewById(2131296917);
                Button okButton = upgradeView.findViewById(2131296915);
                TextView contentText1 = upgradeView.findViewById(2131302284);
                TextView contentText2 = upgradeView.findViewById(2131302285);
                ImageView contentImage1 = upgradeView.findViewById(2131298601);
                ImageView contentImage2 = upgradeView.findViewById(2131298602);
                ImageView contentImage3 = upgradeView.findViewById(2131298600);
                upgradeHelper.showTips(upGrade.content, contentImage1, contentImage2, contentText1, contentText2, contentImage3, upGrade.contentFocus);
                int type = upGrade.type;
                if (type == 1) {
                    StatisticsLogger.logEvent("VIP_N11_1_1");
                    upgradeButton.setVisibility(View.VISIBLE);
                    laterButton.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.GONE);
                } else if (type == 2) {
                    StatisticsLogger.logEvent("VIP_N11_6_1");
                    upgradeButton.setVisibility(View.GONE);
                    laterButton.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                }
                // All three buttons get listeners whatever their visibility, so the type only
                // decides which ones the user can reach.
                okButton.setOnClickListener(new RefreshClickListener(upgradeHelper));
                upgradeButton.setOnClickListener(new UpgradeDialogClickListener(upgradeHelper, upGrade));
                laterButton.setOnClickListener(new PopupClickListener(upgradeHelper));
                ViewDialogBuilder dialogBuilder = upgradeHelper.dialog.viewDialog(upgradeActivity);
                dialogBuilder.style = 0;
                dialogBuilder.setMargins(0, 0, 0);
                dialogBuilder.title = "VIP\u95ee\u7b54\u670d\u52a1\u5347\u7ea7";
                dialogBuilder.showTitle = true;
                dialogBuilder.view = upgradeView;
                // Neither back nor an outside touch can dismiss the dialog. Key events instead
                // reach the BackKeyListener set on the shown dialog, and the close control uses
                // ClosePopupListener.
                dialogBuilder.cancelable = false;
                dialogBuilder.canceledOnTouchOutside = false;
                dialogBuilder.closeListener = new ClosePopupListener(upgradeHelper);
                dialogBuilder.show().setOnKeyListener(new BackKeyListener(upgradeHelper));
            }
        }

        if (!PatchProxy.proxy(new Object[]{response}, fragment, VipQuestionArticleEditFragment.changeQuickRedirect,
                false, 12711, new Class[]{VipolsAskEditor.class}, Void.TYPE).isSupported) {
            VipolsAskEditor.FreeAsk freeAsk = response.freeAsk;
            if (freeAsk != null) {
                // The notice needs isShow 1 and non-empty text, but the badge update below runs
                // whenever freeAsk exists, whatever isShow says.
                if (freeAsk.isShow == 1 && !TextUtils.isEmpty(freeAsk.text)) {
                    PatchRedirectHolder freeAskHelper = fragment.cameraHelper;
                    FragmentActivity freeAskActivity = fragment.getActivity();
                    String text = response.freeAsk.text;
                    String tid = fragment.questionTid;
                    String xm = "" + fragment.hasVipBadge();
                    if (!PatchProxy.proxy(new Object[]{freeAskActivity, text, tid, xm, loadingHelper}, freeAskHelper,
                            PatchRedirectHolder.changeQuickRedirect, false, 12813,
                            new Class[]{Activity.class, String.class, String.class, String.class, DialogFactory.class},
                            Void.TYPE).isSupported) {
                        ConfirmDialogBuilder builder = loadingHelper.messageDialog(freeAskActivity);
                        builder.message2 = text;
                        builder.footer = "\u77e5\u9053\u4e86";
                        // The click listener receives tid, the badge flag text and the dialog
                        // helper; the dialog cannot be cancelled, and its cancel listener is
                        // DismissOnCancelListener.
                        ConfirmDialogBuilder clickBuilder = builder.setListener(new StatLogClickListener(tid, xm, loadingHelper));
                        clickBuilder.cancelable = false;
                        clickBuilder.cancelListener = new DismissOnCancelListener(loadingHelper);
                        clickBuilder.show();
                    }
                }
                // An icon of 0 hides the badge; any other value shows it and logs the badge event
                // with tid.
                if (response.freeAsk.icon == 0) {
                    fragment.vipBadge.setVisibility(View.GONE);
                } else {
                    fragment.vipBadge.setVisibility(View.VISIBLE);
                    StatisticsLogger.logEvent("VIP_N4_4_1", "tid", fragment.questionTid, "XM", "" + fragment.hasVipBadge());
                }
            }
        }

        PatchRedirectHolder coverHelper = fragment.cameraHelper;
        FragmentActivity activity = fragment.getActivity();
        // Unlike the earlier steps, a supported proxy here ends the whole handler; the cover
        // dialog is the last step, so nothing else is skipped.
        if (PatchProxy.proxy(new Object[]{activity, response, loadingHelper}, coverHelper, PatchRedirectHolder.changeQuickRedirect, false, 12812,
                new Class[]{Activity.class, VipolsAskEditor.class, DialogFactory.class}, Void.TYPE).isSupported) {
            return;
        }
        VipolsAskEditor.Cover cover = response.cover;
        // A cover dialog needs a cover, vipStatus 1 and coverStatus 1; for example, vipStatus 0 or
        // coverStatus 0 shows nothing.
        if (cover != null && response.vipStatus == 1L) {
            String coverTitle = cover.coverTitle;
            String coverContent = cover.coverContent;
            if (cover.coverStatus == 1L) {
                // coverType 1 gives a single-button dialog that cannot be cancelled, and the
                // handler returns at once. Any other type gets the two-button dialog below, whose
                // listener also receives the dialog helper.
                if (cover.coverType == 1L) {
                    ConfirmDialogBuilder builder = loadingHelper.messageDialog(activity);
                    builder.title = coverTitle;
                    builder.message2 = coverContent;
                    builder.footer = "\u77e5\u9053\u4e86";
                    ConfirmDialogBuilder clickBuilder = builder.setListener(new ActivityFinishOnRightClickListener(activity));
                    clickBuilder.cancelable = false;
                    clickBuilder.cancelListener = new ActivityFinishOnCancelListener(activity);
                    clickBuilder.show();
                    return;
                }
                ConfirmDialogBuilder builder = loadingHelper.messageDialog(activity);
                builder.title = coverTitle;
                builder.message2 = coverContent;
                builder.message = "\u8fd4\u56de";
                builder.footer = "\u7ee7\u7eed\u63d0\u95ee";
                builder.setListener(new ActivityFinishOrDismissClickListener(activity, loadingHelper)).show();
            }
        }
    }
}
