/*
 * Shows a read-only preview of the draft from the launching intent: its title, theme, grade,
 * article type, body and a character count. A Submit button in the title bar is handled by
 * PreviewSubmitClickListener. The grade comes from the draft on a resubmission with a grade name,
 * and from the current grade otherwise. initValues turns the body into indented HTML for display,
 * buildHtmlContent turns it into paragraph HTML, and getContentWordCount counts what remains after
 * markup and whitespace are stripped.
 */
package com.baidu.homework.activity.composition.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;

import app.usergrade.GradeCatalog;
import app.stat2.StatisticsLogger;

public class ZuoWenSubmitPreviewActivity extends CompatTitleActivity {
    private static final String INPUT_DATA = "INPUT_DATA";

    public static Intent createIntent(Context context, ZuoWenSubmitInfo draft) {
        Intent intent = new Intent(context, ZuoWenSubmitPreviewActivity.class);
        intent.putExtra(INPUT_DATA, draft);
        return intent;
    }

    public ZuoWenSubmitInfo draft = new ZuoWenSubmitInfo();
    /**
     * Set only when the grade is not taken from the draft; it stays 0 for a resubmission that has
     * a grade name.
     */
    public int gradeId;

    public TextView mNextButton;

    public TextView mTitleView;
    public TextView mContentView;
    public TextView mThemeView;
    public TextView mGradeView;
    public TextView mArticleTypeView;
    public TextView mWordCountView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuowen_submit_preview);
        if (getIntent().hasExtra(INPUT_DATA) && getIntent().getSerializableExtra(INPUT_DATA) != null) {
            ZuoWenSubmitInfo draft = (ZuoWenSubmitInfo) getIntent().getSerializableExtra(INPUT_DATA);
            if (draft != null) {
                this.draft = draft;
            }
        }
        initTitleBar();
        initViews();
        initValues();
        StatisticsLogger.logEvent("ZW_N15_0_1");
    }

    private void initTitleBar() {
        setTitleText("作文投稿");
        initRightTitleButton();
    }

    private void initRightTitleButton() {
        mNextButton = getTitleBar().setRightTextView();
        mNextButton.setText("提交");
        mNextButton.setTextColor(getResources().getColorStateList(R.color.title_right_button_text_selector));
        mNextButton.setOnClickListener(new PreviewSubmitClickListener(this));
    }

    private void initViews() {
        mTitleView = findViewById(R.id.zw_submit_title_edit);
        mContentView = findViewById(R.id.zw_submit_content_edit);
        mThemeView = findViewById(R.id.zuowen_theme_text);
        mGradeView = findViewById(R.id.zw_grade_text);
        mArticleTypeView = findViewById(R.id.zuowen_article_type_text);
        mWordCountView = findViewById(R.id.zw_preview_word_count);
    }

    private void initValues() {
        mTitleView.setText(draft.zuowenTitle);
        mThemeView.setText(draft.themeItem.title);
        String gradeString;
        if (draft.isSubmitAgain && !TextUtils.isEmpty(draft.gradeName)) {
            gradeString = draft.gradeName.trim();
        } else {
            gradeId = GradeHelper.getCurrentGrade();
            // These two values are replaced with grade 1 before the name lookup.
            if (gradeId == 0xff || gradeId == 0x3d) {
                gradeId = 0x1;
            }
            gradeString = GradeCatalog.getGradeName(this, gradeId);
        }
        mGradeView.setText(gradeString);
        mArticleTypeView.setText(draft.themeItem.articleType);

        String content = draft.zuowenContent;
        mWordCountView.setText(getContentWordCount() + "字");
        if (content.contains("<p>")) {
            content = content.replaceAll("<p>", "<br>");
        }
        if (content.contains("&nbsp;")) {
            content = content.replaceAll("&nbsp;", "");
        }
        if (content.contains("</p>")) {
            content = content.replaceAll("</p>", "</br>");
        }
        content = "<br>　　" + content.replaceAll("\r|\n|\t", "</br><br>　　") + "</br>";
        content = content.replaceAll("<br>　　</br>", "");
        mContentView.setText(Html.fromHtml(content));
    }

    @NonNull
    public final String buildHtmlContent() {
        String htmlContent = draft.zuowenContent;
        htmlContent = "<br>" + htmlContent.replaceAll("\r|\n|\t", "</br><br>") + "</br>";
        htmlContent = htmlContent.replaceAll("<br>　　</br>", "");
        htmlContent = htmlContent.replaceAll("　　", "");
        if (htmlContent.contains("<br>")) {
            htmlContent = htmlContent.replaceAll("<br>", "<p>");
        }
        if (htmlContent.contains("</br>")) {
            htmlContent = htmlContent.replaceAll("</br>", "</p>");
        }
        return htmlContent;
    }

    /**
     * All whitespace is removed first, then p and br tags, &nbsp; and full-width spaces, so only
     * the remaining characters are counted: "<p>ab c</p>" gives 3.
     */
    private int getContentWordCount() {
        String content = draft.zuowenContent;
        content = content.replaceAll("\r|\n|\t|\\s", "");
        if (content.contains("<p>")) {
            content = content.replaceAll("<p>", "");
        }
        if (content.contains("&nbsp;")) {
            content = content.replaceAll("&nbsp;", "");
        }
        if (content.contains("</p>")) {
            content = content.replaceAll("</p>", "");
        }
        if (content.contains("<br>")) {
            content = content.replaceAll("<br>", "");
        }
        if (content.contains("</br>")) {
            content = content.replaceAll("</br>", "");
        }
        if (content.contains("　")) {
            content = content.replaceAll("　", "");
        }
        return content.length();
    }
}
