/*
 * Shows composition search results in a RecyclerView as four row kinds: normal composition rows,
 * topic (question) rows, a network-error row and a no-content row. The caller assigns the public
 * fields (inflater, activity, flags, source and count values) and hands over rows through
 * setItems. Each row's uiType picks the view type, onCreateViewHolder inflates a layout and caches
 * its child views in the holder's public fields, and onBindViewHolder sends the row to bindNormal
 * or bindTopic according to its data class. Bound rows get click listeners that are given this
 * adapter; topic rows also log display statistics, and openCompositionDetail opens a topic's
 * detail screen. Each method first offers its call to PatchProxy, and a supported result replaces
 * the method body.
 */
package com.baidu.homework.activity.composition;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.grade.ArticleIdHelper;
import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.favorite.FavoriteListState;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import stats.LoginManager;

import java.util.List;

public class SearchChineseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes; getItemViewType keeps the uiType values 1, 11 and 12 and maps every other
     * uiType to 0, so onCreateViewHolder only ever receives one of these four values.
     */
    private static final int LIST_TYPE_COMPOSITION_NORMAL = 0;
    private static final int LIST_TYPE_COMPOSITION_TOPIC = 1;
    private static final int LIST_TYPE_NET_ERROR = 11;
    private static final int LIST_TYPE_NO_CONTENT = 12;
    /**
     * Checked by every PatchProxy.proxy call in this class; the method bodies here run only when
     * the proxy result is not marked as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to reload after a network error, to resolve quality label text and colours, and to
     * start the detail screen, so it must be set before rows are bound or clicked.
     */
    public CompositionChineseSearchActivity activity;
    /**
     * Passed unchanged into the "from" statistics field and into the detail intent.
     */
    public int fromSource;
    /**
     * Must be assigned before the RecyclerView asks for its first view holder, since
     * onCreateViewHolder inflates every row through it.
     */
    public LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero rows, so RecyclerView never calls the methods
     * that index into it.
     */
    public List<ListItem> items;
    /**
     * When false, normal rows are bound with no tags.
     */
    public boolean showTags;
    /**
     * Lets topic rows other than the first show the view-more layout.
     */
    public boolean showViewMore;
    public String tabName;
    public String queryText;
    public String channel;
    public String searchKeyword;
    public FavoriteListState favoriteState;
    /**
     * Logged as the "count" field of the topic and view-more show events.
     */
    public int viewCount;

    /**
     * Keeps the given list itself rather than a copy and redraws every row; later changes to that
     * list appear only after another notify call.
     */
    public void setItems(List<ListItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1108, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A supported patch result is unboxed as the row count.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1107, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the row's uiType; for example, uiType 5 falls to the default
        // and becomes type 0, a normal composition row.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1099, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // No null check is needed because positions are always below getItemCount, which is 0 when
        // items is null.
        int itemType = this.items.get(position).uiType;
        switch (itemType) {
            case 1:
                return 1;
            case 11:
                return 11;
            case 12:
                return 12;
            default:
                return 0;
        }
    }

    public class NoContentHolder extends RecyclerView.ViewHolder {
        /**
         * Filled with the inflated root view in onCreateViewHolder, not in the constructor.
         */
        public View rootView;

        public NoContentHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Tapping the network-error row loads the results again, as RefreshClickListener does for the
     * unit list.
     */
    public final class ClearClickListener implements View.OnClickListener {
        /**
         * Does nothing unless the check on the activity passes; otherwise it asks the activity to
         * load the results again.
         */
        @Override
        public void onClick(View view) {
            if (androidx.collection.TextAndPageChecks.e(activity)) {
                activity.loadData(false, true, false, false);
            }
        }
    }

    public class NetWorkErrorHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onCreateViewHolder; onBindViewHolder puts the reload listener on this view, so
         * the whole error row can be tapped.
         */
        public View rootView;

        public NetWorkErrorHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Child views are looked up once in onCreateViewHolder and stored here, so bindTopic does no
     * findViewById work on each bind; a holder built anywhere else would have these fields null.
     */
    public class CompTopicViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemContainer;
        public TextView titleView;
        public TextView articleItemsView;
        public TextView questionTypeView;
        public TextView contentView;
        public TextView articleTypeTagView;

        public TextView firstTagView;
        public TextView secondTagView;
        public TextView thirdTagView;
        public LinearLayout viewMoreLayout;
        public View topTagView;
        public View normalTagView;

        public CompTopicViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Filled the same way as the topic holder; itemContainer takes the row's click listener and
     * tagsView takes the tag click listener.
     */
    public class CompNormalViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView wordCountView;
        public TextView contentView;
        public TextView gradeView;
        public TextView themeView;
        public CompositionItemTagsView tagsView;
        public View itemContainer;
        public TextView qualityTagView;
        public TextView qualityMarkView;
        public TextView secondaryLabelView;
        public View badgeView;

        public CompNormalViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A supported patch result is returned as the holder directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1098, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        switch (viewType) {
            case LIST_TYPE_COMPOSITION_NORMAL:
                // The normal row layout; each child view is fetched by resource id and cached in
                // the holder.
                View normalItemView = inflater.inflate(2131493313, parent, false);
                CompNormalViewHolder holder = new CompNormalViewHolder(normalItemView);
                holder.badgeView = normalItemView.findViewById(2131302608);
                RelativeLayout contentView = normalItemView.findViewById(2131300705);

                holder.qualityTagView = normalItemView.findViewById(2131300964);
                holder.qualityMarkView = normalItemView.findViewById(2131300965);
                holder.titleView = normalItemView.findViewById(2131300969);
                holder.wordCountView = normalItemView.findViewById(2131300967);
                holder.contentView = normalItemView.findViewById(2131300962);
                holder.gradeView = normalItemView.findViewById(2131300963);
                holder.themeView = normalItemView.findViewById(2131300968);
                holder.tagsView = normalItemView.findViewById(2131300970);
                holder.itemContainer = normalItemView.findViewById(2131300960);
                holder.secondaryLabelView = normalItemView.findViewById(2131300961);
                return holder;

            case LIST_TYPE_COMPOSITION_TOPIC:
                // Topic rows use a different layout, and each of their three tag views and the
                // view-more layout get their own click listener in bindTopic.
                View topicItemView = inflater.inflate(2131493308, parent, false);
                CompTopicViewHolder topicHolder = new CompTopicViewHolder(topicItemView);
                RelativeLayout container = topicItemView.findViewById(2131300705);
                topicHolder.itemContainer = topicItemView.findViewById(2131300960);
                topicHolder.titleView = topicItemView.findViewById(2131301929);
                topicHolder.articleItemsView = topicItemView.findViewById(2131297776);
                topicHolder.questionTypeView = topicItemView.findViewById(2131297778);
                topicHolder.contentView = topicItemView.findViewById(2131301928);
                topicHolder.articleTypeTagView = topicItemView.findViewById(2131302196);
                topicHolder.firstTagView = topicItemView.findViewById(2131302197);
                topicHolder.secondTagView = topicItemView.findViewById(2131302198);
                topicHolder.thirdTagView = topicItemView.findViewById(2131302199);
                topicHolder.viewMoreLayout = topicItemView.findViewById(2131299530);
                topicHolder.topTagView = topicItemView.findViewById(2131297532);
                topicHolder.normalTagView = topicItemView.findViewById(2131297274);
                return topicHolder;
            case LIST_TYPE_NET_ERROR:
                // The error row only keeps its root view, which becomes the tap target for
                // reloading.
                View errorView = inflater.inflate(2131493233, parent, false);
                NetWorkErrorHolder errorHolder = new NetWorkErrorHolder(errorView);
                errorHolder.rootView = errorView;
                RelativeLayout clearButton = errorView.findViewById(2131300654);
                return errorHolder;
            case LIST_TYPE_NO_CONTENT:
                View noContentView = inflater.inflate(2131493224, parent, false);
                NoContentHolder contentHolder = new NoContentHolder(noContentView);
                contentHolder.rootView = noContentView;
                return contentHolder;
        }
        // Not reached for types from getItemViewType, which only returns the four codes handled
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A supported patch result means the patch has already bound the row.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1100, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ListItem listItem = items.get(position);
        // Switches on the same uiType that chose the view type, and the default branch falls into
        // the normal case as getItemViewType does, so each cast matches the holder created for
        // that row.
        switch (listItem.uiType) {
            default:
            case LIST_TYPE_COMPOSITION_NORMAL:
                CompNormalViewHolder normalHolder = (CompNormalViewHolder) holder;
                bindNormal(position, normalHolder, listItem);
                break;
            case LIST_TYPE_COMPOSITION_TOPIC:
                CompTopicViewHolder topicHolder = (CompTopicViewHolder) holder;
                bindTopic(position, topicHolder, listItem);
                break;
            case LIST_TYPE_NET_ERROR:
                NetWorkErrorHolder errorHolder = (NetWorkErrorHolder) holder;
                // The error row has its own patch point, given the view type 11, the holder and
                // the position; the listener is attached only when no patch takes over.
                if (!PatchProxy.proxy(new Object[]{new Integer(11), errorHolder, new Integer(position)}, this, changeQuickRedirect, false, 1101, new Class[]{Integer.TYPE, NetWorkErrorHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    errorHolder.rootView.setOnClickListener(new ClearClickListener());
                }
                break;
            case LIST_TYPE_NO_CONTENT:
                // The no-content row shows only its static layout, so nothing is bound.
                NoContentHolder contentHolder = (NoContentHolder) holder;
                break;
        }

    }

    /**
     * Renders one composition result into the cached views and attaches the title and tag click
     * listeners; rows whose data is not a CompositionsItem are left as they were.
     */
    private void bindNormal(int position, CompNormalViewHolder holder, ListItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, item}, this, changeQuickRedirect, false, 1105, new Class[]{Integer.TYPE, CompNormalViewHolder.class, ListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Object obj = item.data;
        if (!(obj instanceof CompositonSearch.CompositionList.CompositionsItem)) {
            return;
        }
        CompositonSearch.CompositionList.CompositionsItem data = (CompositonSearch.CompositionList.CompositionsItem) obj;
        // Collapses every run of whitespace to a single space and trims the ends, so "a  b\n c "
        // becomes "a b c" before HTML parsing.
        String content = data.content.replaceAll("\\s+", " ").trim();
        TextView contentTextView = holder.contentView;
        View qualityMarkView = holder.qualityMarkView;
        TextView qualityTagTextView = holder.qualityTagView;
        TextView wordCountTextView = holder.wordCountView;
        TextView themeTextView = holder.themeView;
        TextView gradeTextView = holder.gradeView;
        TextView titleTextView = holder.titleView;
        CompositionItemTagsView tagsView = holder.tagsView;
        // Content and the title text are parsed as HTML, so tags in them render as
        // formatting and entities are decoded.
        contentTextView.setText(Html.fromHtml(content));
        wordCountTextView.setText(data.wordCountDesc);
        String titleStr = data.title;
        // Quality flag 8 prefixes the title with the article type
        if (data.qualityFlag == 8) {
            String articleType = CompositionUtils.getType(data.articleType);
            if (!TextUtils.isEmpty(articleType)) {
                titleStr = androidx.constraintlayout.core.SuffixBuilder.c(articleType, " | ").append(data.title).toString();
            }
        }
        titleTextView.setText(Html.fromHtml(titleStr));
        // Grade, theme and word count are each hidden when their text is null or empty, so missing
        // fields leave no blank space in the row.
        boolean hasGrade = !TextUtils.isEmpty(data.grade);
        boolean hasTheme = !TextUtils.isEmpty(data.theme);
        boolean hasWordCount = !TextUtils.isEmpty(data.wordCountDesc);
        gradeTextView.setVisibility(hasGrade ? View.VISIBLE : View.GONE);
        themeTextView.setVisibility(hasTheme ? View.VISIBLE : View.GONE);
        wordCountTextView.setVisibility(hasWordCount ? View.VISIBLE : View.GONE);
        // The quality label is drawn only for flags that CompositionUtils accepts, and its
        // background, text and colour all come from the same flag.
        if (CompositionUtils.isValidType(data.qualityFlag)) {
            qualityTagTextView.setVisibility(View.VISIBLE);
            qualityTagTextView.setBackgroundResource(CompositionUtils.getLabelDrawable(data.qualityFlag));
            qualityTagTextView.setText(CompositionUtils.getLabelText(activity, data.qualityFlag));
            qualityTagTextView.setTextColor(CompositionUtils.getLabelColor(activity, data.qualityFlag));
        } else {
            qualityTagTextView.setVisibility(View.GONE);
        }
        // The recommend mark follows a separate check on the same flag, so a row can show the
        // label, the mark, both or neither.
        if (CompositionUtils.isRecommendType(data.qualityFlag)) {
            qualityMarkView.setVisibility(View.VISIBLE);
        } else {
            qualityMarkView.setVisibility(View.GONE);
        }
        View titleContainer = holder.itemContainer;
        TextView secondaryLabelView = holder.secondaryLabelView;
        // Always hidden on normal rows; because holders are reused, setting it each bind keeps a
        // recycled row from showing an old state.
        secondaryLabelView.setVisibility(View.GONE);
        gradeTextView.setText(data.grade);
        themeTextView.setText(data.theme);
        if (showTags) {
            // Passing null instead of the list is how tags are left out when showTags is off.
            tagsView.setupTags(data.tags);
        } else {
            tagsView.setupTags(null);
        }
        // New listeners are created on each bind and carry this row's data and position, so a
        // recycled view always reports the row it currently shows.
        titleContainer.setOnClickListener(new SearchResultClickListener(this, data, position));
        tagsView.setTagClickListener(new SearchTagClickListener(this, data));
    }

    /**
     * Static, with the adapter passed in explicitly; the adapter is only used as the receiver for
     * the patch check.
     */
    public static void reportTopicItemClick(
            SearchChineseListAdapter searchChineseListAdapter,
            String articleId, String tab, String type) {
        if (PatchProxy.proxy(new Object[]{articleId, tab, type}, searchChineseListAdapter, changeQuickRedirect, false, 1103, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Uses role 0 when no user is logged in; otherwise it takes the logged-in user's playRole.
        final int playrole = LoginManager.getInstance().getUser() == null ? 0
                : LoginManager.getInstance().getUser().playRole;
        final String province = LocationUtils.getProvince();
        // "uid" and "userId" are both filled from the same UserIdHelper call, and the role is sent
        // as text.
        StatisticsLogger.logEvent("COMP_SEARCH_RESULT_ESSAY_TOPIC_ITEM_CLICK", new String[]{
                "uid", UserIdHelper.buildUid("", new StringBuilder()),
                "articleId", articleId,
                "tab", tab,
                "from", type,
                "userId", UserIdHelper.buildUid("", new StringBuilder()),
                "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()),
                "provinceId", province,
                "roleId", androidx.collection.ValueSuffixText.b(playrole, "")});
    }

    /**
     * Renders one topic (question) row and wires its five click targets; rows whose data is not a
     * QuestionsItem are left as they were.
     */
    private void bindTopic(int position, CompTopicViewHolder holder, ListItem listItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, listItem}, this, changeQuickRedirect, false, 1102, new Class[]{Integer.TYPE, CompTopicViewHolder.class, ListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Object obj = listItem.data;
        if (!(obj instanceof CompositonSearch.QuestionList.QuestionsItem)) {
            return;
        }
        CompositonSearch.QuestionList.QuestionsItem data = (CompositonSearch.QuestionList.QuestionsItem) obj;
        // Runs on every bind, so a row that scrolls away and back is logged again; position is the
        // adapter position as text.
        StatisticsLogger.logEvent("COMP_SEARCH_RESULT_ESSAY_TOPIC_SHOW", new String[]{
                "uid", UserIdHelper.buildUid("", new StringBuilder()),
                "articleId", data.articleId,
                "from", ArticleIdHelper.appendValue(fromSource, new StringBuilder(), ""),
                "count", android.support.v4.media.RouterAndAppendHelper.c(viewCount, new StringBuilder(), ""),
                "position", androidx.collection.ValueSuffixText.b(position, "")});

        TextView title = holder.titleView;
        View normalTag = holder.normalTagView;
        View newTag = holder.topTagView;
        TextView questionType = holder.questionTypeView;
        View articleTypeTag = holder.articleTypeTagView;
        LinearLayout moreLayout = holder.viewMoreLayout;
        title.setText(data.title);
        holder.articleItemsView.setText(data.showArticleItems);
        questionType.setText(data.questionType);
        // The question type text is set but the view is always hidden.
        questionType.setVisibility(View.GONE);
        holder.contentView.setText(data.content);

        // The first row never shows view-more; for example, with showViewMore true the layout
        // appears at positions 1 and up but stays hidden at 0.
        if (position != 0) {
            if (showViewMore) {
                moreLayout.setVisibility(View.VISIBLE);
                // Logged on each bind that shows the layout, with the same source and count values
                // as the topic show event.
                StatisticsLogger.logEvent("COMP_SEARCH_RESULT_VIEW_MORE_SHOW", new String[]{
                        "uid", UserIdHelper.buildUid("", new StringBuilder()),
                        "from", ArticleIdHelper.appendValue(fromSource, new StringBuilder(), ""),
                        "count", android.support.v4.media.RouterAndAppendHelper.c(viewCount, new StringBuilder(), "")});

            } else {
                moreLayout.setVisibility(View.GONE);
            }
        } else {
            moreLayout.setVisibility(View.GONE);
        }

        // Exactly one of the two tag views is visible: the top tag when the row is marked isTop,
        // the normal tag otherwise.
        if (listItem.isTop) {
            newTag.setVisibility(View.VISIBLE);
            normalTag.setVisibility(View.GONE);
        } else {
            newTag.setVisibility(View.GONE);
            normalTag.setVisibility(View.VISIBLE);
        }
        // Only articleType 2 shows the article type tag; its listener is still attached when the
        // tag is hidden.
        if (data.articleType == 2) {
            articleTypeTag.setVisibility(View.VISIBLE);
        } else {
            articleTypeTag.setVisibility(View.GONE);
        }
        // Each click target gets its own listener class that is given this adapter, the data and
        // the position.
        articleTypeTag.setOnClickListener(new SearchQuestionLevel5ClickListener(this, data, position));
        holder.itemContainer.setOnClickListener(new SearchQuestionLevelNegativeClickListener(this, data, position));
        holder.firstTagView.setOnClickListener(new SearchQuestionLevel1ClickListener(this, data, position));
        holder.secondTagView.setOnClickListener(new SearchChineseListType2ClickListener(this, data, position));
        holder.thirdTagView.setOnClickListener(new SearchChineseListType3ClickListener(this, data, position));
        moreLayout.setOnClickListener(new SearchMoreClickListener(this));
    }

    /**
     * Starts the detail screen for a topic and waits for a result; the result request code is
     * always 0.
     */
    public void openCompositionDetail(CompositonSearch.QuestionList.QuestionsItem data, int position, int type) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position), new Integer(type)}, this, changeQuickRedirect, false, 1104, new Class[]{CompositonSearch.QuestionList.QuestionsItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String articleId = data.articleId;
        // The position is passed one-based, so the first row (position 0) is sent as 1; fromSource
        // and the click type are passed through unchanged.
        activity.startActivityForResult(CompositionDetailActivity.createIntent(
                activity,
                articleId,
                "",
                position + 1,
                0,
                fromSource,
                "FROM_COMPOSITION_TITLE",
                type), 0);
    }
}
