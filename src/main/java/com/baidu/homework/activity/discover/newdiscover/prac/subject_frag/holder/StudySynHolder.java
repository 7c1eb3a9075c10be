/*
 * Binds a question-type card made of a grid, an optional footer row and a header. When the item
 * holds a QtypeInfo, bind refills the grid adapter's own items list with an even number of
 * entries. For an odd count it inflates a footer view once, adds it to the grid, then fills it and
 * logs an exposure event for the footer entry. It also fills the header from headerInfo. Header
 * visibility follows item.isFirst().
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import app.course.ChapterItem;
import app.click.QuestionTypeClickListener;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.GlideListHelper;

import com.baidu.homework.R;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudySyncGridAdapter;
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class StudySynHolder extends StudyGroupBaseHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public CanTouchEnableScrollRecyclerView gridList;
    public StudySyncGridAdapter gridAdapter;
    public View headerLayout;
    public TextView headerTitle;
    public TextView headerSubtitle;
    public RoundRecyclingImageView headerImage;
    public View headerContainer;
    public View footerView;
    public TextView footerTitle;
    public TextView footerSubtitle;
    public com.syronix.design.widget.RoundRecyclingImageView footerImage;
    public View footerClickArea;

    /**
     * Only read in this class, where it is logged as text in the footer event; nothing here
     * assigns it.
     */
    public int subjectId;

    public StudySynHolder(int layoutID, Activity activity, ViewGroup parent) {
        super(layoutID, activity, parent);
    }

    @Override
    public final void bind(int position, final ChapterItem item) {
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = ChapterItem.class;
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 2046, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // When the object is not a QtypeInfo, the grid, footer and header text are left as they
        // were, and only the header's visibility is updated.
        if ((item.getObject() instanceof Practice_found_textbookv2.QtypeInfo)) {
            final Practice_found_textbookv2.QtypeInfo qtypeInfo = (Practice_found_textbookv2.QtypeInfo) item.getObject();
            StudySyncGridAdapter gridAdapter = this.gridAdapter;
            List<Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem> questionTypeList = qtypeInfo.questionTypeList;
            // dataList is the adapter's own items list, edited in place below before
            // notifyDataSetChanged.
            ArrayList dataList = gridAdapter.items;
            // an odd last item is left out of the grid and shown as the footer instead
            if (!PatchProxy.proxy(new Object[]{questionTypeList, new Integer(position)}, gridAdapter, StudySyncGridAdapter.changeQuickRedirect, false, 1996, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported
                    && questionTypeList != null && (questionTypeList.size() != 0 || dataList.size() != 0)) {
                // The refill is skipped when the new list is null, and when both the new list and
                // the current list are empty, which avoids a needless notify. For example, five
                // types put the first four into the grid.
                dataList.clear();
                if (questionTypeList.size() % 2 > 0) {
                    dataList.addAll(questionTypeList);
                    dataList.remove(dataList.size() - 1);
                } else {
                    dataList.addAll(questionTypeList);
                }
                gridAdapter.notifyDataSetChanged();
            }
            // questionTypeList must be non-null from here on because size() is read directly. An
            // odd count shows the footer and an even count hides it.
            if (qtypeInfo.questionTypeList.size() % 2 > 0) {
                final Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem footerItem = (Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem) GlideListHelper.b(1, qtypeInfo.questionTypeList);
                if (!PatchProxy.proxy(new Object[]{footerItem}, this, changeQuickRedirect, false, 2047, new Class[]{Practice_found_textbookv2.QtypeInfo.QuestionTypeListItem.class}, Void.TYPE).isSupported) {
                    // The footer is inflated and added to gridList only once per holder. Later
                    // binds reuse it and only change its visibility, text, image and listener, so
                    // addFooterView runs at most once.
                    if (this.footerView == null) {
                        this.footerView = LayoutInflater.from(this.activity).inflate(2131494356, (ViewGroup) null, false);
                        this.footerImage = (com.syronix.design.widget.RoundRecyclingImageView) this.footerView.findViewById(R.id.syn_footer_item_image);
                        this.footerTitle = this.footerView.findViewById(R.id.syn_footer_item_title);
                        this.footerSubtitle = this.footerView.findViewById(R.id.syn_footer_item_subtitle);
                        this.footerClickArea = this.footerView.findViewById(R.id.syn_footer_click_view);
                        this.gridList.addFooterView(this.footerView);
                    }
                    this.footerView.setVisibility(View.VISIBLE);
                    this.footerTitle.setText(footerItem.title);
                    this.footerSubtitle.setText(footerItem.subTitle);
                    this.footerImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
                    this.footerImage.bind(footerItem.pic, -1, -1);
                    // The listener is replaced on each bind so it holds the current footer entry.
                    this.footerClickArea.setOnClickListener(new QuestionTypeClickListener(this, footerItem));
                    // Footer exposure fields: paperType and qtype are sent as text, and gradeId
                    // comes from GradeIdHelper.appendGradeId with an empty prefix and a new
                    // builder.
                    String subjectID = this.subjectId + "";
                    StatisticsLogger.logEvent("LX_N16_1_1", new String[]{
                            "subjectID", subjectID, "comeFrom", footerItem.comeFrom, "fromType",
                            footerItem.paperType + "", "title", footerItem.title, "qType", footerItem.qtype + "", "gradeId",
                            GradeIdHelper.appendGradeId("", new StringBuilder())
                    });
                }
            } else if (this.footerView != null) {
                // An even count hides a footer left over from an earlier odd bind; if no footer
                // was ever inflated, there is nothing to hide.
                this.footerView.setVisibility(View.GONE);
            }
            Practice_found_textbookv2.QtypeInfo.HeaderInfo headerInfo = qtypeInfo.headerInfo;
            // A missing headerInfo returns here, which also skips the visibility step at the end,
            // so headerLayout keeps its previous visibility.
            if (headerInfo == null) {
                return;
            }
            this.headerTitle.setText(headerInfo.title);
            this.headerSubtitle.setText(headerInfo.subTitle);
            // An empty or null pic hides the image with INVISIBLE, which keeps its space in the
            // layout.
            if (TextUtils.isEmpty(headerInfo.pic)) {
                this.headerImage.setVisibility(View.INVISIBLE);
            } else {
                this.headerImage.setVisibility(View.VISIBLE);
                this.headerImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
                this.headerImage.bind(headerInfo.pic, -1, -1);
            }
        }
        // The header is shown only on the first item and hidden on every other one.
        if (item.isFirst()) {
            this.headerLayout.setVisibility(View.VISIBLE);
        } else {
            this.headerLayout.setVisibility(View.GONE);
        }
    }
}
