/*
 * Shows a VIP question upgrade offer as a custom dialog and, if the user accepts, sends the
 * upgrade request and records the result. handleUpgrade is the entry point. A non-null UpGrade
 * with a nonzero type opens the offer dialog, and its decline button replaces it with a second
 * confirmation dialog built from the quit texts. Both dialogs, and the waiting dialog, go through
 * the one DialogBuilder passed in, and both accept buttons end in submitUpgradeRequest. A
 * successful request appends the current uid to a comma-separated preference value and finishes
 * the host activity. A failed one only closes the dialogs and shows the error message.
 */
package com.baidu.homework.activity.user.ugc.vip_question.cover_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.ugc.vip_question.VipQuestionPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.Askupdateasktype;
import com.baidu.homework.common.net.model.v1.VipolsAskEditor;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.DialogCloseListener;
import com.syronix.knowledge.R;
import com.dradenor.parent.utils.SafeScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class VipQuestionUpgradeHelper {
    /**
     * Robust redirect hook shared by every method here. Each method first calls PatchProxy.proxy
     * with its own id and, when the result reports isSupported, returns at once (or returns the
     * redirected value) without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Strong reference used by every inflate, dialog and request call. It is read from activityRef
     * once, in the constructor.
     */
    private Activity activity;
    private WeakReference<Activity> activityRef;
    /**
     * Builder supplied by the caller and reused for the offer dialog, the give-up dialog and the
     * waiting dialog, so every close path goes through it.
     */
    private DialogBuilder dialog;

    /**
     * Both activity fields end up pointing at the given activity. Later methods dereference
     * activity with no null check, so a non-null activity must be passed in.
     */
    public VipQuestionUpgradeHelper(Activity activity, DialogBuilder dialog) {
        this.activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        this.dialog = dialog;
    }

    /**
     * Only a non-null upGrade with a nonzero type opens the offer dialog; null or type 0 does
     * nothing.
     */
    public void handleUpgrade(VipolsAskEditor.UpGrade upGrade) {
        if (PatchProxy.proxy(new Object[]{upGrade}, this, changeQuickRedirect, false, 10501, new Class[]{VipolsAskEditor.UpGrade.class}, Void.TYPE).isSupported) {
            return;
        }
        if (upGrade != null && upGrade.type != 0) {
            showUpgradeDialog(upGrade);
        }
    }

    /**
     * upGrade.content and upGrade.contentFocus must be non-null, because applyTipHighlight calls
     * size() and contains() on them.
     */
    public void showUpgradeDialog(final VipolsAskEditor.UpGrade upGrade) {
        if (PatchProxy.proxy(new Object[]{upGrade}, this, changeQuickRedirect, false, 10502, new Class[]{VipolsAskEditor.UpGrade.class}, Void.TYPE).isSupported) {
            return;
        }
        // All views are looked up and configured on the inflated layout before it is handed to the
        // builder, so the dialog shows them already set up.
        View inflate = View.inflate(activity, R.layout.arl_vip_question_upgrade_dialog, null);
        ImageView vsIv = inflate.findViewById(R.id.iv_vip_question_upgrade_vs);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vsIv.getLayoutParams();
        // The banner spans the screen width less 32dp and keeps a 328:94 shape, with the multiply
        // done before the divide so integer division loses less. For example, on a 1080 px screen
        // where 32dp is 96 px, it is 984 px wide and 984 * 94 / 328 = 282 px high.
        layoutParams.width = screenWidth - SafeScreenUtil.dp2px(32.0F);
        layoutParams.height = (screenWidth - SafeScreenUtil.dp2px(32.0F)) * 94 / 328;
        vsIv.setLayoutParams(layoutParams);
        final Button leftButton = inflate.findViewById(R.id.button_upgrade_question_left);
        final Button rightButton = inflate.findViewById(R.id.button_upgrade_question_right);
        final Button iKnowButton = inflate.findViewById(R.id.button_upgrade_question_iknow);
        TextView tip0 = inflate.findViewById(R.id.tv_vip_question_upgrade_tip0);
        TextView tip1 = inflate.findViewById(R.id.tv_vip_question_upgrade_tip1);
        ImageView tipIv0 = inflate.findViewById(R.id.iv_vip_question_upgrade_tip0);
        ImageView tipIv1 = inflate.findViewById(R.id.iv_vip_question_upgrade_tip1);
        ImageView plusIv = inflate.findViewById(R.id.iv_vip_question_upgrade_grain);

        applyTipHighlight(upGrade.content, tipIv0, tipIv1, tip0, tip1, plusIv, upGrade.contentFocus);

        // Type 1 shows the decline/accept pair and type 2 the single acknowledge button. Any other
        // nonzero type changes none of the three buttons' visibility.
        if (upGrade.type == 1) {
            StatsManager.logNoParamEvent("VIP_N11_1_1");
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            iKnowButton.setVisibility(View.GONE);
        } else if (upGrade.type == 2) {
            StatsManager.logNoParamEvent("VIP_N11_6_1");
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            iKnowButton.setVisibility(View.VISIBLE);

        }

        iKnowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10509, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismissDialog();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10512, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatsManager.logNoParamEvent("VIP_N11_2_2");
                // This dialog is closed before the give-up dialog is opened through the same
                // builder.
                dialog.dismissDialog();
                showGiveUpDialog(upGrade);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10513, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatsManager.logNoParamEvent("VIP_N11_3_2");
                // The offer dialog stays open here. submitUpgradeRequest shows a waiting dialog,
                // and its listeners close both.
                submitUpgradeRequest();
            }
        });
        // Outside touches and cancel are turned off, so closing relies on the buttons, the close
        // icon listener and the back-key listener chained on the shown dialog.
        dialog.viewDialog(activity).padding(0, 0, 0, 0).margin(0, 0, 0, 0).title("VIP\u95ee\u7b54\u670d\u52a1\u5347\u7ea7").showCloseIcon(true).view(inflate).canceledOnTouchOutside(false).cancelable(false).closeListener(new DialogCloseListener() {
            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10514, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismissDialog();
            }
        }).show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i), keyEvent}, this, changeQuickRedirect, false, 10515, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Back dismisses through the builder but returns false, so the key event is not
                // reported as consumed.
                if (i == KeyEvent.KEYCODE_BACK) {
                    dialog.dismissDialog();
                }
                return false;
            }
        });
    }

    /**
     * Fills up to two tip rows from content. Row i is shown, with its icon moved down 3dp and its
     * text highlighted, only when content.get(i) contains the focus string. Row 1 also reveals
     * plusIv, so the plus image appears only with a highlighted second row. Rows whose text lacks
     * the focus keep their layout visibility, and an empty list sets nothing.
     */
    private void applyTipHighlight(List<String> content, ImageView tipIv0, ImageView tipIv1, TextView tip0, TextView tip1, ImageView plusIv, String contentFocus) {
        if (PatchProxy.proxy(new Object[]{content, tipIv0, tipIv1, tip0, tip1, plusIv, contentFocus}, this, changeQuickRedirect, false, 10503, new Class[]{List.class, ImageView.class, ImageView.class, TextView.class, TextView.class, ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checking the size first keeps get(1) from throwing on a list with one element.
        if (content.size() > 1) {
            String tipString1 = content.get(1);
            if (tipString1.contains(contentFocus)) {
                tip1.setText(highlightKeyword(content.get(1), contentFocus));
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tipIv1.getLayoutParams();
                layoutParams1.topMargin = SafeScreenUtil.dp2px(3.0F);
                tipIv1.setLayoutParams(layoutParams1);
                tipIv1.setVisibility(View.VISIBLE);
                tip1.setVisibility(View.VISIBLE);
                plusIv.setVisibility(View.VISIBLE);
            }
        }

        if (content.size() > 0) {
            String tipString0 = content.get(0);
            if (tipString0.contains(contentFocus)) {
                RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) tipIv0.getLayoutParams();
                layoutParams0.topMargin = SafeScreenUtil.dp2px(3.0F);
                tipIv0.setLayoutParams(layoutParams0);
                tipIv0.setVisibility(View.VISIBLE);
                tip0.setVisibility(View.VISIBLE);
                tip0.setText(highlightKeyword(content.get(0), contentFocus));
            }
        }

    }

    /**
     * Styles only the first occurrence of keyword with a color, bold and a 16dp absolute size.
     * Both callers check contains() first, so indexOf is never -1 here. For example, the text
     * "Answers 2x faster" with keyword "2x" gives start 8 and end 10.
     */
    private SpannableString highlightKeyword(String originalText, String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalText, keyword}, this, changeQuickRedirect, false, 10504, new Class[]{String.class, String.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        SpannableString spannableString = new SpannableString(originalText);
        int start = originalText.indexOf(keyword);
        int end = start + keyword.length();
        spannableString.setSpan(new ForegroundColorSpan(0xdefe3b30), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(SafeScreenUtil.dp2px(16.0F)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Sends the upgrade request with no per-question input and shows a waiting dialog until a
     * listener runs. Both listeners close the waiting dialog and the current view dialog.
     */
    private void submitUpgradeRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialog.showWaitingDialog(this.activity, "");
        NetRequest.request(this.activity, Askupdateasktype.Input.buildInput(), new NetRequest.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10517, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is untyped, so the response is cast to Askupdateasktype before it
                // is handled.
                handleResponse((Askupdateasktype) response);
            }

            public void handleResponse(Askupdateasktype response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10516, new Class[]{Askupdateasktype.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The waiting dialog closes before the view dialog and the toast.
                // activity.finish() runs last, after the preference write.
                dialog.dismissWaitingDialog();
                // 关闭dialog
                dialog.dismissDialog();
                // toast
                DialogBuilder.showToast(response.tips);
                // 更新prefs中的状态
                String s = "" + LoginManager.getInstance().getUid();
                // The preference holds a comma-separated list of uids. With "101" stored and uid
                // 202, the new value is "101,202"; with nothing stored, it is just "202". No
                // existing entry is checked, so repeating the upgrade for the same uid appends it
                // again.
                String oldPreferenceData = PreferenceUtils2.getString(VipQuestionPreference.KEY_QUESTION_TYPE_TAG);
                if (!TextUtils.isEmpty(oldPreferenceData)) {
                    s = oldPreferenceData + "," + s;
                }
                PreferenceUtils2.setString(VipQuestionPreference.KEY_QUESTION_TYPE_TAG, s);
                //关闭父页面
                activity.finish();
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 10518, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 关闭dialog
                dialog.dismissWaitingDialog();
                dialog.dismissDialog();
                // On failure the activity stays open and the preference is unchanged; only the
                // error code's message is shown.
                DialogBuilder.showToast(error.getErrorCode().message);
            }
        });

    }

    /**
     * Second step after declining. It fills the same tip layout from quitContent and
     * quitContentFocus, which must both be non-null, with no banner sizing and no type-based
     * button switching.
     */
    private void showGiveUpDialog(VipolsAskEditor.UpGrade upGrade) {
        if (PatchProxy.proxy(new Object[]{upGrade}, this, changeQuickRedirect, false, 10506, new Class[]{VipolsAskEditor.UpGrade.class}, Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(activity, R.layout.arl_vip_question_upgrade_giveup_dialog, null);
        final Button leftButton = inflate.findViewById(R.id.button_upgrade_question_left);
        final Button rightButton = inflate.findViewById(R.id.button_upgrade_question_right);
        TextView tip0 = inflate.findViewById(R.id.tv_vip_question_upgrade_tip0);
        TextView tip1 = inflate.findViewById(R.id.tv_vip_question_upgrade_tip1);
        ImageView plusIv = inflate.findViewById(R.id.iv_vip_question_upgrade_grain);
        ImageView tipIv0 = inflate.findViewById(R.id.iv_vip_question_upgrade_tip0);
        ImageView tipIv1 = inflate.findViewById(R.id.iv_vip_question_upgrade_tip1);
        applyTipHighlight(upGrade.quitContent, tipIv0, tipIv1, tip0, tip1, plusIv, upGrade.quitContentFocus);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10519, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 放弃
                dialog.dismissDialog();
                // After closing, logging is the only other step. No request is sent and the
                // activity stays open.
                StatsManager.logNoParamEvent("VIP_N11_4_2");
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10520, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 网络请求
                StatsManager.logNoParamEvent("VIP_N11_5_2");
                // Accepting here runs the same request, with the same outcome, as the offer
                // dialog's accept button.
                submitUpgradeRequest();
            }
        });
        // Built with the same title and non-cancelable settings as the offer dialog, so the close
        // icon and the back key are again handled explicitly.
        dialog.viewDialog(activity).padding(0, 0, 0, 0).margin(0, 0, 0, 0).title("VIP\u95ee\u7b54\u670d\u52a1\u5347\u7ea7").showCloseIcon(true).view(inflate).canceledOnTouchOutside(false).cancelable(false).closeListener(new DialogCloseListener() {
            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10510, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismissDialog();
            }
        }).show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i), keyEvent}, this, changeQuickRedirect, false, 10511, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (i == KeyEvent.KEYCODE_BACK) {
                    dialog.dismissDialog();
                }
                return false;
            }
        });
    }
}
