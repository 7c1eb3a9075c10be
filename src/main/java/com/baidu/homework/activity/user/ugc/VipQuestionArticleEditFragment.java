package com.baidu.homework.activity.user.ugc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.TextHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.ugc.vip_question.ChooseListFilter;
import com.baidu.homework.activity.user.ugc.vip_question.ChooseState;
import com.baidu.homework.activity.user.ugc.vip_question.CourseMapStore;
import com.baidu.homework.activity.user.ugc.vip_question.CourseSelectListener;
import com.baidu.homework.activity.user.ugc.vip_question.GradeCourseRepository;
import com.baidu.homework.activity.user.ugc.vip_question.GradeSelectListener;
import com.baidu.homework.activity.user.ugc.vip_question.VipChooseItemView;
import com.baidu.homework.activity.user.ugc.vip_question.helper.VipQuestionUGCHelper$2;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.VipolsAskEditor;
import com.baidu.homework.common.net.model.v1.Vipolsuserpoint;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.google.android.exoplayer2.EditTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.RoundRecyclingImageView;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.gson.GsonUtils;

import app.article.ArticleItem;
import app.article.GradeSpinnerHandler;
import app.article.GradeSubjectClickListener;
import app.article.AskEditorErrorListener;
import app.article.AskEditorResponseListener;
import app.article.TextColorWatcher;
import app.article.UserPointErrorListener;
import app.article.UserPointResponseListener;
import app.article.VipQuestionClickListener;
import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import app.drawable.DrawableUtil;
import app.stat2.StatisticsLogger;
import app.usergrade.GradeCatalog;
import app.util2.ToastUtils2;
import bitmaps.BitmapUtils2;
import imageloader.ImageRequestOptions;
import picker.MatisseUtil;
import stats.LoginManager;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;
import vip.ask.ui.PatchRedirectHolder;
import vip.ask.ui.PictureUploadTask;
import vip.ask.ui.VipQuestionPublisher;
import vip.ask.ui.VipUpgradeHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick handles every view that initView registers with this fragment as listener, branching
 * on the view id.
 */
