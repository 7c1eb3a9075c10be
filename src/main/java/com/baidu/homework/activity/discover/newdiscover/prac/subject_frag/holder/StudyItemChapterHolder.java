/*
 * Binds one textbook-section row of a practice list and routes taps on it to the right screen.
 * bind sets the top and bottom divider lines from the item's first and last flags and copies the
 * subject, book, show type and item type into holder fields. When the data is a SectionsItem, bind
 * also fills the title, buttons, badge and label text according to the section's degree, attaches
 * three click listeners and logs an exposure event. openSection takes the holder, reads those same
 * fields, logs a click event and starts a web page, a difficulty chooser or a practice screen.
 * bind must therefore run before openSection so that bookId, mathMark and unlockState are current.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import app.course.CardItem;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ChapterSectionClickListenerB;
import app.click.ChapterSectionClickListenerC;
import app.click.ChapterSectionClickListener;
import app.stat2.StatisticsLogger;
import practice.bridge.PracticeLauncher;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

public class StudyItemChapterHolder extends StudyItemBaseHolder {

    /**
     * Each method first hands its arguments to PatchProxy.proxy with this field and returns
     * without running its own body when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleText;
    public TextView hintText;
    public TextView labelText;
    public Button practiceButton;
    public Button challengeButton;
    public View badgeLayout;
    public ImageView badgeIcon;
    public TextView badgeText;
    public View topLine;
    public View bottomLine;
    public View itemClickArea;

    public String bookId;
    public String subjectId;
    /**
     * Copied from item.getItemType() in bind. The value 1, together with mathMark 1, selects the
     * degree-based layout and the testpaperUrl route.
     */
    public int unlockState;
    /**
     * Copied from item.getShowType() in bind, and logged as "1" when it equals 1 and as "0"
     * otherwise.
     */
    public int mathMark;
    /**
     * Only read in this class, where it is logged as text under the cardIndex key; nothing here
     * assigns it.
     */
    public int cardIndex;

    public StudyItemChapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(final int position, CardItem item) {
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = CardItem.class;
        // A null item returns before any view is touched.
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 2035, clsArr, Void.TYPE).isSupported || item == null) {
            return;
        }
        // Both dividers are hidden first so that a line left visible by an earlier bind does not
        // stay on. An item that is both first and last shows both lines.
        this.topLine.setVisibility(View.GONE);
        this.bottomLine.setVisibility(View.GONE);
        if (item.isFirst) {
            this.topLine.setVisibility(View.VISIBLE);
        }
        if (item.isLast) {
            this.bottomLine.setVisibility(View.VISIBLE);
        }
        // subjectId is updated even when the data is null, but bookId, mathMark and unlockState
        // below are updated only when data exists, so an item without data leaves those three at
        // their previous values.
        this.subjectId = item.subjectId;

        Object object = item.getData();
        if (object == null) {
            return;
        }
        this.bookId = item.bookId;
        this.mathMark = item.getShowType();
        this.unlockState = item.getItemType();

        if (object instanceof Practice_found_textbookv2.ChaptersItem.SectionsItem) {
            Practice_found_textbookv2.ChaptersItem.SectionsItem sectionsBean = (Practice_found_textbookv2.ChaptersItem.SectionsItem) object;
            // A second proxy check is keyed on the section and position. If it is supported, none
            // of the section text, listeners or logging below runs.
            if (!PatchProxy.proxy(new Object[]{sectionsBean, new Integer(position)}, this, changeQuickRedirect, false, 2036, new Class[]{Practice_found_textbookv2.ChaptersItem.SectionsItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                this.titleText.setText(sectionsBean.name);
                // Default button text; only degree 10 replaces it with the continue label.
                this.practiceButton.setText("去练习");
                // Degree is consulted only when mathMark and unlockState are both 1. For example,
                // mathMark 1 with unlockState 0 takes the else branch, which shows the hint text
                // and hides the label.
                if (this.mathMark == 1 && this.unlockState == 1) {
                    this.hintText.setVisibility(View.GONE);
                    // Degree mapping: 1 or 2 shows the plain practice button with no badge; 3
                    // shows the challenge button and the unlocked badge; 10 shows the practice
                    // button with continue text and a badge only when rankNo is 1; any other value
                    // is laid out like 1 or 2.
                    if (sectionsBean.degree == 1 || sectionsBean.degree == 2) {
                        this.practiceButton.setVisibility(View.VISIBLE);
                        this.challengeButton.setVisibility(View.GONE);
                        this.badgeLayout.setVisibility(View.GONE);
                        this.badgeIcon.setVisibility(View.GONE);
                        this.badgeText.setVisibility(View.GONE);
                    } else if (sectionsBean.degree == 3) {
                        this.practiceButton.setVisibility(View.GONE);
                        this.challengeButton.setVisibility(View.VISIBLE);
                        this.challengeButton.setText("去挑战");
                        this.badgeLayout.setVisibility(View.VISIBLE);
                        this.badgeIcon.setVisibility(View.VISIBLE);
                        this.badgeText.setVisibility(View.VISIBLE);
                        this.badgeText.setText("挑战已解锁");
                        this.badgeIcon.setImageDrawable(this.activity.getResources().getDrawable(2131233088));
                    } else if (sectionsBean.degree == 10) {
                        this.practiceButton.setVisibility(View.VISIBLE);
                        this.practiceButton.setText("继续练");
                        this.challengeButton.setVisibility(View.GONE);
                        if (sectionsBean.rankNo == 1) {
                            this.badgeLayout.setVisibility(View.VISIBLE);
                            this.badgeIcon.setVisibility(View.VISIBLE);
                            this.badgeText.setVisibility(View.VISIBLE);
                            this.badgeText.setText("榜上有名");
                            this.badgeIcon.setImageDrawable(this.activity.getResources().getDrawable(2131233087));
                        } else {
                            this.badgeLayout.setVisibility(View.GONE);
                            this.badgeIcon.setVisibility(View.GONE);
                            this.badgeText.setVisibility(View.GONE);
                        }
                    } else {
                        this.badgeLayout.setVisibility(View.GONE);
                        this.badgeIcon.setVisibility(View.GONE);
                        this.badgeText.setVisibility(View.GONE);

                        this.practiceButton.setVisibility(View.VISIBLE);
                        this.challengeButton.setVisibility(View.GONE);
                    }
                    this.labelText.setVisibility(View.VISIBLE);

                    // Joins the labels with "  |  " between entries and no separator after the
                    // last one. For example, ["A","B","C"] gives "A  |  B  |  C", and an empty
                    // list gives "". labels must be non-null, or size() throws.
                    String labelString = "";
                    for (int i = 0; i < sectionsBean.labels.size(); i++) {
                        if (i < sectionsBean.labels.size() - 1) {
                            labelString = labelString + sectionsBean.labels.get(i) + "  |  ";
                        } else {
                            labelString = labelString + sectionsBean.labels.get(i);
                        }
                    }
                    this.labelText.setText(labelString);

                } else {
                    this.badgeLayout.setVisibility(View.GONE);
                    this.badgeIcon.setVisibility(View.GONE);
                    this.badgeText.setVisibility(View.GONE);

                    this.practiceButton.setVisibility(View.VISIBLE);
                    this.hintText.setVisibility(View.VISIBLE);
                    this.challengeButton.setVisibility(View.GONE);
                    this.labelText.setVisibility(View.GONE);

                    // Same join as above, but the result goes into hintText because labelText is
                    // hidden in this branch.
                    String labelString = "";
                    for (int i = 0; i < sectionsBean.labels.size(); i++) {
                        if (i < sectionsBean.labels.size() - 1) {
                            labelString = labelString + sectionsBean.labels.get(i) + "  |  ";
                        } else {
                            labelString = labelString + sectionsBean.labels.get(i);
                        }
                    }
                    this.hintText.setText(labelString);
                }

                // Listeners are replaced on every bind so that each one holds the section and
                // position of the current bind.
                this.itemClickArea.setOnClickListener(new ChapterSectionClickListener(this, sectionsBean, position));
                this.challengeButton.setOnClickListener(new ChapterSectionClickListenerB(this, sectionsBean, position));
                this.practiceButton.setOnClickListener(new ChapterSectionClickListenerC(this, sectionsBean, position));

                // Exposure event fields: the position becomes tidIndex, tabContent is fixed at
                // "1", courseType at "2", and degree is sent as decimal text.
                String subjectID = this.subjectId;
                String tidIndex = position + "";
                String cardIndex = this.cardIndex + "";

                String tabContent = "1";
                String courseType = "2";
                String mathMark = this.mathMark == 1 ? "1" : "0";

                String degree = sectionsBean.degree + "";

                StatisticsLogger.logEvent("LX_N11_4_1", new String[]{
                        "subjectID", subjectID, "tidIndex", tidIndex, "cardIndex", cardIndex,
                        "tabContent", tabContent, "courseType", courseType, "mathMark", mathMark,
                        "degree", degree
                });
            }
        }

    }

    /**
     * Static and given the holder explicitly. The activity, subjectId, cardIndex, mathMark,
     * unlockState and bookId all come from the holder's last bind.
     */
    public static void openSection(StudyItemChapterHolder holder, Practice_found_textbookv2.ChaptersItem.SectionsItem sectionsBean, int position) {
        Activity activity = holder.activity;
        if (PatchProxy.proxy(new Object[]{sectionsBean, new Integer(position)}, holder, changeQuickRedirect, false, 2037, new Class[]{Practice_found_textbookv2.ChaptersItem.SectionsItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String subjectID = holder.subjectId;
        String tidIndex = position + "";
        String cardIndex = holder.cardIndex + "";
        String tabContent = "1";
        String courseType = "2";
        String mathMark = holder.mathMark == 1 ? "1" : "0";
        String degree = sectionsBean.degree + "";

        // The click event carries the same fields as the exposure event in bind and is logged
        // before any navigation.
        StatisticsLogger.logEvent("LX_N11_4_2", new String[]{"subjectID", subjectID, "tidIndex", tidIndex, "cardIndex", cardIndex,
                "tabContent", tabContent, "courseType", courseType, "mathMark", mathMark,
                "degree", degree});
        // Route priority: a non-empty jumpTestpaperUrl always wins and is passed through
        // AppEnvironment.toH5Url. Otherwise mathMark 1 with unlockState 1 opens testpaperUrl
        // unconverted. Otherwise difficulty 0 opens the difficulty chooser, and any other
        // difficulty launches the practice paper directly.
        if (!TextUtils.isEmpty(sectionsBean.jumpTestpaperUrl)) {
            activity.startActivity(ZybWebActivity.createIntent(activity, AppEnvironment.toH5Url(sectionsBean.jumpTestpaperUrl)));
        } else if (holder.mathMark == 1 && holder.unlockState == 1) {
            // Only this route sets the flag, and it does so before the web page starts.
            StudySubFragment.resumeLoadPending = true;
            activity.startActivity(ZybWebActivity.createIntent(activity, sectionsBean.testpaperUrl));
        } else {
            if (sectionsBean.difficulty == 0) {
                // Passes the holder's bookId with the section id and comeFrom.
                activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity, holder.bookId, sectionsBean.id, sectionsBean.comeFrom));
            } else {
                // paperType is narrowed to int for setmType.
                PracticeLauncher.startActivity(activity, new PaperDataBeanBuilder(sectionsBean.paperId).setmType((int) sectionsBean.paperType).setExtra(sectionsBean.extra).setPageComeFrom(sectionsBean.comeFrom).build());
            }
        }
    }
}
