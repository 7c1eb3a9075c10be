/*
 * Identity selection page in the registration and login flows: the user picks student, teacher or
 * parent. Each choice records an identity id and continues to RegisterSelectGradeActivity with
 * request code 2001. Parent first opens a picker of three relative labels, and the relative chosen
 * there replaces the id. When the grade page returns result 1000, this page closes through
 * finishWithResult. Its result, like the back and swipe handling, depends on the source string
 * mSource taken from the launching intent or saved state. Each method returns early when
 * PatchProxy reports the call as supported.
 */
package com.baidu.homework.common.login.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.activity.search.newsearchv3.model.SearchParamUtils;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.baidu.homework.common.ui.widget.SwipeDismissLayout;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.ScreenWidth;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;

import app.display2.DisplayUtils;
import app.usergrade.GradeCatalog;
import app.stat2.StatisticsLogger;
import ui.ShowIdentityDialogTask;
import ui.ToastUtil;

@Route(path = "/app/login/identity")
public class RegisterCompleteIdentityActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * Key for both the intent extra and the saved state that hold the source string, which selects
     * back, swipe and result behaviour.
     */
    private static final String KEY_SOURCE = "source";
    public static ChangeQuickRedirect changeQuickRedirect;
    // Set once the first page show has been counted in the dialog task manager
    public static boolean taskAdded;

    /**
     * Maps identity name to numeric id, built in setGrade. onClick and the picker callback look
     * names up here.
     */
    public HashMap<String, Integer> identityIds;
    /**
     * Picker labels in display order. The index passed to onItemClick selects from this list, so
     * its order must match the dialog's items.
     */
    public ArrayList<String> identityLabels;
    public ToastUtil identityPicker;
    public ImageView ibTeacherSelect;
    public ImageView ibparentSelect;
    /**
     * Customizer for the parent picker dialog, created on first use and reused afterwards.
     */
    public BaseDialogCustomizer lp;
    /**
     * Id of the current choice, sent to the grade page and logged with JC_N11_1_2. It stays 0
     * until the user clicks an identity.
     */
    public int mIdentityType = 0;
    public String mSource;
    public View mUserParentLayout;
    public View mUserStudentLayout;
    public View mUserTeacherLayout;
    public ImageView studentSelect;
    public TextView text;

    /**
     * Launch intent without a source extra. mSource then ends up null, so back closes the page
     * with result 203.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16964, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, RegisterCompleteIdentityActivity.class);
    }

    @Override
    public final boolean translucentStatusBar() {
        return true;
    }

    @Override
    public final boolean translucentFull() {
        return true;
    }

    public static Intent createIntent(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 16965, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, RegisterCompleteIdentityActivity.class, KEY_SOURCE, str);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Intent intent;
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16966, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Logged on every creation, including each recreation of the activity.
        StatisticsLogger.logEvent("IDENTITY_SELECT_PAGER_SHOW");
        // The flag is static, so the shared dialog counter is raised at most once per process,
        // however many times the page opens.
        if (!taskAdded) {
            taskAdded = true;
            if (!PatchProxy.proxy(new Object[0], null, ZybDialogTaskManager.changeQuickRedirect, true, 3860, new Class[0], Void.TYPE).isSupported) {
                ZybDialogTaskManager.Companion companion = ZybDialogTaskManager.Companion;
                if (!PatchProxy.proxy(new Object[0], companion, ZybDialogTaskManager.changeQuickRedirect, false, 3865, new Class[0], Void.TYPE).isSupported) {
                    ZybDialogTaskManager.activeDialogCount.incrementAndGet();
                }
            }
        }
        // The intent extra is read after the saved value and overwrites it whenever getIntent is
        // non-null, with null if the extra is absent.
        if (bundle != null) {
            this.mSource = bundle.getString(KEY_SOURCE);
        }
        if (!(getIntent() == null || (intent = getIntent()) == null)) {
            this.mSource = intent.getStringExtra(KEY_SOURCE);
        }
        setContentView(2131493964);
        setTitleVisible(false);
        // If dark status bar mode cannot be applied, a fixed status bar colour is set instead.
        if (!StatusBarHelper.setStatusBarDarkMode(this)) {
            StatusBarHelper.setStatusBarColor2(this, Color.parseColor("#88888888"));
        }
        this.text = findViewById(2131299371);
        this.mUserStudentLayout = findViewById(2131300522);
        this.mUserParentLayout = findViewById(2131300518);
        this.mUserTeacherLayout = findViewById(2131300523);
        this.studentSelect = findViewById(2131300520);
        this.ibparentSelect = findViewById(2131300519);
        this.ibTeacherSelect = findViewById(2131300521);
        View findViewById = findViewById(2131300524);
        // The resize is skipped when the view or its layout params are missing.
        if (!(findViewById == null || findViewById.getLayoutParams() == null)) {
            ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
            Object[] sizeArgs = {new Integer(720), new Integer(240), new Integer(0)};
            PatchProxyResult sizeResult = PatchProxy.proxy(sizeArgs, null, ScreenWidth.changeQuickRedirect, true, 20891, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            // The height keeps a 240:720 ratio to the screen width after subtracting the
            // dpToPx(0)*2 margin term. It multiplies before dividing so integer division loses
            // little: a 1080 px wide screen gives 1080*240/720 = 360 px.
            layoutParams.height = sizeResult.isSupported ? ((Integer) sizeResult.result).intValue() : ((ScreenWidth.width - (DisplayUtils.dpToPx(0) * 2)) * 240) / 720;
            findViewById.setLayoutParams(layoutParams);
        }
        // Must exist before any click, because every branch of onClick uses it.
        this.identityPicker = new ToastUtil();
        // Wires the three click listeners and builds identityIds and identityLabels, which onClick
        // relies on.
        setGrade();
        StatisticsLogger.logEvent("MODIFY_GRADE_AND_IDENTITY", KEY_SOURCE, this.mSource);
        // Swiping the page away counts a forced-login show only in the logon-process source; for
        // other sources the listener does nothing.
        if (getSwapBackLayout() != null) {
            getSwapBackLayout().setOnDismissedListener(new SwipeDismissLayout.OnDismissedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onDismissed(SwipeDismissLayout swipeDismissLayout) {
                    if (!PatchProxy.proxy(new Object[]{swipeDismissLayout}, this, changeQuickRedirect, false, 16979, new Class[]{SwipeDismissLayout.class}, Void.TYPE).isSupported && "SOURCE_LOGON_PROCESS".equals(RegisterCompleteIdentityActivity.this.mSource)) {
                        RegisterCompleteIdentityActivity.this.recordForceLoginShown();
                    }
                }
            });
        }
    }

    private void setGrade() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16967, new Class[0], Void.TYPE).isSupported) {
            this.mUserStudentLayout.setOnClickListener(this);
            this.mUserParentLayout.setOnClickListener(this);
            this.mUserTeacherLayout.setOnClickListener(this);
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16968, new Class[0], Void.TYPE).isSupported) {
            // When PatchProxy supplies the map from GradeCatalog, that map is used as is;
            // otherwise a local one is built. Either way it must contain 学生, 老师, 家长 and every
            // entry of identityLabels. onClick unboxes get(...), so a missing key throws
            // NullPointerException.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, GradeCatalog.changeQuickRedirect, true, 16751, new Class[0], HashMap.class);
            HashMap<String, Integer> ids;
            if (result.isSupported) {
                ids = (HashMap<String, Integer>) result.result;
            } else {
                ids = new HashMap<>();
                SearchParamUtils.putPair(0, ids, "未设置", 1, "学生");
                SearchParamUtils.putPair(2, ids, "老师", 3, "家长");
                SearchParamUtils.putPair(4, ids, "爸爸", 5, "妈妈");
                ids.put("其他亲属", 6);
            }
            this.identityIds = ids;
            // The list is rebuilt on each call, and its three labels are also keys of identityIds.
            this.identityLabels = new ArrayList<>();
            this.identityLabels.add("爸爸");
            this.identityLabels.add("妈妈");
            this.identityLabels.add("其他亲属");
        }
    }

    public final void resetTypeBtn() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16970, new Class[0], Void.TYPE).isSupported) {
            // All three selection images get the same drawable, replacing the 2131233547 image a
            // previous choice set. Afterwards only the image set next by the caller differs.
            this.studentSelect.setImageResource(2131233546);
            this.ibparentSelect.setImageResource(2131233546);
            this.ibTeacherSelect.setImageResource(2131233546);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16969, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                // Parent case: the id first takes the generic parent value and is only refined
                // once a relative is picked, so the event logged below carries the generic id.
                case 2131300518:
                    this.text.setText(getString(2131821494));
                    this.mIdentityType = this.identityIds.get("家长").intValue();
                    // Built once and kept in lp, so later parent clicks reuse the same customizer
                    // and padding hook.
                    if (this.lp == null) {
                        this.lp = new BaseDialogCustomizer();
                        this.lp.addModify(new PaddingModifier());
                    }
                    ToastUtil toastUtil = this.identityPicker;
                    ArrayList<String> arrayList = this.identityLabels;
                    // Runs when a relative is picked: it clears all images, marks the parent
                    // image, switches the id to that relative's value and opens the grade page.
                    ToastUtil.DialogItemListener listener = new ToastUtil.DialogItemListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onItemClick(int i) {
                            if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16981, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                RegisterCompleteIdentityActivity.this.resetTypeBtn();
                                String str = RegisterCompleteIdentityActivity.this.identityLabels.get(i);
                                RegisterCompleteIdentityActivity.this.ibparentSelect.setImageResource(2131233547);
                                RegisterCompleteIdentityActivity.this.mIdentityType = RegisterCompleteIdentityActivity.this.identityIds.get(str).intValue();
                                RegisterCompleteIdentityActivity.this.identityPicker.dismissDialog();
                                RegisterCompleteIdentityActivity.this.startActivityForResult(RegisterSelectGradeActivity.createIntent(RegisterCompleteIdentityActivity.this, RegisterCompleteIdentityActivity.this.mIdentityType, RegisterCompleteIdentityActivity.this.mSource), 2001);
                            }
                        }
                    };
                    BaseDialogCustomizer baseDialogCustomizer = this.lp;
                    toastUtil.getClass();
                    // The picker is always shown on the main thread. Off the main thread, a task
                    // is posted to the main looper instead.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        new Handler(getMainLooper()).post(new ShowIdentityDialogTask(toastUtil, this, arrayList, listener, baseDialogCustomizer));
                    } else {
                        toastUtil.showIdentityDialog(this, arrayList, listener, baseDialogCustomizer);
                    }
                    StatisticsLogger.logEvent("JC_N11_1_2", "Identity", this.mIdentityType + "");
                    return;
                case 2131300522:
                    // Student and teacher go straight to the grade page, dismissing any open
                    // parent picker along the way.
                    resetTypeBtn();
                    this.text.setText(getString(2131821495));
                    this.studentSelect.setImageResource(2131233547);
                    this.identityPicker.dismissDialog();
                    this.mIdentityType = this.identityIds.get("学生").intValue();
                    StatisticsLogger.logEvent("JC_N11_1_2", "Identity", this.mIdentityType + "");
                    startActivityForResult(RegisterSelectGradeActivity.createIntent(this, this.mIdentityType, this.mSource), 2001);
                    return;
                case 2131300523:
                    resetTypeBtn();
                    this.text.setText(getString(2131821496));
                    this.identityPicker.dismissDialog();
                    this.ibTeacherSelect.setImageResource(2131233547);
                    this.mIdentityType = this.identityIds.get("老师").intValue();
                    StatisticsLogger.logEvent("JC_N11_1_2", "Identity", this.mIdentityType + "");
                    startActivityForResult(RegisterSelectGradeActivity.createIntent(this, this.mIdentityType, this.mSource), 2001);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 16977, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(i, i2, intent);
            // Only result 1000 from the grade request closes this page. Any other result leaves
            // the user here to choose again.
            if (i == 2001 && i2 == 1000) {
                finishWithResult();
            }
        }
    }

    // Back is ignored inside the login and registration flows
    @Override
    public final void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16971, new Class[0], Void.TYPE).isSupported) {
            // Sources outside the three flows close the page normally. Inside them the page stays
            // open, and the logon-process source additionally counts a forced-login show.
            if (!"SOURCE_LOGON_PROCESS".equals(this.mSource) && !"SOURCE_REGISTRATION_PROCESS".equals(this.mSource) && !"SOURCE_ONEKEY_LOGIN".equals(this.mSource)) {
                finishWithResult();
                return;
            }
            if ("SOURCE_LOGON_PROCESS".equals(this.mSource)) {
                recordForceLoginShown();
            }
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        // Unlike back, the left button closes the page whatever the source.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16972, new Class[]{View.class}, Void.TYPE).isSupported) {
            finishWithResult();
        }
    }

    public final void finishWithResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16973, new Class[0], Void.TYPE).isSupported) {
            // Both logon-process sources return result code 1 with IS_SKIP set to true. Every
            // other source, including null, returns 203.
            if ("SOURCE_LOGON_PROCESS".equals(this.mSource) || "SOURCE_LOGON_PROCESS_1".equals(this.mSource)) {
                Intent intent = new Intent();
                intent.putExtra("IS_SKIP", true);
                setResult(1, intent);
            } else {
                setResult(203);
            }
            finish();
        }
    }

    public final void recordForceLoginShown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16978, new Class[0], Void.TYPE).isSupported) {
            // Stores the current time as the last show and increments the show count by one. In
            // the logon-process source it runs from onPause as well as from back and swipe
            // dismissal, so a single visit can add more than one.
            int i = PreferenceHelper.getInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT);
            PreferenceHelper.setLong(IndexPreference.FORCE_LOGIN_LAST_SHOW_TIME, System.currentTimeMillis());
            PreferenceHelper.setInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT, i + 1);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16974, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onSaveInstanceState(bundle);
            // Saved so onCreate can read it back, though onCreate gives the intent extra
            // precedence.
            bundle.putString(KEY_SOURCE, this.mSource);
        }
    }

    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16975, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // Every pause counts here, including when the grade page this activity starts comes on
            // top.
            if ("SOURCE_LOGON_PROCESS".equals(this.mSource)) {
                recordForceLoginShown();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16976, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }
}
