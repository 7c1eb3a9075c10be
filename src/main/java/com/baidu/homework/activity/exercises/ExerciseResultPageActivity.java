/*
 * Shows an exercise result page loaded from a URL, with an action button and a cancel button below
 * it that finish the activity with a result for the caller. The createIntent overloads put the
 * URL, the button type, the all-right flag, the source type and optionally an exam id into extras.
 * getUrl reads those extras back into fields and returns the URL. findView depends on buttonType,
 * allRight and fromType, and only getUrl fills them from the intent; until then they hold their
 * defaults. Back presses and the action button return numeric result codes. The cancel button
 * returns RESULT_OK with a returnPage extra.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.baidu.homework.R;
import com.baidu.homework.activity.exercises.helper.ExercisePreference;
import com.baidu.homework.activity.papers.paper_result.DralaTorBaseActivity;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import ui.ToastUtil;

/**
 * Gives the base class a container id and a page URL through getWebViewParentViewGroupId and
 * getUrl.
 */
public class ExerciseResultPageActivity extends DralaTorBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String resultUrl;
    public Button actionButton;
    /**
     * Values 1 to 4 pick both the action label and its result code. The default 0, used when the
     * extra is missing, leaves the label blank and makes the action button do nothing.
     */
    public int buttonType;
    /**
     * A value of 1 retitles the page and skips setting the finish-flag preference. Any other value
     * sets that flag.
     */
    public int fromType;
    public String inputExamId;
    /**
     * When false, the cancel button gets the exercise_result_check label instead of its layout
     * text.
     */
    public boolean allRight = false;
    /**
     * The action button maps type 1 to code 100 and type 2 to code 101. Types 3 and 4 map to 107,
     * the same code back press uses, and each of these then finishes. Cancel calls
     * returnToPage(1), which sends RESULT_OK with returnPage 0.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2333, new Class[]{View.class}, Void.TYPE).isSupported) {
                switch (view.getId()) {
                    case R.id.action_button /* 2131296890 */:
                        int i = ExerciseResultPageActivity.this.buttonType;
                        if (i == 1) {
                            ExerciseResultPageActivity.this.setResult(100, null);
                            ExerciseResultPageActivity.this.finish();
                            return;
                        } else if (i == 2) {
                            ExerciseResultPageActivity.this.setResult(101, null);
                            ExerciseResultPageActivity.this.finish();
                            return;
                        } else if (i == 3 || i == 4) {
                            ExerciseResultPageActivity.this.setResult(107, null);
                            ExerciseResultPageActivity.this.finish();
                            return;
                        } else {
                            return;
                        }
                    case R.id.cancel_button /* 2131296889 */:
                        ExerciseResultPageActivity.this.returnToPage(1);
                        return;
                    default:
                        return;
                }
            }
        }
    };

    public ExerciseResultPageActivity() {
        new ToastUtil();
        new ArrayList<>();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void mOnCreate(Bundle bundle) {
        // setContentView must run before findView and the icon_line lookup, since both search this
        // layout for their views.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 2319, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            setContentView(R.layout.activity_exercise_result_page);
            setTitleVisible(false);
            // View.GONE, so the line takes no layout space.
            findViewById(R.id.icon_line).setVisibility(View.GONE);
            setTitleText(R.string.exercise_result_title_text);
            initBackButton();
            findView();
            setSwapBackEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2329, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2326, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always ends the page through finishWithResult with code
        // 107.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2327, new Class[0], Void.TYPE).isSupported) {
            finishWithResult();
        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2328, new Class[0], Void.TYPE).isSupported) {
            super.finish();
        }
    }

    @Override
    public int getWebViewParentViewGroupId() {
        return R.id.scroll_content;
    }

    @Override
    public String getUrl() {
        // Two proxy ids apply here: 2320 can replace the whole method, and 2321 can replace only
        // the extras-reading step, which still returns resultUrl. With no intent, the fields keep
        // their current values and resultUrl may be null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2320, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2321, new Class[0], Void.TYPE).isSupported) {
            Intent intent = getIntent();
            if (intent != null) {
                this.resultUrl = intent.getStringExtra("exercise_result_url");
                // A missing extra leaves buttonType and fromType at 0 and allRight false, and the
                // string fields become null.
                this.buttonType = intent.getIntExtra("BUTTON_TYPE", 0);
                this.allRight = intent.getBooleanExtra("IS_ALL_RIGHT", false);
                this.fromType = intent.getIntExtra("FROM_TYPE", 0);
                this.inputExamId = intent.getStringExtra("INPUT_EXAM_ID");
            }
        }
        return this.resultUrl;
    }

    public static Intent createIntent(Context context, String str, int i, boolean z, int i2) {
        Object[] objArr = {context, str, new Integer(i), new Byte(z ? (byte) 1 : 0), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 2316, new Class[]{Context.class, String.class, cls, Boolean.TYPE, cls}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // A helper builds an intent for this activity with the URL under exercise_result_url. The
        // lines that follow add the extras that getUrl reads back.
        Intent a = androidx.documentfile.provider.ExtraIntentBuilder.a(context, ExerciseResultPageActivity.class, "exercise_result_url", str);
        a.putExtra("IS_ALL_RIGHT", z);
        a.putExtra("BUTTON_TYPE", i);
        a.putExtra("FROM_TYPE", i2);
        return a;
    }

    public static Intent createIntent(Context context, String str, int i, boolean z, int i2, boolean z2) {
        Object[] objArr = {context, str, new Integer(i), new Byte(z ? (byte) 1 : 0), new Integer(i2), new Byte(z2 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        Class cls2 = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 2317, new Class[]{Context.class, String.class, cls, cls2, cls, cls2}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent a = androidx.documentfile.provider.ExtraIntentBuilder.a(context, ExerciseResultPageActivity.class, "exercise_result_url", str);
        a.putExtra("IS_ALL_RIGHT", z);
        a.putExtra("BUTTON_TYPE", i);
        a.putExtra("FROM_TYPE", i2);
        return a;
    }

    /**
     * This is the only overload that writes INPUT_EXAM_ID, so intents from the other two leave
     * inputExamId null after getUrl.
     */
    public static Intent createIntent(Context context, String str, int i, boolean z, int i2, boolean z2, String str2) {
        Object[] objArr = {context, str, new Integer(i), new Byte(z ? (byte) 1 : 0), new Integer(i2), new Byte(z2 ? (byte) 1 : 0), str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        Class cls2 = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 2318, new Class[]{Context.class, String.class, cls, cls2, cls, cls2, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent a = androidx.documentfile.provider.ExtraIntentBuilder.a(context, ExerciseResultPageActivity.class, "exercise_result_url", str);
        a.putExtra("IS_ALL_RIGHT", z);
        a.putExtra("BUTTON_TYPE", i);
        a.putExtra("FROM_TYPE", i2);
        a.putExtra("INPUT_EXAM_ID", str2);
        return a;
    }

    private void initBackButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2325, new Class[0], Void.TYPE).isSupported) {
            // The title bar's left button gets a ResultPageClickListener that holds this activity.
            getTitleBar().getLeftButton().setOnClickListener(new ResultPageClickListener(this));
        }
    }

    private void findView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2322, new Class[0], Void.TYPE).isSupported) {
            findViewById(R.id.cancel_button).setOnClickListener(this.clickListener);
            this.actionButton = findViewById(R.id.action_button);
            this.actionButton.setOnClickListener(this.clickListener);
            // An unmatched buttonType keeps this empty string, giving the action button a blank
            // label.
            String str = "";
            switch (this.buttonType) {
                case 1:
                    str = "继续练习";
                    break;
                case 2:
                    str = "下一组练习";
                    break;
                case 3:
                    str = "能力分析";
                    break;
                case 4:
                    str = "返回";
                    break;
            }
            this.actionButton.setText(str);
            if (!this.allRight) {
                ((Button) findViewById(R.id.cancel_button)).setText(R.string.exercise_result_check);
            }
            // For fromType 1 the page is only retitled. Any other value stores true under the
            // exercise-finish flag each time findView runs.
            if (this.fromType == 1) {
                setTitleText("评测报告");
            } else {
                PreferenceUtils2.setBoolean(ExercisePreference.KEY_EXERCISE_FINISH_FLAG, true);
            }
        }
    }

    @Override
    public void handleTitle(Uri uri) {
    }

    public void finishWithResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2332, new Class[0], Void.TYPE).isSupported) {
            // Code 107 matches what action button types 3 and 4 return, so the caller sees back
            // and those buttons the same way.
            setResult(107, null);
            finish();
        }
    }

    /**
     * Turns i into a zero-based page index: returnToPage(1) puts returnPage 0. For i of 0 or less,
     * no result is set before finish, so the caller gets the default cancelled result.
     */
    public void returnToPage(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 2331, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (i > 0) {
                Intent intent = new Intent();
                intent.putExtra("returnPage", i - 1);
                setResult(-1, intent);
            }
            finish();
        }
    }
}
