/*
 * Lets the user pick a grade from a grid of radio buttons, then submits the choice or returns it.
 * onCreate places one fixed button in the first of five RadioGroups and lays the catalog's entries
 * from index 1 onward three per group in the other four. It tags each button with its grade id and
 * checks the one matching the logged-in user's grade. One GradeSelectListener handles clicks and
 * group check changes. A logged-in click sends a UserGradeUpdate request behind a waiting dialog,
 * while a logged-out click finishes at once with the grade in the result Intent. Back and the
 * title's left button finish with result code 0, and onDestroy cancels a pending request.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.display2.DisplayUtils;
import app.usergrade.GradeCatalog;
import com.android.volley.AppRequest;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserGradeUpdate;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import stats.LoginManager;
import ui.ToastUtil;

import java.util.ArrayList;

public class UserGradeChooseActivity extends CompatTitleActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The five groups are independent RadioGroups, so each could hold its own check;
     * onCheckedChanged keeps only one checked across them.
     */
    public RadioGroup firstGradeGroup;
    public RadioGroup secondGradeGroup;
    public RadioGroup thirdGradeGroup;
    public RadioGroup fourthGradeGroup;
    public RadioGroup fifthGradeGroup;
    /**
     * Entries are KeyValuePair with an Integer grade id as key and a label string as value;
     * replaced in onCreate by the GradeCatalog list.
     */
    public ArrayList gradeList = new ArrayList();

    /**
     * Button showing the user's current grade; it is the one re-checked whenever a group's check
     * changes.
     */
    public RadioButton checkedButton;
    /**
     * Kept so onDestroy can cancel a grade update that is still running.
     */
    public AppRequest request;
    public final ToastUtil progressDialog = new ToastUtil();
    /**
     * One instance is the click listener for the grade buttons and the check listener for all five
     * groups.
     */
    public final GradeSelectListener gradeListener = new GradeSelectListener();

    public static Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10844, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return new Intent(context, UserGradeChooseActivity.class);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10845, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_grade_choose);
        setTitleText("修改年级");
        this.firstGradeGroup = findViewById(R.id.activity_choose_grade_first_group);
        this.secondGradeGroup = findViewById(R.id.activity_choose_grade_second_group);
        this.thirdGradeGroup = findViewById(R.id.activity_choose_grade_third_group);
        this.fourthGradeGroup = findViewById(R.id.activity_choose_grade_fourth_group);
        this.fifthGradeGroup = findViewById(R.id.activity_choose_grade_fifth_group);
        // Fills the grade buttons from the grade list and checks the user's current grade
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10847, new Class[0], Void.TYPE).isSupported) {
            this.gradeList = new GradeCatalog(this).gradeList;
            int screenWidth;
            try {
                // Width left for three buttons: the screen width minus two 15dp margins, taken
                // twice; at 1080 px and 3x density, 1080 - 90 - 90 = 900. If this throws, 0 makes
                // setButtonSize leave every button at its layout size.
                screenWidth = (getResources().getDisplayMetrics().widthPixels - (DisplayUtils.dpToPx(15.0f) * 2)) - ((int) (DisplayUtils.dpToPx(15.0f) * 2));
            } catch (Exception unused) {
                screenWidth = 0;
            }
            // Each button gets a third of that width, 300 px in the example, and a 40dp height.
            int i2 = (int) (((float) screenWidth) / 3.0f);
            int dpToPx = DisplayUtils.dpToPx(40.0f);
            User user = LoginManager.getInstance().getUser();
            // With no user, -1 is the grade matched against the tags.
            int gradeId = user != null ? user.gradeId : -1;
            boolean isInPromoPeriod = SelectGradeHelper.isInDateRange();
            RadioButton radioButton = null;
            // Index 0 of the catalog list is skipped; entries from index 1 are laid out three per
            // group, starting at secondGradeGroup.
            for (int i3 = 1; i3 < this.gradeList.size(); i3++) {
                final KeyValuePair keyValuePair = (KeyValuePair) this.gradeList.get(i3);
                final Integer num = (Integer) keyValuePair.key;
                // Zero-based position among the placed entries: i5 picks the group and i6 the
                // column, so entry 5 gives position 4, group index 1 (thirdGradeGroup) and column
                // 1.
                int i4 = i3 - 1;
                int i5 = i4 / 3;
                String str = (String) keyValuePair.value;
                int i6 = i4 % 3;
                // When SelectGradeHelper.isInDateRange() is false, grade ids 2, 3 and 4 show
                // labels from string resources instead of the catalog value.
                if (!isInPromoPeriod) {
                    if (num.intValue() == 2) {
                        str = getString(R.string.grade_text_senior);
                    } else if (num.intValue() == 3) {
                        str = getString(R.string.grade_text_second);
                    } else if (num.intValue() == 4) {
                        str = getString(R.string.grade_text_three);
                    }
                }
                if (i5 == 0) {
                    radioButton = (RadioButton) this.secondGradeGroup.getChildAt(i6);
                    setButtonSize(radioButton, i2, dpToPx);
                    // The view id is the column, 0 to 2, so ids repeat across groups but stay
                    // distinct within one group.
                    radioButton.setId(i6);
                    // The tag carries the grade id that onClick sends; the original_grade_name tag
                    // keeps the catalog label even when a resource label is shown.
                    radioButton.setTag(num);
                    radioButton.setText(Html.fromHtml(str));
                    radioButton.setTag(R.id.original_grade_name, keyValuePair.value);
                } else if (i5 == 1) {
                    radioButton = (RadioButton) this.thirdGradeGroup.getChildAt(i6);
                    setButtonSize(radioButton, i2, dpToPx);
                    radioButton.setId(i6);
                    radioButton.setTag(num);
                    radioButton.setText(Html.fromHtml(str));
                    radioButton.setTag(R.id.original_grade_name, keyValuePair.value);
                } else if (i5 == 2) {
                    radioButton = (RadioButton) this.fourthGradeGroup.getChildAt(i6);
                    setButtonSize(radioButton, i2, dpToPx);
                    radioButton.setId(i6);
                    radioButton.setTag(num);
                    radioButton.setText(Html.fromHtml(str));
                    radioButton.setTag(R.id.original_grade_name, keyValuePair.value);
                } else if (i5 == 3) {
                    radioButton = (RadioButton) this.fifthGradeGroup.getChildAt(i6);
                    setButtonSize(radioButton, i2, dpToPx);
                    radioButton.setId(i6);
                    radioButton.setTag(num);
                    radioButton.setText(Html.fromHtml(str));
                    radioButton.setTag(R.id.original_grade_name, keyValuePair.value);
                }
                radioButton.setOnClickListener(this.gradeListener);
                // When several buttons carry the user's grade, the last match becomes
                // checkedButton.
                if (num.intValue() == gradeId && ((Integer) radioButton.getTag()).intValue() == gradeId) {
                    radioButton.setChecked(true);
                    this.checkedButton = radioButton;
                }
            }
            // The first group's first button does not come from the catalog: its label follows the
            // same date check, its tag is 62, and it is checked when the user's grade equals 62.
            String str2 = isInPromoPeriod ? "新大班" : "大班";
            RadioButton radioButton2 = (RadioButton) this.firstGradeGroup.getChildAt(0);
            setButtonSize(radioButton2, i2, dpToPx);
            radioButton2.setId(0);
            radioButton2.setText(str2);
            radioButton2.setTag(62);
            radioButton2.setTag(R.id.original_grade_name, str2);
            radioButton2.setOnClickListener(this.gradeListener);
            if (62 == gradeId && ((Integer) radioButton2.getTag()).intValue() == gradeId) {
                radioButton2.setChecked(true);
                this.checkedButton = radioButton2;
            }
            // The other two buttons in the first group are only sized; they get no tag, text or
            // click listener here.
            RadioButton radioButton3 = (RadioButton) this.firstGradeGroup.getChildAt(1);
            RadioButton radioButton4 = (RadioButton) this.firstGradeGroup.getChildAt(2);
            setButtonSize(radioButton3, i2, dpToPx);
            setButtonSize(radioButton4, i2, dpToPx);
        }
        // Group listeners are attached only after the initial check is placed, so setChecked
        // during setup does not run the reset in onCheckedChanged.
        this.firstGradeGroup.setOnCheckedChangeListener(this.gradeListener);
        this.secondGradeGroup.setOnCheckedChangeListener(this.gradeListener);
        this.thirdGradeGroup.setOnCheckedChangeListener(this.gradeListener);
        this.fourthGradeGroup.setOnCheckedChangeListener(this.gradeListener);
        this.fifthGradeGroup.setOnCheckedChangeListener(this.gradeListener);
    }

    public final void setButtonSize(RadioButton radioButton, int i, int i2) {
        // Skips null buttons and a non-positive width, so a failed width computation leaves the
        // layout sizes unchanged.
        if (PatchProxy.proxy(new Object[]{radioButton, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 10848, new Class[]{RadioButton.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || radioButton == null || i <= 0) {
            return;
        }
        // Changes the button's existing LayoutParams object in place; onCreate calls this before
        // the first layout pass.
        ViewGroup.LayoutParams layoutParams = radioButton.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i2;
    }

    public final class GradeSelectListener implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, 10859, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Listeners are removed first because clearCheck and setChecked below fire check
            // changes that would otherwise re-enter this method.
            UserGradeChooseActivity.this.firstGradeGroup.setOnCheckedChangeListener(null);
            UserGradeChooseActivity.this.secondGradeGroup.setOnCheckedChangeListener(null);
            UserGradeChooseActivity.this.thirdGradeGroup.setOnCheckedChangeListener(null);
            UserGradeChooseActivity.this.fourthGradeGroup.setOnCheckedChangeListener(null);
            UserGradeChooseActivity.this.fifthGradeGroup.setOnCheckedChangeListener(null);
            // All five are cleared because they are independent groups; clearing only the tapped
            // group would leave another group's check in place.
            UserGradeChooseActivity.this.firstGradeGroup.clearCheck();
            UserGradeChooseActivity.this.secondGradeGroup.clearCheck();
            UserGradeChooseActivity.this.thirdGradeGroup.clearCheck();
            UserGradeChooseActivity.this.fourthGradeGroup.clearCheck();
            UserGradeChooseActivity.this.fifthGradeGroup.clearCheck();
            RadioButton radioButton = UserGradeChooseActivity.this.checkedButton == null ? null : UserGradeChooseActivity.this.checkedButton;
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
            // Restored last so the next check change is handled again.
            UserGradeChooseActivity.this.firstGradeGroup.setOnCheckedChangeListener(UserGradeChooseActivity.this.gradeListener);
            UserGradeChooseActivity.this.secondGradeGroup.setOnCheckedChangeListener(UserGradeChooseActivity.this.gradeListener);
            UserGradeChooseActivity.this.thirdGradeGroup.setOnCheckedChangeListener(UserGradeChooseActivity.this.gradeListener);
            UserGradeChooseActivity.this.fourthGradeGroup.setOnCheckedChangeListener(UserGradeChooseActivity.this.gradeListener);
            UserGradeChooseActivity.this.fifthGradeGroup.setOnCheckedChangeListener(UserGradeChooseActivity.this.gradeListener);
        }

        @Override
        public final void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10860, new Class[]{View.class}, Void.TYPE).isSupported && (view instanceof RadioButton)) {
                String valueOf = String.valueOf(((RadioButton) view).getText());
                int intValue = ((Integer) view.getTag()).intValue();
                UserGradeChooseActivity activity = UserGradeChooseActivity.this;
                if (LoginManager.getInstance().isLoggedIn()) {
                    // Logged in: submit the new grade to the server
                    if (!PatchProxy.proxy(new Object[]{new Integer(intValue), valueOf}, activity, UserGradeChooseActivity.changeQuickRedirect, false, 10849, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        // 1 when the user already has a grade, 0 when SelectGradeHelper reports
                        // none set.
                        int gradeSetFlag = 1 ^ (SelectGradeHelper.isNotSetGrade() ? 1 : 0);
                        UserGradeUpdate.Input buildInput = UserGradeUpdate.Input.buildInput(intValue, 0, "", gradeSetFlag);
                        ToastUtil toastUtil = activity.progressDialog;
                        String string = activity.getString(R.string.submitting);
                        // The waiting dialog opens before the request starts; the cancel, response
                        // and error listeners each receive this activity.
                        toastUtil.showWaitingDialog(activity, string, true, false, new GradeChooseCancelListener(activity));
                        // Stored so onDestroy can cancel it if the screen closes before a reply.
                        activity.request = NetRequest.request(activity, buildInput, new GradeUpdateResponse(activity, intValue, valueOf), new GradeChooseErrorListener(activity));
                    }
                } else {
                    // Logged out, nothing is sent; the choice is returned at once with -1 as cid.
                    activity.finishWithGrade(-1, intValue, valueOf);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The second check is shared with onLeftButtonClicked, so one patch can change both exits.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10850, new Class[0], Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED, telling the caller no grade was chosen.
        setResult(0);
        finish();
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10851, new Class[]{View.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setResult(0);
        finish();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10854, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        AppRequest requestResult = this.request;
        if (requestResult != null) {
            requestResult.cancel();
        }
    }

    /**
     * Result code 1 is Activity.RESULT_FIRST_USER; the caller reads the grade from the cid,
     * gradeId and gradeName extras.
     */
    public final void finishWithGrade(int i, int i2, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), str}, this, changeQuickRedirect, false, 10853, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("cid", i);
        intent.putExtra("gradeId", i2);
        intent.putExtra("gradeName", str);
        setResult(1, intent);
        finish();
    }
}