public class VipQuestionArticleEditFragment extends ArticleEditBaseFragment
        implements View.OnClickListener {

    /**
     * Passed with every PatchProxy.proxy call made for this class's own methods; each call also
     * carries its own number and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RelativeLayout lengthHintLayout;
    public TextView countText;
    public TextView lengthText;
    public TextView limitText;
    public TextView tipText;
    public TextView chooseLabel;
    public Button submitButton;
    public View contentView;

    public RelativeLayout noQuestionLayout;
    public LinearLayout questionLayout;
    public EditText contentEdit;
    /**
     * 0 means no grade chosen yet; while this or selectedSubject is 0, publish stops and opens the
     * grade and subject sheet instead.
     */
    public int selectedGrade = 0;
    public int selectedSubject = 0;
    /**
     * Built in initView before the other helpers; publish copies the ask parameters onto it, and
     * its presenter field is the dialog factory used for the exit and confirm dialogs.
     */
    public VipQuestionPublisher presenter;
    public PatchRedirectHolder cameraHelper;
    public VipUpgradeHelper photoHelper;
    public GradeCourseRepository itemPicker;
    /**
     * Read from the VIP_QUESTION_TID argument; sent in the ask-editor request, in the publish call
     * and in several statistics events.
     */
    public String questionTid;
    public int hasQa;
    public String comeFrom;
    public SoftInputFrameLayout softInputLayout;
    public RelativeLayout titleLayout;

    public ImageView photoDeleteIcon;
    public ImageView photoPlaceholder;
    public RoundRecyclingImageView photoImage;
    public RoundRecyclingImageView questionImage;

    /**
     * Null when no photo is attached. It is set by the camera result, a restored draft, or onStart
     * from questionPid, and cleared by the delete icon or when the VIP dialog is closed.
     */
    public String photoFilePath = null;
    /**
     * Set on the first onCreateView so later calls can return the same contentView instead of
     * inflating again.
     */
    public boolean viewCreated;

    /**
     * From the ASK_TYPE argument; 0 makes the logged ask mode 0, and only value 1 together with
     * point info type 1 shows the points checkbox.
     */
    public int askType;
    public int freeAsk;

    // 问题PID
    public String questionPid;

    /**
     * Points the current ask costs. It equals basePoints or compositionPoints depending on
     * usePoints, and is 0 when no point info exists for the chosen grade and subject.
     */
    public int currentPoints;
    public String pointCostText;
    /**
     * Cost read from the VIP_POINT_INFO_POINT entry; put back into currentPoints whenever the
     * checkbox is turned off.
     */
    public int basePoints;
    /**
     * Cost read from VIP_POINT_COMPOSITION; used while usePoints is true.
     */
    public int compositionPoints;
    /**
     * Flipped by each click on the points checkbox and sent to the publisher as 1 or 0.
     */
    public boolean usePoints;
    public CheckBox pointCheckBox;
    public RelativeLayout bottomLayout;
    public ImageView vipBadge;
    /** The ask editor's guide: its title and up to three lines (AskEditorResponseListener fills them). */
    public View guideLayout;
    public TextView guideTitle;
    public TextView guideLine1;
    public TextView guideLine2;
    public TextView guideLine3;
    public TextView discountText;
    public LinearLayout tagLayout;
    public TextView extraText;
    /**
     * Balance compared with currentPoints; a cost equal to the balance still counts as enough.
     */
    public int availablePoints;
    public String comCostText;
    /**
     * Text shown by refreshCostView; it tracks pointCostText or comCostText in the same way
     * currentPoints tracks the two costs.
     */
    public String displayCostText;
    public TextView pointsText;
    public TextView availableText;
    /**
     * Empty CourseMapStore made in initView; for each grade it holds a list of subject id to
     * point-info map pairs, which loadPointInfo scans.
     */
    public CourseMapStore pointInfoCache;
    public TextView costText;
    public TextView iconTextView;
    /**
     * Kept as a field so the dialog's close button listener can dismiss it.
     */
    public Dialog askDialog;
    public String extData;

    /**
     * Starts as a default instance, so reads such as abTest in getAbTestTag see its default values
     * until its fields are filled.
     */
    public VipolsAskEditor askEditor = new VipolsAskEditor();

    /**
     * Shows the waiting dialog during requests and builds the grade and subject bottom sheet;
     * initView also hands it to photoHelper.
     */
    public final DialogFactory loadingHelper = new DialogFactory();

    //用来避免重复弹框
    public boolean hasShownVipDialog = false;

    public boolean unusedFlag = false;

    /**
     * Asks before leaving the editor. With both text and photo path empty it clears the stored
     * draft and finishes the activity at once. Otherwise it shows a two-button dialog: one button
     * clears the draft, the other saves it, and both then finish the activity.
     */
    public final void confirmExit() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12735, new Class[]{}, void.class).isSupported) return;
        //判断问题输入框,图片是否为空
        String text = contentEdit.getText().toString();
        String path = photoFilePath;
        // The emptiness check goes through the presenter's redirect first; the inline branches
        // below compute the answer when no redirect applies.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, path}, presenter, VipQuestionPublisher.changeQuickRedirect, false, 12824,
                new Class[]{String.class, String.class}, boolean.class);
        boolean isEmpty;
        if (result.isSupported) {
            isEmpty = (Boolean) result.result;
        } else if (TextUtils.isEmpty(text) && TextUtils.isEmpty(path)) {
            // Clearing here stops initHelper from restoring an older draft the next time the
            // screen opens.
            PreferenceHelper.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, "");
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            presenter.setupEditText(contentEdit);
            getActivity().finish();
            return;
        }
        ToastUtil.DialogButtonListener listener = new ToastUtil.DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
                // Discard path: closes the presenter's dialog and clears the stored draft before
                // finishing.
                if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12741, new Class[]{}, void.class).isSupported) return;
                if (!PatchProxy.proxy(new Object[0], presenter, VipQuestionPublisher.changeQuickRedirect, false, 12832, new Class[0], void.class).isSupported) {
                    DialogFactory dialogFactory = presenter.presenter;
                    if (dialogFactory != null) {
                        dialogFactory.dismissDialog();
                    }
                }
                if (!PatchProxy.proxy(new Object[0], presenter, VipQuestionPublisher.changeQuickRedirect, false, 12838, new Class[0], void.class).isSupported) {
                    PreferenceHelper.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, "");
                }
                presenter.setupEditText(contentEdit);
                getActivity().finish();
            }

            @Override
            public void OnRightButtonClick() {
                // Save path. When questionPid is set nothing is written, because the attached
                // picture then comes from questionPid in onStart rather than from a draft.
                if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12742, new Class[]{}, void.class).isSupported) return;
                if (!TextUtils.isEmpty(questionPid)) {
                    getActivity().finish();
                    return;
                }
                //保存数据草稿
                String saveText = contentEdit.getText().toString();
                String savePath = photoFilePath;
                if (!PatchProxy.proxy(new Object[]{saveText, savePath}, presenter, VipQuestionPublisher.changeQuickRedirect, false, 12825,
                        new Class[]{String.class, String.class}, void.class).isSupported) {
                    // Type 0 holds the text and type 2 the photo path, the same codes initHelper
                    // reads back; the photo item is left out when no photo is attached.
                    ArrayList<ArticleItem> items = new ArrayList<>();
                    items.add(new ArticleItem(0, saveText));
                    if (savePath != null) {
                        items.add(new ArticleItem(2, savePath));
                    }
                    // A serialization failure is only printed, so the activity still finishes but
                    // no draft is stored.
                    try {
                        String json = GsonUtils.toJson(items);
                        PreferenceHelper.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!PatchProxy.proxy(new Object[0], presenter, VipQuestionPublisher.changeQuickRedirect, false, 12832, new Class[0], void.class).isSupported) {
                    DialogFactory dialogFactory = presenter.presenter;
                    if (dialogFactory != null) {
                        dialogFactory.dismissDialog();
                    }
                }
                presenter.setupEditText(contentEdit);
                getActivity().finish();
            }
        };
        // Builds the save-draft prompt on the presenter's dialog factory with the listener above
        // and marks it cancelable.
        if (!PatchProxy.proxy(new Object[]{"提示", "是否保存草稿", "不保存", "保存", listener, new Byte((byte) 1)}, presenter,
                VipQuestionPublisher.changeQuickRedirect, false, 12823,
                new Class[]{String.class, String.class, String.class, String.class, ToastUtil.DialogButtonListener.class, boolean.class},
                void.class).isSupported) {
            ConfirmDialogBuilder builder = presenter.presenter.messageDialog(presenter.activity);
            builder.title = "提示";
            builder.message2 = "是否保存草稿";
            builder.message = "不保存";
            builder.footer = "保存";
            ConfirmDialogBuilder listenerBuilder = builder.setListener(listener);
            listenerBuilder.cancelable = true;
            listenerBuilder.show();
        }
    }

    /**
     * Maps askEditor.abTest to the tag logged as VIP_searchMASK_from: 1 gives "ask1", 2 gives
     * "ask2", and any other value gives an empty string.
     */
    public final String getAbTestTag() {
        String  abTag = "";
        if(askEditor.abTest == 1){
            abTag = "ask1";
        } else if(askEditor.abTest == 2){
            abTag = "ask2";
        }
        return abTag;
    }

    /**
     * Returns 1 when the VIP badge is visible and 0 otherwise; publish logs this under the XM key.
     */
    public final int hasVipBadge() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12733, new Class[]{}, int.class);
        if(result.isSupported){
            return (Integer) result.result;
        }
        return vipBadge.getVisibility() == View.VISIBLE ? 1 : 0;
    }

    /**
     * Labelled by refreshPointsText; its click goes to publish or to the top-up page using the
     * same currentPoints > availablePoints test.
     */
    public TextView actionButton;

    /**
     * Balance check. With currentPoints 5 and availablePoints 3, the button gets the top-up label
     * and the hint says points are short. With 3 and 3, the button gets the publish label and the
     * hint reads "3点可用", since an equal balance counts as enough.
     */
    public final void refreshPointsText() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12714, new Class[]{}, void.class).isSupported) return;
        pointsText.setText(currentPoints + "");
        if (currentPoints > availablePoints) {
            actionButton.setText("去充值");
            availableText.setText("可用点数不足");
        } else {
            actionButton.setText("发布提问");
            availableText.setText(availablePoints + "点可用");
        }
    }

    @SuppressWarnings("unchecked")
    public final void loadPointInfo() {
        // Looks up point info for the chosen grade and subject, then refreshes both point views.
        // The lookup scans the grade's list for the first pair whose key equals selectedSubject;
        // with no grade list or no match, currentPoints becomes 0 and the other point fields keep
        // their earlier values.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12713, new Class[]{}, void.class).isSupported) return;
        CourseMapStore store = pointInfoCache;
        int grade = selectedGrade;
        int subject = selectedSubject;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{grade, subject}, store, CourseMapStore.changeQuickRedirect, false, 12798,
                new Class[]{int.class, int.class}, HashMap.class);
        HashMap<String, String> pointInfo = null;
        if (result.isSupported) {
            pointInfo = (HashMap<String, String>) result.result;
        } else if (store.getCourseMaps(grade) != null) {
            List<KeyValuePair<Integer, HashMap<String, String>>> list = store.getCourseMaps(grade);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).key.intValue() == subject) {
                    pointInfo = list.get(i).value;
                    break;
                }
            }
        }
        if (pointInfo != null) {
            basePoints = NumberParseUtils.parseInt(pointInfo.get("VIP_POINT_INFO_POINT"));
            compositionPoints = NumberParseUtils.parseInt(pointInfo.get("VIP_POINT_COMPOSITION"));
            pointCostText = pointInfo.get("VIP_POINT_INFO_COST_TEXT");
            comCostText = pointInfo.get("VIP_POINT_INFO_COM_COST_TEXT");
            // Each lookup starts from the base cost; the composition cost applies only after a
            // checkbox click, and both branches below leave the box unchecked.
            currentPoints = basePoints;
            displayCostText = pointCostText;

            int type = NumberParseUtils.parseInt(pointInfo.get("VIP_POINT_INFO_TYPE"));
            // The checkbox and discount text appear only when the info type is 1 and askType is 1;
            // for example, type 1 with askType 0 hides both.
            if (type == 1 && askType == 1) {
                pointCheckBox.setVisibility(View.VISIBLE);
                pointCheckBox.setChecked(false);
                discountText.setVisibility(View.VISIBLE);
            } else {
                pointCheckBox.setVisibility(View.GONE);
                discountText.setVisibility(View.GONE);
                pointCheckBox.setChecked(false);
            }
        } else {
            // With a cost of 0, refreshPointsText shows the publish label unless availablePoints
            // is negative.
            currentPoints = 0;
        }
        refreshPointsText();
        refreshCostView();
    }

    public final void refreshCostView() {
        // The cost text is visible only when displayCostText is non-empty. The card's icon text
        // replaces the available-points hint only when that icon text is non-empty and the cost
        // text is visible; an empty displayCostText therefore hides both cost and icon text and
        // brings the hint back.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12715, new Class[]{}, void.class).isSupported) return;
        if (!TextUtils.isEmpty(displayCostText)) {
            costText.setVisibility(View.VISIBLE);
            costText.setText(displayCostText);
        } else {
            costText.setVisibility(View.GONE);
        }

        String iconText = askEditor.askCard.iconText;
        if (!TextUtils.isEmpty(iconText) && costText.getVisibility() == View.VISIBLE) {
            iconTextView.setVisibility(View.VISIBLE);
            iconTextView.setText(iconText);
            availableText.setVisibility(View.GONE);
        } else {
            iconTextView.setVisibility(View.GONE);
            availableText.setVisibility(View.VISIBLE);
        }
    }

    public final void showVipDialog() {
        // Shows the full-width VIP offer dialog that publish opens once. It logs VIP_C8_0_1 and
        // fills eight fixed icon slots. Both the close button and cancelling clear the text and
        // photo before calling confirmExit, so when no redirect applies that call finds empty
        // input, clears the draft and finishes the activity.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12718, new Class[]{}, void.class).isSupported) {
            return;
        }
        String testTag = getAbTestTag();
        StatisticsLogger.logEvent("VIP_C8_0_1", "VIP_STATUS", "" + LoginManager.getInstance().getVipStatus(),
                "VIP_searchMASK_from", testTag,
                "tid", questionTid,
                "extData", extData);
        askDialog = new Dialog(getActivity(), R.style.new_upgrade_dialog_theme);
        final View content = View.inflate(getActivity(), R.layout.dialog_ugc_ask_split_payment, null);
        ImageView imClose = content.findViewById(R.id.new_vip_ask_dialog_close);
        TextView link = content.findViewById(R.id.split_payment_dialog_link);
        TextView btnTips = content.findViewById(R.id.split_payment_dialog_button_tips);
        TextView tvTitle = content.findViewById(R.id.split_payment_dialog_title);
        TextView askUserNum = content.findViewById(R.id.split_payment_dialog_ask_count);
        LinearLayout bottomContainer = content.findViewById(R.id.split_payment_dialog_bottom_container);
        imClose.setImageDrawable(DrawableUtil.getDrawable(getActivity(), R.drawable.answer_center_ovipclose));

        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12744, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (askDialog != null) {
                    askDialog.dismiss();
                }
                contentEdit.setText("");
                photoFilePath = null;
                confirmExit();
            }
        });
        // Touching outside cancels the dialog, which runs the cancel listener set at the end, so
        // it also ends the screen.
        askDialog.setCanceledOnTouchOutside(true);
        askDialog.setCancelable(true);


        View sptmItem1 = content.findViewById(R.id.split_payment_dialog_item_1);
        View sptmItem2 = content.findViewById(R.id.split_payment_dialog_item_2);
        View sptmItem3 = content.findViewById(R.id.split_payment_dialog_item_3);
        View sptmItem4 = content.findViewById(R.id.split_payment_dialog_item_4);
        View sptmItem5 = content.findViewById(R.id.split_payment_dialog_item_5);
        View sptmItem6 = content.findViewById(R.id.split_payment_dialog_item_6);
        View sptmItem7 = content.findViewById(R.id.split_payment_dialog_item_7);
        View sptmItem8 = content.findViewById(R.id.split_payment_dialog_item_8);

        ImageView sptmImage1 = content.findViewById(R.id.split_payment_dialog_image_1);
        ImageView sptmImage2 = content.findViewById(R.id.split_payment_dialog_image_2);
        ImageView sptmImage3 = content.findViewById(R.id.split_payment_dialog_image_3);
        ImageView sptmImage4 = content.findViewById(R.id.split_payment_dialog_image_4);
        ImageView sptmImage5 = content.findViewById(R.id.split_payment_dialog_image_5);
        ImageView sptmImage6 = content.findViewById(R.id.split_payment_dialog_image_6);
        ImageView sptmImage7 = content.findViewById(R.id.split_payment_dialog_image_7);
        ImageView sptmImage8 = content.findViewById(R.id.split_payment_dialog_image_8);

        TextView sptmItemTips1 = content.findViewById(R.id.split_payment_dialog_tips_1);
        TextView sptmItemTips2 = content.findViewById(R.id.split_payment_dialog_tips_2);
        TextView sptmItemTips3 = content.findViewById(R.id.split_payment_dialog_tips_3);
        TextView sptmItemTips4 = content.findViewById(R.id.split_payment_dialog_tips_4);
        TextView sptmItemTips5 = content.findViewById(R.id.split_payment_dialog_tips_5);
        TextView sptmItemTips6 = content.findViewById(R.id.split_payment_dialog_tips_6);
        TextView sptmItemTips7 = content.findViewById(R.id.split_payment_dialog_tips_7);
        TextView sptmItemTips8 = content.findViewById(R.id.split_payment_dialog_tips_8);
        // Parallel arrays: index i of each array is the container, label and icon of the same
        // slot, in layout order.
        View[] itemContainerArr = {sptmItem1, sptmItem2, sptmItem3, sptmItem4, sptmItem5, sptmItem6, sptmItem7, sptmItem8};
        TextView[] itemTipTextArr = {sptmItemTips1, sptmItemTips2, sptmItemTips3, sptmItemTips4, sptmItemTips5, sptmItemTips6, sptmItemTips7, sptmItemTips8};
        ImageView[] imageArr = {sptmImage1, sptmImage2, sptmImage3, sptmImage4, sptmImage5, sptmImage6, sptmImage7, sptmImage8};

        // Grades 11 to 16 and kindergarten grades get different built-in icons and labels for
        // slots 4 and 6. These defaults are seen only when iconList is empty, since a non-empty
        // list fills or hides every slot below.
        int grade = GradeHelper.getCurrentGrade();
        if( grade <= 16
                && grade >= 11
                || GradeCatalog.isKindergartenGrade(grade)) {
            sptmImage4.setImageDrawable(getResources().getDrawable(R.drawable.vip_ask_dialog_icon_topic_sorting));
            sptmItemTips4.setText("考点大招");

            sptmImage6.setImageDrawable(getResources().getDrawable(R.drawable.vip_ask_dialog_icon_topic_reading));
            sptmItemTips6.setText("作文精讲");
        } else {
            sptmImage4.setImageDrawable(getResources().getDrawable(R.drawable.vip_ask_dialog_icon_commitment));
            sptmImage6.setImageDrawable(getResources().getDrawable(R.drawable.vip_ask_dialog_icon_honor));
            sptmItemTips6.setText("尊贵标识");
            sptmItemTips4.setText("专属读书");
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On screens at least 720 pixels wide, the bottom container gets a 28dp bottom margin and
        // every icon becomes 45 by 45dp.
        if (dm.widthPixels >= 720) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
            lp.bottomMargin = DisplayUtils.dpToPx(28.0F);
            for (ImageView imageView : imageArr) {
                ViewGroup.LayoutParams temp = imageView.getLayoutParams();
                temp.width = DisplayUtils.dpToPx(45.0F);
                temp.height = DisplayUtils.dpToPx(45.0F);
            }
        }
        // With a non-empty iconList, slot i shows item i when that item exists and has an icon. A
        // null item, an item with an empty icon, and every slot past the list are made INVISIBLE,
        // so the grid keeps its spacing. For example, 5 items fill slots 1 to 5 and hide 6 to 8;
        // items past the eighth are never shown.
        int showCount = askEditor.iconList.size();
        if (showCount > 0) {
            for (int i = 0; i < itemContainerArr.length; i++) {
                View itemContainer = itemContainerArr[i];
                TextView itemTip = itemTipTextArr[i];
                ImageView imageView = imageArr[i];
                if (i < showCount) {
                    VipolsAskEditor.IconListItem item =  askEditor.iconList.get(i);
                    if (item == null || TextUtils.isEmpty(item.icon)) {
                        itemContainer.setVisibility(View.INVISIBLE);
                        continue;
                    }
                    itemContainer.setVisibility(View.VISIBLE);
                    itemTip.setText(item.title);
                    ImageRequestOptions options = ImageRequestOptions.create();
                    options.url = item.icon;
                    options.loadInto(imageView);
                } else {
                    itemContainer.setVisibility(View.INVISIBLE);
                }
            }
        }

        // The title and user-count texts replace the layout's defaults only when non-empty.
        if (!TextUtils.isEmpty(askEditor.title)) {
            tvTitle.setText(askEditor.title);
        }

        if (!TextUtils.isEmpty(askEditor.askUserNumText)) {
            askUserNum.setText(askEditor.askUserNumText);
        }
        final String tip = askEditor.buttonTipsText;
        btnTips.setText(tip);
        btnTips.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);

        // The buy link logs VIP_C8_1_2 and opens askEditor.url with request code 1009;
        // onActivityResult reloads the user's points when that page returns.
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12745, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                //购买点击打点
                String clickTag = getAbTestTag();
                StatisticsLogger.logEvent("VIP_C8_1_2",
                        "VIP_STATUS", "" + LoginManager.getInstance().getVipStatus(),
                        "VIP_searchMASK_from", clickTag,
                        "tid", questionTid,
                        "source", presenter.checkFlag(questionPid),
                        "extData", extData);
                startActivityForResult(ZybWebActivity.createIntent(getActivity(), askEditor.url), 1009);
            }
        });

        // Showing is skipped while the activity is finishing. The window is anchored top-left at
        // full width with no decor padding, and the content view is attached after show.
        if (!getActivity().isFinishing()) {
            askDialog.show();
            Window window = askDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            askDialog.setContentView(content);
        }
        // Registered even when the dialog was not shown.
        askDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12746, new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                contentEdit.setText("");
                photoFilePath = null;
                confirmExit();
            }
        });
    }
    /**
     * 统计打点
     */
    public final void trackAskStat() {
        // Logs VIP_N4_3_2 before the top-up page opens. VIPask_newmode is 0 when askType is 0;
        // otherwise it is 2 when the cost exceeds the balance and 1 when it does not. For example,
        // askType 1, currentPoints 8 and availablePoints 5 give "2". The grade/subject value is 1
        // only when both selectedGrade and selectedSubject are nonzero.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12729, new Class[]{}, void.class).isSupported) return;
        String testTag = getAbTestTag();
        int lackGradeSub = selectedSubject != 0 && selectedGrade != 0 ? 1 : 0;
        String vipStatus = "" + LoginManager.getInstance().getVipStatus();
        StatisticsLogger.logEvent("VIP_N4_3_2", "VIP_STATUS", vipStatus, "VIP_searchMASK_from", testTag, "VIPask_lack_grade/subject", lackGradeSub + "", "VIPask_publish", presenter.getPublishSwitch(), "comeFrom", comeFrom,
                "VIPask_newmode", (askType == 0 ? 0 : (currentPoints > availablePoints ? 2 : 1)) + "");
    }
    /**
     * 提问
     */
    public final void publish() {
        // Runs when the ask button is tapped with enough points. After two statistics events it
        // passes through gates in order: the one-time VIP dialog, then the grade and subject
        // choice, then the input checks. Only then does it show the confirm dialog, whose listener
        // is a PictureUploadTask given the tid, text, subject, grade and photo path.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12734, new Class[]{}, void.class).isSupported) return;
        StatisticsLogger.logEvent("VIPASK_PUBLISHBTN_CLICK"); //问题发布打点

        String testTag = getAbTestTag();
        int lackGradeSub = selectedSubject != 0 && selectedGrade != 0 ? 1 : 0;
        String vipStatus = "" + LoginManager.getInstance().getVipStatus();

        String askMode = (askType == 0 ? 0 : (currentPoints > availablePoints ? 2 : 1)) + "";

        StatisticsLogger.logEvent("VIP_N4_1_2", "VIP_STATUS", vipStatus, "VIP_searchMASK_from", testTag, "VIPask_lack_grade/subject", lackGradeSub + "", "VIPask_publish", presenter.getPublishSwitch(), "comeFrom", comeFrom,
                "VIPask_newmode", askMode, "tid", questionTid,
                "XM", "" + hasVipBadge(), "source", presenter.checkFlag(questionPid), "extData", extData);

        //首次提问弹出分单支付框
        if(askEditor.abTest == 2 && !hasShownVipDialog && askEditor.vipStatus != 1){
            // In test group 2, the first tap by a user whose askEditor.vipStatus is not 1 shows
            // the VIP dialog instead of publishing; the flag makes later taps skip this branch.
            hasShownVipDialog = true;
            showVipDialog();
            return;
        }

        // Either value being 0 opens the chooser with grade -1 and source 100, which starts the
        // grade row at 0; publishing waits for another tap.
        if (selectedSubject == 0 || selectedGrade == 0) {
            presenter.setupEditText(contentEdit);
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12730, new Class[]{}, void.class).isSupported) {
                showChooseDialog(-1,100);
            }
            return;
        }

        String content = "";
        if (!contentEdit.hasSelection()) {
            content = contentEdit.getHint().toString();
        }
        // Without questionPid, the text comes from the edit field through TextHelper.b when
        // EditTextUtils.c returns false. With a questionPid, a fixed request for the answer and
        // explanation is sent instead.
        if (TextUtils.isEmpty(questionPid)) {
            if (!EditTextUtils.c(contentEdit)) {
                content = TextHelper.b(contentEdit);
            }
        } else {
            // 有问题PID时使用固定描述
            content = "求本题答案和解答，谢谢";
        }

        // 检查输入
        if (PreferenceHelper.getBoolean(CommonPreference.KEY_VIP_QUESTION_PUBLISH_SWITCH)) {
            if (TextUtils.isEmpty(questionPid) && TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                ToastUtils2.showToast("输入文字内容后才能发布哦");
                return;
            }
        }

        presenter.setupEditText(contentEdit);
        String tid = questionTid;
        int subject = selectedSubject;
        int grade = selectedGrade;
        String path = photoFilePath;
        int usePointsFlag = usePoints ? 1 : 0;
        // With no redirect, the ask parameters are copied onto the publisher, an empty description
        // stops with a toast, and the confirm dialog is shown. questionPid goes into
        // presenter.picturePath, while the photo path travels separately in PictureUploadTask.
        if (!PatchProxy.proxy(new Object[]{tid, content, subject, grade, path, askType, usePointsFlag, freeAsk, questionPid, extData, comeFrom},
                presenter, VipQuestionPublisher.changeQuickRedirect, false, 12822,
                new Class[]{String.class, String.class, int.class, int.class, String.class, int.class, int.class, int.class, String.class, String.class, String.class},
                void.class).isSupported) {
            presenter.askType = askType;
            presenter.source = usePointsFlag;
            presenter.extraKind = freeAsk;
            presenter.picturePath = questionPid;
            presenter.extData = extData;
            presenter.comeFrom = comeFrom;
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("请输入具体问题");
                return;
            }
            ConfirmDialogBuilder builder = presenter.presenter.messageDialog(presenter.activity);
            builder.title = "提示";
            builder.message2 = "确认要提交问题吗？";
            builder.message = "取消";
            builder.footer = "确认";
            builder.setListener(new PictureUploadTask(presenter, tid, content, subject, grade, path)).show();
        }
    }

    /**
     * 展示年级科目选择弹窗
     */
    public final void showChooseDialog(int grade, int source) {
        // Opens a bottom sheet with a grade row and a subject row; the submit button starts
        // disabled, and its click goes to GradeSubjectClickListener with the shared ChooseState.
        // For the starting selection, grade -1 or 255 becomes grade 1 with course -1. Source 100
        // then forces grade 0, and source 99 uses the given grade when positive, else 0. For
        // example, the call (-1, 100) gives gradeId 0 and courseId -1.
        if(PatchProxy.proxy(new Object[]{grade, -1, source}, this, changeQuickRedirect, false, 12731, new Class[]{int.class, int.class, int.class}, void.class).isSupported) return;
        View contentView = View.inflate(getContext(), R.layout.dialog_content_splet, null);

        ImageView imClose = contentView.findViewById(R.id.choose_close);
        submitButton = contentView.findViewById(R.id.btn_publish);
        submitButton.setEnabled(false);
        ViewGroup list = contentView.findViewById(R.id.contet_dialog);

        imClose.setOnClickListener(new VipQuestionClickListener(this));
        Context context = getContext();
        final GradeSpinnerHandler callback = new GradeSpinnerHandler(this);
        final ChooseState chooseState =
                new ChooseState();
        chooseState.gradeId = -1;
        chooseState.courseId = -1;
        chooseState.callback = callback;
        GradeCourseRepository repository = new GradeCourseRepository(context);
        if (!PatchProxy.proxy(new Object[]{list, context, grade, -1, repository, 2131822403, source}, chooseState,
                ChooseState.changeQuickRedirect, false, 12794,
                new Class[]{ViewGroup.class, Context.class, int.class, int.class, GradeCourseRepository.class, int.class, int.class},
                void.class).isSupported) {
            int selectGrade;
            if (grade == -1) {
                selectGrade = chooseState.gradeId;
            } else {
                selectGrade = grade;
            }
            chooseState.gradeId = selectGrade;
            chooseState.courseId = chooseState.courseId;
            if (selectGrade == 255 || selectGrade == -1) {
                chooseState.gradeId = 1;
                chooseState.courseId = -1;
            }
            if (source == 100) {
                chooseState.gradeId = 0;
            }
            if (source == 99) {
                chooseState.gradeId = grade <= 0 || grade == -1 ? 0 : grade;
            }
            ChooseListFilter filter = new ChooseListFilter();
            filter.repository = repository;
            PatchProxyResult gradeResult = PatchProxy.proxy(new Object[]{context, new Byte((byte) 0), "年级", 102}, filter,
                    ChooseListFilter.changeQuickRedirect, false, 12778,
                    new Class[]{Context.class, boolean.class, String.class, int.class}, VipChooseItemView.class);
            VipChooseItemView gradeView;
            if (gradeResult.isSupported) {
                gradeView = (VipChooseItemView) gradeResult.result;
            } else {
                // The grade list comes from the repository with placeholder entries removed; if
                // removal throws, the error is printed and the list is used as it is.
                ArrayList gradeList = filter.repository.grades;
                try {
                    filter.removePlaceholder(gradeList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                gradeView = new VipChooseItemView(context);
                gradeView.init("年级", gradeList, 102);
            }
            int gradeId = chooseState.gradeId;
            PatchProxyResult subjectResult = PatchProxy.proxy(new Object[]{context, gradeId, new Byte((byte) 0), "学科", 103}, filter,
                    ChooseListFilter.changeQuickRedirect, false, 12779,
                    new Class[]{Context.class, int.class, boolean.class, String.class, int.class}, VipChooseItemView.class);
            VipChooseItemView subjectView;
            if (subjectResult.isSupported) {
                subjectView = (VipChooseItemView) subjectResult.result;
            } else {
                // The subject list is built for the starting gradeId; the GradeSelectListener
                // below is given the repository and the subject view along with the grade view.
                List<KeyValuePair<Integer, String>> subjectList = filter.repository.getCourses(gradeId);
                try {
                    filter.removePlaceholder(subjectList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subjectView = new VipChooseItemView(context);
                subjectView.init("学科", subjectList, 103);
            }
            list.addView(gradeView);
            list.addView(subjectView);
            gradeView.setOnChooseListener(new GradeSelectListener(chooseState, gradeView, repository, subjectView));
            subjectView.setOnChooseListener(new CourseSelectListener(chooseState, subjectView));
            // Starting selections are applied after both listeners are attached.
            gradeView.setSelectId(chooseState.gradeId);
            subjectView.setSelectId(chooseState.courseId);
        }
        Button publishButton = submitButton;
        if (!PatchProxy.proxy(new Object[]{chooseState, publishButton}, this, changeQuickRedirect, false, 12732,
                new Class[]{ChooseState.class, Button.class}, void.class).isSupported) {
            publishButton.setOnClickListener(new GradeSubjectClickListener(this, chooseState));
        }

        // The sheet is built with no margins, no padding and no close icon around the inflated
        // content.
        BottomSheetBuilder bottomSheetBuilder = loadingHelper.createBottomSheet(getActivity());
        bottomSheetBuilder.setMargins(0, 0, 0);
        bottomSheetBuilder.padding = 0;
        bottomSheetBuilder.contentView = contentView;
        bottomSheetBuilder.showClose = false;
        bottomSheetBuilder.build();
    }



    public final void showPhoto(String path) {
        // Shows the photo at path as a square thumbnail and swaps the placeholder for the image
        // and delete icon. The file is decoded scaled with a 1024 by 1024 bound, then
        // centre-cropped to a square of the shorter side. For example, 800x600 keeps a 600x600
        // square starting at x=100, and 600x800 keeps one starting at y=100. If decoding returns
        // null, the views still switch, showing whatever the image view held before.
        if(PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 12725, new Class[]{String.class}, void.class).isSupported) return;
        Bitmap bitmap = BitmapUtils2.decodeFileScaled(getContext(), path, 1024, 1024);
        if (bitmap != null) {
            // 居中裁剪为正方形
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, VipQuestionPublisher.changeQuickRedirect, true, 12833,
                    new Class[]{Bitmap.class}, Bitmap.class);
            Bitmap squared;
            if (result.isSupported) {
                squared = (Bitmap) result.result;
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int size;
                if (width >= height) {
                    size = height;
                } else {
                    size = width;
                }
                squared = height >= width ? Bitmap.createBitmap(bitmap, 0, (height - size) / 2, size, size, null, false)
                        : Bitmap.createBitmap(bitmap, (width - size) / 2, 0, size, size, null, false);
            }
            photoImage.setImageBitmap(squared);
        }
        photoImage.setVisibility(View.VISIBLE);
        photoDeleteIcon.setVisibility(View.VISIBLE);
        photoPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1009 (the buy link in the VIP dialog) and 1008 (the point top-up page)
        // both reload the user's points behind a waiting dialog. This happens whatever the result
        // code, but only while the activity is alive. Code 1000 is the camera: its file path
        // arrives under RESULT_DATA_FILE_PATH and is shown at once, and a result with no data
        // leaves the current photo unchanged.
        if(PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12726, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) return;
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1009 || requestCode == 1008){
            if(getActivity() != null && !getActivity().isFinishing() && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12727, new Class[0], void.class).isSupported) {
                FragmentActivity activity = getActivity();
                loadingHelper.showWaitingDialog(activity, "请稍后...");
                NetRequest.request(getActivity(), Vipolsuserpoint.Input.buildInput(),
                        new UserPointResponseListener(this),
                        new UserPointErrorListener(this));
            }
        } else if (requestCode == 1000) {
            if (null == data) return;
            photoFilePath = data.getStringExtra("RESULT_DATA_FILE_PATH");
            showPhoto(photoFilePath);
        }
    }

    @Override
    public final void onClick(View view) {
        // Dispatches clicks from the views registered in initView by their id.
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12728, new Class[]{View.class}, void.class).isSupported) return;
        switch (view.getId()) {
            case R.id.page_content:
                presenter.setupEditText(contentEdit);
                break;
            case R.id.camera_button:
            case R.id.vip_subit_photo_image_place_holder:
                // The camera button and the empty photo placeholder both open the camera with
                // request code 1000.
                Intent cameraIntent = new CameraIntentBuilder(getActivity())
                        .photoId(PhotoId.VIP_QUESTION_SUBMIT_CAMERA)
                        .build();
                CameraIntentLauncher.startActivityForResultWithTransition(getActivity(), cameraIntent, 1000);
                break;
            case R.id.click_ask_choose:
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12730, new Class[]{}, void.class).isSupported) {
                    return;
                }
                showChooseDialog(-1, 100);
                break;
            case R.id.vip_point_check: {
                // Switches between the base and composition cost and re-renders; setChecked then
                // forces the box to match usePoints after the CheckBox has toggled itself.
                usePoints = !usePoints;
                if (usePoints) {
                    currentPoints = compositionPoints;
                    displayCostText = comCostText;
                } else {
                    currentPoints = basePoints;
                    displayCostText = pointCostText;
                }
                refreshPointsText();
                refreshCostView();
                pointCheckBox.setChecked(usePoints);
                break;
            }
            case R.id.vip_ask_question_btn: {
                // Uses the same test as refreshPointsText, so the action matches the label. A cost
                // above the balance logs and opens the top-up page with code 1008; otherwise the
                // ask is published.
                if (currentPoints > availablePoints) {
                    trackAskStat();
                    startActivityForResult(ZybWebActivity.createIntent(getActivity(), askEditor.pointPayUrl), 1008);
                } else {
                    publish();
                }
                break;
            }
            // The available-points hint always opens the top-up page, even when the balance is
            // enough.
            case R.id.available_text: {
                trackAskStat();
                startActivityForResult(ZybWebActivity.createIntent(getActivity(), askEditor.pointPayUrl), 1008);
                break;
            }
            case R.id.vip_subit_photo_image_view: {
                //查看大图
                if (PatchProxy.proxy(new Object[]{photoFilePath}, presenter, VipQuestionPublisher.changeQuickRedirect, false, 12821,
                        new Class[]{String.class}, void.class).isSupported) {
                    break;
                }
                File file = new File(photoFilePath);
                Activity showActivity = presenter.activity;
                showActivity.startActivity(PhotoShowActivity.createShowIntent(showActivity, file.getAbsolutePath(), false));
                break;
            }
            case R.id.vip_subit_photo_delete_icon:
                // Removes the attachment: the path is cleared and the placeholder shown again, so
                // confirmExit and publish see no photo.
                photoFilePath = null;
                photoDeleteIcon.setVisibility(View.GONE);
                photoPlaceholder.setVisibility(View.VISIBLE);
                photoImage.setVisibility(View.GONE);
                break;
            case R.id.vip_subit_question_image_view:
                //查看大图
                startActivity(PhotoShowActivity.createShowIntent(getActivity(), StringUtils.getImageUrl(questionPid), false));
                getActivity().overridePendingTransition(R.anim.activity_fade_in, 0);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses contentView when it was already built and the fragment is not detached. It first
        // removes the view from its old parent, since a view can have only one parent. Otherwise
        // it inflates the layout and runs initData.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12707,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        if(this.contentView != null && !this.isDetached()&& viewCreated){
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            return contentView;
        }
        viewCreated = true;
        contentView = inflater.inflate(R.layout.fragment_article_vip_question_submit, container, false);

        initData();

        return contentView;
    }

    /**
     * 首次加载，可能有其他页面跳来时传值的处理
     */
    private void initData(){
        // Arguments are read before the init chain because initView picks the layout branch from
        // questionPid, and initDataAfterview sends questionTid, askType and freeAsk. initView must
        // run before initHelper, since initHelper uses contentEdit and the presenter that initView
        // creates. Missing arguments leave the fields at their defaults, and the chain still runs.
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12719, new Class[0], void.class).isSupported
                && getArguments() != null){
            Bundle data = getArguments();
            questionTid = data.getString("VIP_QUESTION_TID");
            hasQa = data.getInt("HAS_QA");
            comeFrom = data.getString("COME_FROM");
            askType = data.getInt("ASK_TYPE");
            freeAsk = data.getInt("FREE_ASK");
            questionPid = data.getString("VIP_QUESTION_PID");
            extData = data.getString("VIP_QUESTION_EXT_DATE");
        }
        initView();
        initHelper();
        initDataAfterview();
    }

    @Override
    public final void onStart() {
        // On each start with questionPid set, points photoFilePath at that picture's URL and binds
        // it into questionImage, passing the same default drawable twice. Setting the path makes
        // confirmExit treat the ask as non-empty.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12708, new Class[0], void.class).isSupported) return;
        super.onStart();
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12709, new Class[0], void.class).isSupported) {
            if (!TextUtils.isEmpty(questionPid)) {
                photoFilePath = StringUtils.getImageUrl(questionPid);
                questionImage.bind(StringUtils.getImageUrl(questionPid), R.drawable.vip_question_icon_image_default, R.drawable.vip_question_icon_image_default);
            }
        }
    }

    /**
     * view初始化之后请求编辑页数据
     */
    protected void initDataAfterview() {
        // Requests the ask-editor data behind a waiting dialog. The numbers go out as strings, and
        // the last value flags whether questionPid is present: askType 1, freeAsk 0 and a
        // questionPid give (questionTid, "1", "0", "1").
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12710, new Class[0], void.class).isSupported) return;
        loadingHelper.showWaitingDialog(getActivity(), "请稍后...");
        FragmentActivity activity = getActivity();
        String str = questionTid;
        StringBuilder sb = new StringBuilder();
        sb.append(askType);
        sb.append("");
        String val1 = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(freeAsk);
        sb2.append("");
        String val2 = sb2.toString();
        String val3 = "0";
        if(!TextUtils.isEmpty(questionPid)) {
            val3 = "1";
        }
        NetRequest.request(activity, VipolsAskEditor.Input.buildInput(str, val1, val2, val3),
                new AskEditorResponseListener(this),
                new AskEditorErrorListener(this));
    }
    /**
     * 初始化助手
     */
    private void initHelper(){
        // Restores the saved draft into the editor, then moves the cursor to the end and shows the
        // soft keyboard. The draft JSON is a list of ArticleItem: type 0 sets the text, type 2
        // sets and shows the photo, and a later item of the same type overwrites an earlier one.
        // An empty preference leaves the editor empty.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12724, new Class[0], void.class).isSupported) return;
        Context context = getContext();
        itemPicker = new GradeCourseRepository(context);

        // 读取草稿缓存
        List data = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], presenter, VipQuestionPublisher.changeQuickRedirect, false, 12826,
                new Class[0], List.class);
        if (result.isSupported) {
            data = (List) result.result;
        } else {
            String cache = PreferenceHelper.getString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION);
            if (!TextUtils.isEmpty(cache)) {
                data = (List) GsonUtils.fromJsonSafe(cache, new VipQuestionUGCHelper$2(presenter).getType());
            }
        }
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ArticleItem item = (ArticleItem) data.get(i);
                if (item.getType() == 0) {
                    contentEdit.setText(item.getContent());
                } else if (item.getType() == 2) {
                    photoFilePath = item.getContent();
                    showPhoto(photoFilePath);
                }
            }
        }

        //光标移到文本末尾
        contentEdit.setSelection(contentEdit.getText().length());

        if (!PatchProxy.proxy(new Object[]{contentEdit}, presenter, VipQuestionPublisher.changeQuickRedirect, false, 12835,
                new Class[]{EditText.class}, void.class).isSupported) {
            ViewUtils.showSoftInput(contentEdit, presenter.activity);
        }
    }

    /**
     * 获取view
     */
    private void initView() {
        // Binds views, builds the presenter and the two helpers, and wires the click and text
        // listeners. The question layout shows when questionPid is set and the no-question layout
        // shows otherwise, so the arguments must be read before this runs.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12721, new Class[0], void.class).isSupported) return;
        titleLayout = contentView.findViewById(R.id.vip_subit_title_layout);
        softInputLayout = contentView.findViewById(R.id.soft_input_layout);
        noQuestionLayout = contentView.findViewById(R.id.vip_no_submit_question_layout);
        questionLayout = contentView.findViewById(R.id.vip_submit_question_layout);
        contentEdit = contentView.findViewById(R.id.question_edit_text);
        contentView.findViewById(R.id.camera_button).setOnClickListener(this);
        contentView.findViewById(R.id.page_content).setOnClickListener(this);
        LinearLayout editLayout = contentView.findViewById(2131296657);

        FragmentActivity activity = getActivity();
        // Publisher defaults: a fresh dialog factory, an empty attachment map, zero for grade, ask
        // type, source and extra kind, an empty picture path, and the host activity.
        VipQuestionPublisher publisher = new VipQuestionPublisher();
        new ArrayList<>();
        new ArrayList<>();
        publisher.imageUrl = null;
        publisher.presenter = new DialogFactory();
        publisher.attachments = new HashMap<>();
        publisher.gradeId = 0;
        publisher.grade = 0;
        publisher.askType = 0;
        publisher.source = 0;
        publisher.extraKind = 0;
        publisher.picturePath = "";
        publisher.activity = activity;
        MatisseUtil.from(activity);
        presenter = publisher;
        cameraHelper = new PatchRedirectHolder();
        VipUpgradeHelper upgradeHelper = new VipUpgradeHelper();
        // get() on a new WeakReference returns the activity itself, so the helper holds the
        // activity object directly.
        upgradeHelper.activity = new WeakReference<Activity>(getActivity()).get();
        upgradeHelper.dialog = loadingHelper;
        photoHelper = upgradeHelper;

        lengthHintLayout = contentView.findViewById(2131296667);
        countText = contentView.findViewById(R.id.vip_question_length_hint);
        lengthText = contentView.findViewById(R.id.dynamic_count);
        limitText = contentView.findViewById(R.id.limit_count);
        tipText = contentView.findViewById(R.id.limit_hint);
        photoPlaceholder = contentView.findViewById(R.id.vip_subit_photo_image_place_holder);
        photoDeleteIcon = contentView.findViewById(R.id.vip_subit_photo_delete_icon);
        photoImage = contentView.findViewById(R.id.vip_subit_photo_image_view);
        questionImage = contentView.findViewById(R.id.vip_subit_question_image_view);

        photoPlaceholder.setOnClickListener(this);
        photoDeleteIcon.setOnClickListener(this);
        photoImage.setOnClickListener(this);
        questionImage.setOnClickListener(this);

        // Exactly one of the two question layouts is visible, chosen by whether questionPid is
        // present.
        if (!TextUtils.isEmpty(questionPid)) {
            questionLayout.setVisibility(View.VISIBLE);
            noQuestionLayout.setVisibility(View.GONE);
        } else {
            questionLayout.setVisibility(View.GONE);
            noQuestionLayout.setVisibility(View.VISIBLE);
        }

        // Keyboard show and hide changes from the soft-input layout go to a SoftInputHandler built
        // on this fragment.
        softInputLayout.setOnSoftInputChangeListener(new SoftInputHandler(this));

		if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12722, new Class[]{}, void.class).isSupported){
			// The text watcher on contentEdit, which receives the host's right title TextView, is
			// added only when the host is an ArticleEditActivity and that view is present.
			if(activity instanceof ArticleEditActivity) {
				final TextView rightButton = ((ArticleEditActivity)activity).rightTextView;
				if(rightButton != null){
					final EditText editText = contentEdit;
					if (editText != null) {
						if(!PatchProxy.proxy(new Object[]{editText, rightButton}, this, changeQuickRedirect, false, 12723, new Class[]{EditText.class, TextView.class}, void.class).isSupported){
							editText.addTextChangedListener(new TextColorWatcher(this, rightButton));
						}
					}
				}
			}
		}

        if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12717, new Class[]{}, void.class).isSupported){
            // Points section: pointInfoCache starts empty here, and the checkbox, action button
            // and available-points hint all share onClick. The checkbox starts unchecked to match
            // usePoints starting false.
            CourseMapStore store = new CourseMapStore();
            store.gradeCourseMaps = new SparseArray<>();
            pointInfoCache = store;
            chooseLabel = contentView.findViewById(R.id.click_ask_choose);
            chooseLabel.setOnClickListener(this);
            vipBadge = contentView.findViewById(R.id.vip_badge);
            tagLayout = contentView.findViewById(R.id.tag_layout);
            guideLayout = contentView.findViewById(R.id.vip_ask_guide_layout);
            guideTitle = contentView.findViewById(R.id.vip_ask_guide_title);
            guideLine1 = contentView.findViewById(R.id.vip_ask_guide_line1);
            guideLine2 = contentView.findViewById(R.id.vip_ask_guide_line2);
            guideLine3 = contentView.findViewById(R.id.vip_ask_guide_line3);
            bottomLayout = contentView.findViewById(R.id.vip_ask_bottom_folder);
            pointCheckBox = contentView.findViewById(R.id.vip_point_check);
            discountText = contentView.findViewById(R.id.discount_text);
            extraText = contentView.findViewById(R.id.extra_text);
            pointsText = contentView.findViewById(R.id.points_text);
            availableText = contentView.findViewById(R.id.available_text);
            actionButton = contentView.findViewById(R.id.vip_ask_question_btn);
            costText = contentView.findViewById(R.id.cost_text);
            iconTextView = contentView.findViewById(R.id.icon_text);

            pointCheckBox.setOnClickListener(this);
            actionButton.setOnClickListener(this);
            availableText.setOnClickListener(this);
            pointCheckBox.setChecked(false);
        }
    }
}
