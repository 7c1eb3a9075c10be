/*
 * Shows a debug screen listing key account and device values and lets the user copy them. Most
 * values are read into final fields while the activity instance is constructed. onCreate joins
 * them with the Android ID and the device brand and model into one newline-separated text and
 * stores it in keyMessage. Only then does it call initView, which displays that text and wires the
 * copy button. onClick puts the same text on the system clipboard as plain text.
 */
package com.baidu.homework.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.syronix.design.toast.ToastUtils;
import com.dradenor.privacy.PrivateApisAsmAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stats.LoginManager;

/**
 * 调试界面工具
 */
public class DebugKeyMessageActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * Built in onCreate before initView runs; both the text view and the clipboard copy read it,
     * so it is null until onCreate has filled it.
     */
    public String keyMessage;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, DebugKeyMessageActivity.class);
        return intent;
    }

    /**
     * These initializers run in declaration order when the instance is constructed, before
     * onCreate, so the screen shows the state at construction time rather than at display time.
     */
    public final String gradeId = getGradeId();
    /**
     * The stored last-grade-change time is treated as seconds and rendered in the device's default
     * time zone.
     */
    public final String gradeChangeTime = formatTime(PreferenceUtils.getLong(IndexPreference.KEY_LAST_CHANGE_GRADE_TIME), "yyyy-MM-dd HH:mm:ss");
    public final long userId = LoginManager.getInstance().getUid();
    public final String gender = getGender();
    public final String role = getRole();
    public final String cuid = BaseApplication.getCuid();
    public final String oaid = PreferenceUtils.getString(CommonPreference.KEY_MSA_OAID);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_key_message);
        setTitleText("关键信息");

        StringBuilder builder = new StringBuilder();
        builder.append("gradeId：").append(gradeId).append("\n")
                .append("grade_change_time：").append(gradeChangeTime).append("\n")
                .append("user_id：").append(userId).append("\n")
                .append("gender：").append(gender).append("\n")
                .append("role：").append(role).append("\n")
                .append("cuid：").append(cuid).append("\n")
                .append("oaid：").append(oaid).append("\n")
                .append("androidId：").append(getAndroidId()).append("\n")
                .append("brand：").append(Build.BRAND).append("\n")
                .append("model：").append(Build.MODEL);
        keyMessage = builder.toString();

        initView();
    }

    private String getGradeId() {
        int grade = GradeHelper.getCurrentGrade();
        // Combines the numeric grade with its name: grade 3 yields "3-" followed by that grade's
        // name.
        return grade + "-" + GradeHelper.getGradeName(grade);
    }

    // The stored time is in seconds
    private String formatTime(long seconds, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar expects milliseconds, so a stored value of 1700000000 seconds becomes
        // 1700000000000 ms.
        calendar.setTimeInMillis(seconds * 1000L);
        Date date = calendar.getTime();
        return new SimpleDateFormat(pattern).format(date);
    }

    private String getGender() {
        User user = LoginManager.getInstance().getUser();
        // Without a logged-in user the placeholder "0-未知" is shown, keeping the code-dash-name
        // format also used for grade and role.
        return user != null
                ? user.sex.getSexType() + "-" + user.sex.getName()
                : "0-未知";
    }

    private String getRole() {
        int roleType = PreferenceUtils.getInt(UserCommon.USER_IDENTITY_ID);
        // Maps stored identity codes 1 to 6 to a code-dash-label string; any other value, such as
        // 0, falls through to "0-未设置".
        switch (roleType) {
            case 1:
                return "1-学生";
            case 2:
                return "2-老师";
            case 3:
                return "3-家长";
            case 4:
                return "4-爸爸";
            case 5:
                return "5-妈妈";
            case 6:
                return "6-其他亲属";
            default:
                return "0-未设置";
        }
    }

    private void initView() {
        // 关键信息
        TextView keyMessageTv = findViewById(R.id.key_message_tv);
        keyMessageTv.setText(keyMessage);

        // 复制消息按钮
        Button copyBt = findViewById(R.id.copy_bt);
        // The activity itself receives the click and dispatches it by view id in onClick.
        copyBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the copy button is handled; clicks from other views do nothing.
        if (id == R.id.copy_bt) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies exactly the text that is displayed, under the clip label keyMessage.
            ClipData clipData = ClipData.newPlainText("keyMessage", keyMessage);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("已经复制到粘贴板了！");

        }
    }

    /**
     * These lifecycle overrides are final and only delegate to the superclass, so subclasses
     * cannot change these steps.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    private String getAndroidId() {
        // Starts empty so that either a null result or a thrown exception yields an empty entry in
        // the displayed text rather than "null".
        String androidId = "";
        try {
            androidId = PrivateApisAsmAdapter.androidId(AppContextHolder.appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }
        } catch (Exception e) {
            // The failure is only logged, and the empty default is returned.
            e.printStackTrace();
        }
        return androidId;
    }
}
