/*
 * RecyclerView adapter that shows composition write-topic search results inside
 * CompositionWriteTopicListActivity. items holds ListItem rows whose uiType picks the view type.
 * Rows of type 1 carry a QuestionsItem and are bound into an inflated topic card, logging an
 * impression on each bind. Clicks on the card's badge, content, share, favor and report views go
 * to listener objects given the adapter, question and position. openDetail starts the detail page
 * and reportTopicItemClick logs a click, both taking their data as arguments.
 */
package com.baidu.homework.activity.composition;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.grade.ArticleIdHelper;
import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

import java.util.ArrayList;

/**
 * 搜索结果 写作话题结果 - 写作
 */
public class SearchCompWriteTopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Robust hot-patch hook: when a patch is installed, each method's PatchProxy check can return
     * the patched result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder for one topic card; the constructor only stores the root view, and onCreateViewHolder
     * fills every field afterwards.
     */
    public class CompTopicViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView summaryView;
        public TextView typeView;
        public TextView contentView;
        public TextView badgeView;
        public TextView shareView;
        public TextView favorView;
        public TextView reportView;
        public RelativeLayout headerLayout;
        public LinearLayout contentLayout;
        public LinearLayout dividerLayout;

        public CompTopicViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Host activity used to build and start the detail intent.
     */
    public CompositionWriteTopicListActivity activity;
    /**
     * Entries must be ListItem, since every read casts to it.
     */
    public ArrayList items;
    /**
     * Must be set before the first onCreateViewHolder call.
     */
    public LayoutInflater inflater;
    private static final int UI_TYPE_TOPIC = 1;
    /**
     * Source code passed into the impression log and the detail intent.
     */
    public int fromSource;
    /**
     * Total result count, logged with every impression.
     */
    public int resultCount;

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1124, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1119, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Types 1, 11 and 12 pass through as view types; anything else falls back to
        // RecyclerView's default type 0.
        ListItem item = (ListItem) items.get(position);
        switch (item.uiType) {
            case UI_TYPE_TOPIC:
            case 11:
            case 12:
                return item.uiType;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1118, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // View type 1 inflates the topic card, using parent only for layout params, and finds all
        // its views once here so binding does no lookups.
        switch (viewType) {
            case UI_TYPE_TOPIC:
                View itemView = inflater.inflate(R.layout.view_item_composition_write_topic, parent, false);
                CompTopicViewHolder viewHolder = new CompTopicViewHolder(itemView);
                viewHolder.headerLayout = itemView.findViewById(R.id.header_layout);
                viewHolder.contentLayout = itemView.findViewById(R.id.essay_content_layout);
                viewHolder.titleView = itemView.findViewById(R.id.title_texts);
                viewHolder.summaryView = itemView.findViewById(R.id.summary_text);
                viewHolder.typeView = itemView.findViewById(R.id.title_type_text);
                viewHolder.contentView = itemView.findViewById(R.id.content_text);
                viewHolder.badgeView = itemView.findViewById(R.id.badges_essays_title);
                viewHolder.shareView = itemView.findViewById(R.id.share_essays_title);
                viewHolder.favorView = itemView.findViewById(R.id.favor_essays_title);
                viewHolder.reportView = itemView.findViewById(R.id.report_essays_title);
                viewHolder.dividerLayout = itemView.findViewById(R.id.divider_layout);
                return viewHolder;
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1120, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ListItem listItem = (ListItem) items.get(position);
        switch (listItem.uiType) {
            case UI_TYPE_TOPIC:
                CompTopicViewHolder viewHolder = (CompTopicViewHolder) holder;
                // A second patch point covers the topic binding itself.
                if (PatchProxy.proxy(new Object[]{new Integer(position), viewHolder, listItem}, this, changeQuickRedirect, false, 1121, new Class[]{int.class, CompTopicViewHolder.class, ListItem.class}, void.class).isSupported) {
                    return;
                }
                Object obj = listItem.data;
                // Rows whose data is not a QuestionsItem are not filled in here.
                if (!(obj instanceof CompositonSearch.QuestionList.QuestionsItem))
                    return;

                CompositonSearch.QuestionList.QuestionsItem question = (CompositonSearch.QuestionList.QuestionsItem) obj;
                // Logs an impression every time the row is bound, including rebinds after
                // scrolling; position here is zero-based.
                StatisticsLogger.logEvent("COMP_SEARCH_RESULT_ESSAY_TOPIC_SHOW",
                        "uid", UserIdHelper.buildUid("", new StringBuilder()),
                        "articleId", question.articleId,
                        "from", ArticleIdHelper.appendValue(fromSource, new StringBuilder(), ""),
                        "count", android.support.v4.media.RouterAndAppendHelper.c(resultCount, new StringBuilder(), ""),
                        "position", androidx.collection.ValueSuffixText.b(position, ""));

                String title = question.title;
                TextView titleView = viewHolder.titleView;
                TextView typeView = viewHolder.typeView;
                View badgeView = viewHolder.badgeView;

                titleView.setText(title);
                viewHolder.summaryView.setText(question.showArticleItems);
                // The question type text is set, but the type view is then hidden, as is the
                // header layout.
                typeView.setText(question.questionType);
                typeView.setVisibility(View.GONE);
                viewHolder.contentView.setText(question.content);
                viewHolder.headerLayout.setVisibility(View.GONE);

                // Rows after the first hide the divider. For row 0 the divider is shown.
                if (position != 0) {
                    viewHolder.dividerLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.dividerLayout.setVisibility(View.VISIBLE);
                }

                // The badge is shown only for articleType 2; both branches set visibility, so a
                // recycled holder never keeps an old state.
                if(question.articleType == 2) {
                    badgeView.setVisibility(View.VISIBLE);
                }else {
                    badgeView.setVisibility(View.GONE);
                }

                // New listeners are made on every bind, each capturing this row's question and
                // position, so clicks refer to the current data.
                badgeView.setOnClickListener(new WriteTopicClickListener(this, question, position));
                viewHolder.contentLayout.setOnClickListener(new PreferenceUtils2(this, question, position));
                viewHolder.shareView.setOnClickListener(new TopicItemClickListener1(this, question, position));
                viewHolder.favorView.setOnClickListener(new TopicItemClickListener2(this, question, position));
                viewHolder.reportView.setOnClickListener(new TopicItemClickListener3(this, question, position));
                return;
        }
    }


    public final void openDetail(CompositonSearch.QuestionList.QuestionsItem question, int position, int topicType) {
        if (PatchProxy.proxy(new Object[]{question, new Integer(position), new Integer(topicType)}, this, changeQuickRedirect, false, 1123, new Class[]{CompositonSearch.QuestionList.QuestionsItem.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The position is passed one-based, so the first row becomes 1. The source tag is the same
        // one CompositionDetailResponseHandler checks when it rebuilds the share URL from
        // guideUrl.
        Intent intent = CompositionDetailActivity.createIntent(activity, question.articleId, "",
                position + 1, 0, fromSource, "FROM_COMPOSITION_TITLE", topicType);
        // Request code 0 lets the host activity's onActivityResult receive the detail page's
        // result.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Static method; the adapter is passed only as the receiver for the patch check.
     */
    public static void reportTopicItemClick(SearchCompWriteTopicListAdapter adapter,
                                            String articleId, String tabId, String fromId) {

        if (PatchProxy.proxy(new Object[]{articleId, tabId, fromId}, adapter, changeQuickRedirect, false, 1122, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The role id stays 0 when no user is logged in; otherwise the user's playRole is used.
        int roleId = 0;
        if(LoginManager.getInstance().getUser() != null) {
            roleId = LoginManager.getInstance().getUser().playRole;
        }

        String provinceId = LocationUtils.getProvince();
        // uid and userId are built by the same call, so both keys carry the same value.
        StatisticsLogger.logEvent("COMP_SEARCH_RESULT_ESSAY_TOPIC_ITEM_CLICK", "uid", UserIdHelper.buildUid("", new StringBuilder()),
                "articleId", articleId,
                "tab", tabId,
                "from", fromId,
                "userId", UserIdHelper.buildUid("", new StringBuilder()),
                "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()),
                "provinceId", provinceId,
                "roleId", androidx.collection.ValueSuffixText.b(roleId, ""));
    }

}
