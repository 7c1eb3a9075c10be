/*
 * Feeds a RecyclerView on the composition search results page from a list of ListItem entries.
 * Each entry's uiType picks one of four rows: composition, essay topic, network error or empty
 * state. getItemViewType maps the uiType to a view type, onCreateViewHolder inflates the matching
 * layout and caches its children in a holder, and onBindViewHolder casts the item data and holder
 * back to concrete types and hands them to a bind method. The activity, inflater, items and search
 * fields are public and set from outside; inflater and items must be set before rows are created.
 * Click listeners receive the adapter itself so they can reach these fields and the activity.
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

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.grade.ArticleIdHelper;
import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

/**
 * 作文搜索结果页面列表适配器
 */
public class CompChMidColUnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Robust 热修复入口
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前数据列表
     */
    public ArrayList items;
    /**
     * Used by onCreateViewHolder to inflate every row layout, so it must be non-null before the
     * first row is created.
     */
    public LayoutInflater inflater;
    public String tab;
    public String keyword;
    public String from;
    /**
     * Sent as the count value of every topic-show event logged by bindCompTopic; it is not derived
     * from the items list.
     */
    public int count;
    /**
     * Gives the context for label text and colours in bindCompData, and starts the detail screen
     * in openCompositionDetail.
     */
    public CompChMidColUnitActivity activity;
    /**
     * Controls the view-more divider on topic rows at any position other than 0.
     */
    public boolean showSeparator;
    /** The search state the activity hands on with each result page. */
    public boolean hasMoreQuestions;
    public int questionCount;
    public String flowTitle;
    public String filterLabel;
    public String provinceJson;
    public String copyWritContent;

    /**
     * getItemViewType returns the item's uiType unchanged when it is one of these four values, so
     * each value is both a data tag and a view type.
     */
    public static final int TYPE_COMP_DATA = 0;
    public static final int TYPE_COMP_TOPIC = 1;
    public static final int TYPE_ERROR_VIEW = 11;
    public static final int TYPE_NO_DATA_VIEW = 12;


    /**
     * Passed into the detail intent by openCompositionDetail, and through ArticleIdHelper into the
     * from value of the topic-show event.
     */
    public int inputType;


    /**
     * Holds the child views of one essay-topic row; onCreateViewHolder assigns them after
     * construction, not the constructor.
     */
    public class CompTopicViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout dividerLayout;
        public View rootView; //整个根布局
        public TextView titleText; // 标题
        public TextView relatedArticleText;
        public TextView typeText; //类型
        public TextView contentText; //内容
        public TextView acceptanceText;
        public TextView negativeText;
        public TextView negative1Text; //踩
        public TextView positiveText; //赞
        public LinearLayout negativeLayout; //点踩的布局
        public View topBadge; //角标置顶

        public CompTopicViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the child views of one composition row; they are assigned by onCreateViewHolder after
     * the holder is built.
     */
    public class CompNormalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText; // 标题
        public TextView wordCountText; //字数
        public TextView contentText; //内容
        public TextView gradeText; //年级
        public TextView themeText; //专题
        public View itemLayout;
        public TextView recommendText; //推荐
        public TextView negativeTipText;
        public TextView qualityText; //质量判定
        public View viewMore;

        public CompNormalViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Empty-state row; binding does nothing beyond casting the holder.
     */
    public class NoContentHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public NoContentHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Network-error row; bindErrorImpl gives its root view the refresh click listener.
     */
    public class NetWorkErrorHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public NetWorkErrorHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        // When an installed Robust patch supports this call, the patch's result is returned in
        // place of the body. Every method in this adapter starts with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 610,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null items list counts as zero rows, so the list can be attached before the first page
        // of results arrives.
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 602,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Every element of items is cast to ListItem, so each must be one. An unknown uiType falls
        // back to RecyclerView's default of 0, which is the same as TYPE_COMP_DATA.
        switch (((ListItem) items.get(position)).uiType) {
            case TYPE_COMP_DATA:
                return TYPE_COMP_DATA;
            case TYPE_COMP_TOPIC:
                return TYPE_COMP_TOPIC;
            case TYPE_ERROR_VIEW:
                return TYPE_ERROR_VIEW;
            case TYPE_NO_DATA_VIEW:
                return TYPE_NO_DATA_VIEW;
            default:
                return super.getItemViewType(position);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect,
                false, 601, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself. A
        // view type outside the four constants returns null.
        switch (viewType) {
            case TYPE_COMP_DATA:
                View convertView1 = inflater.inflate(R.layout.comp_ch_comp_item, parent, false);
                CompNormalViewHolder holder1 = new CompNormalViewHolder(convertView1);
                holder1.viewMore = convertView1.findViewById(R.id.view_more);
                RelativeLayout rootLayout1 = convertView1.findViewById(2131300705);
                //标题
                holder1.titleText = convertView1.findViewById(R.id.title);
                holder1.wordCountText = convertView1.findViewById(R.id.hot);
                //内容
                holder1.contentText = convertView1.findViewById(R.id.content);
                //年级
                holder1.gradeText = convertView1.findViewById(R.id.grade);
                //专题
                holder1.themeText = convertView1.findViewById(R.id.theme);
                CompositionItemTagsView mTagsView = convertView1.findViewById(R.id.tableLayout);
                holder1.itemLayout = convertView1.findViewById(R.id.negativeLayout);
                holder1.negativeTipText = convertView1.findViewById(R.id.negativeTip);
                holder1.qualityText = convertView1.findViewById(R.id.quality_status);
                holder1.recommendText = convertView1.findViewById(2131300965);
                return holder1;
            case TYPE_COMP_TOPIC:
                View convertView2 = inflater.inflate(R.layout.comp_ch_topic_item, parent, false);
                CompTopicViewHolder holder2 = new CompTopicViewHolder(convertView2);
                holder2.rootView = convertView2;
                RelativeLayout rootLayout2 = convertView2.findViewById(2131300705);
                // 标题
                holder2.titleText = convertView2.findViewById(2131301929);
                holder2.relatedArticleText = convertView2.findViewById(2131297776);
                //类型
                holder2.typeText = convertView2.findViewById(R.id.type);
                //内容
                holder2.contentText = convertView2.findViewById(2131301928);
                holder2.acceptanceText = convertView2.findViewById(R.id.acceptance_percent);
                holder2.negativeText = convertView2.findViewById(R.id.negative);
                //踩
                holder2.negative1Text = convertView2.findViewById(R.id.negative1);
                holder2.positiveText = convertView2.findViewById(R.id.positive);
                holder2.negativeLayout = convertView2.findViewById(R.id.negativeLayout);
                holder2.dividerLayout = convertView2.findViewById(R.id.other_compo_click_view_more);

                holder2.topBadge = convertView2.findViewById(R.id.top_badge);
                return holder2;
            case TYPE_ERROR_VIEW:
                View convertView3 = inflater.inflate(R.layout.success_net_rl, parent, false);
                NetWorkErrorHolder holder3 = new NetWorkErrorHolder(convertView3);
                holder3.rootView = convertView3;
                RelativeLayout errorLayout = convertView3.findViewById(R.id.success_net_rl);
                return holder3;
            case TYPE_NO_DATA_VIEW:
                View convertView4 = inflater.inflate(R.layout.comp_data_empty, parent, false);
                NoContentHolder holder4 = new NoContentHolder(convertView4);
                holder4.rootView = convertView4;
                return holder4;
            default:
                return null;
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 603,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The position indexes items directly, so it must lie within 0 and getItemCount() - 1.
        ListItem item = (ListItem) items.get(position);
        switch (item.uiType) {
            case TYPE_COMP_DATA:
                // A data row is bound only when item.data has the class its uiType expects;
                // otherwise the row is left unbound. The item's isTop flag is passed on to the
                // bind method.
                if (item.data instanceof CompositonSearch.CompositionList.CompositionsItem) {
                    CompositonSearch.CompositionList.CompositionsItem compositionsItem =
                            (CompositonSearch.CompositionList.CompositionsItem) item.data;
                    CompNormalViewHolder holder1 = (CompNormalViewHolder) holder;
                    bindCompData(compositionsItem, holder1, position, item.isTop);
                }
                break;
            case TYPE_COMP_TOPIC:
                if (item.data instanceof CompositonSearch.QuestionList.QuestionsItem) {
                    CompositonSearch.QuestionList.QuestionsItem questionsItem =
                            (CompositonSearch.QuestionList.QuestionsItem) item.data;
                    CompTopicViewHolder holder2 = (CompTopicViewHolder) holder;
                    bindCompTopic(questionsItem, holder2, position, item.isTop);
                }
                break;
            case TYPE_ERROR_VIEW:

                NetWorkErrorHolder holder3 = (NetWorkErrorHolder) holder;
                bindErrorImpl(item.uiType,holder3,position);
                break;
            case TYPE_NO_DATA_VIEW:

                NoContentHolder holder4 = (NoContentHolder) holder;
                break;
            default:
                break;
        }
    }

    private void bindCompData(final CompositonSearch.CompositionList.CompositionsItem item, CompNormalViewHolder holder,
                              final int position, boolean top) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch hook's argument array.
        if (PatchProxy.proxy(new Object[]{item, holder, position, new Byte((byte) (top ? 1 : 0))}, this,
                changeQuickRedirect, false, 605,
                new Class[]{CompositonSearch.CompositionList.CompositionsItem.class, CompNormalViewHolder.class,
                        int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Every run of whitespace, newlines included, becomes a single space before Html.fromHtml
        // parses the text. For example, "a\n\n  b " becomes "a b". item.content must be non-null.
        String content = item.content.replaceAll("\\s+", " ").trim();

        holder.contentText.setText(Html.fromHtml(content));
        holder.wordCountText.setText(item.wordCountDesc);
        String title;
        // Only qualityFlag 8 prefixes the title with the article type. For example, type X and
        // title Y give "X | Y"; an empty type leaves the title as it is.
        if (item.qualityFlag == 8) {
            String type = CompositionUtils.getType(item.articleType);
            if (!TextUtils.isEmpty(type)) {
                String typeSpan = type + " | ";
                StringBuffer stringBuffer = new StringBuffer(typeSpan).append(item.title);
                title = stringBuffer.toString();
            } else {
                title = item.title;
            }
        } else {
            title = item.title;
        }
        holder.titleText.setText(Html.fromHtml(title));
        // Grade, theme and word count each hide when their text is null or empty, so no blank gaps
        // show in the row.
        boolean isEmptyGrade = TextUtils.isEmpty(item.grade);
        boolean isEmptyTheme = TextUtils.isEmpty(item.theme);
        boolean isEmptyWordCount = TextUtils.isEmpty(item.wordCountDesc);
        holder.gradeText.setVisibility(isEmptyGrade ? View.GONE : View.VISIBLE);
        holder.themeText.setVisibility(isEmptyTheme ? View.GONE : View.VISIBLE);
        holder.wordCountText.setVisibility(isEmptyWordCount ? View.GONE : View.VISIBLE);

        // A flag that is not a valid label hides the quality text. Otherwise its background, text
        // and colour all come from the same flag.
        if (CompositionUtils.isValidType(item.qualityFlag)) {
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.qualityText.setBackgroundResource(CompositionUtils.getLabelDrawable(item.qualityFlag));
            holder.qualityText.setText(CompositionUtils.getLabelText(activity, item.qualityFlag));
            holder.qualityText.setTextColor(CompositionUtils.getLabelColor(activity,item.qualityFlag));
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        if (CompositionUtils.isRecommendType(item.qualityFlag)) {
            holder.recommendText.setVisibility(View.VISIBLE);
        } else {
            holder.recommendText.setVisibility(View.GONE);
        }

        // The tip is hidden on every bind, so a recycled row never keeps a tip shown earlier.
        holder.negativeTipText.setVisibility(View.GONE);
        holder.gradeText.setText(item.grade);
        holder.themeText.setText(item.theme);
        // Clicks are taken on the negativeLayout view, not the whole row. The listener receives
        // this adapter, the item and its adapter position.
        holder.itemLayout.setOnClickListener(new CompositionItemClickListener(this, item, position));
    }

    /**
     * Starts the detail screen with request code 0 and a 1-based position; for example, adapter
     * position 0 is sent as 1. The title argument is a fixed string key, and level is passed on
     * unchanged.
     */
    public final void openCompositionDetail(CompositonSearch.QuestionList.QuestionsItem item, int position,
                                            int level) {
        if (PatchProxy.proxy(new Object[]{item, position, level}, this, changeQuickRedirect, false, 606,
                new Class[]{CompositonSearch.QuestionList.QuestionsItem.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        String title = "FROM_COMPOSITION_TITLE";
        activity.startActivityForResult(CompositionDetailActivity.createIntent(activity, item.articleId, "",
                position + 1, 0, inputType, title, level), 0);
    }

    /**
     * Static helper that takes the adapter as a parameter and uses it as the receiver for the
     * hot-fix check. It logs one click event with the user, grade, province and role fields.
     */
    public static void logTopicItemClick(CompChMidColUnitAdapter adapter, String articleId, String tab,
                                         String from) {
        if (PatchProxy.proxy(new Object[]{articleId, tab, from}, adapter, changeQuickRedirect, false, 609,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // When no user is logged in, the event reports roleId 0.
        int roleId = LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
        String province = LocationUtils.getProvince();
        StatisticsLogger.logEvent("COMP_SEARCH_RESULT_ESSAY_TOPIC_ITEM_CLICK",
                "uid", UserIdHelper.buildUid("", new StringBuilder())
                , "articleId", articleId,
                "tab", tab,
                "from", from,
                "userId", UserIdHelper.buildUid("", new StringBuilder()),
                "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()),
                "province", province,
                "roleId", String.valueOf(roleId)
                );
    }

    /**
     * Logs a show event every time a topic row is bound, so a row scrolled back into view is
     * logged again. It then fills the texts and attaches the row's listeners.
     */
    private void bindCompTopic(final CompositonSearch.QuestionList.QuestionsItem item,
                               CompTopicViewHolder holder, final int position, boolean top) {
        if (PatchProxy.proxy(new Object[]{item, holder, position, new Byte((byte) (top ? 1 : 0))}, this,
                changeQuickRedirect, false, 607,
                new Class[]{CompositonSearch.QuestionList.QuestionsItem.class, CompTopicViewHolder.class,
                        int.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // The from value is built from inputType through ArticleIdHelper, and count is the adapter
        // field rather than the list size.
        StatisticsLogger.logEvent("COMP_SEARCH_RESULT_ESSAY_TOPIC_SHOW", "uid", UserIdHelper.buildUid("", new StringBuilder()),
                "articleId", item.articleId,
                "from", ArticleIdHelper.appendValue(inputType, new StringBuilder(), ""),
                "count", String.valueOf(count),
                "position", String.valueOf(position));

        String title = item.title;
        String relatedArticleCount = item.showArticleItems;
        String type = item.questionType;
        String content = item.content;
        TextView titleTxt = holder.titleText;
        View top_badge = holder.topBadge;
        TextView relatedArticleTxt = holder.relatedArticleText;
        TextView typeTxt = holder.typeText;
        TextView contentTxt = holder.contentText;
        View level = holder.acceptanceText;
        View negativeLayout = holder.negativeLayout;
        View line = holder.dividerLayout;
        titleTxt.setText(title);
        relatedArticleTxt.setText(relatedArticleCount);
        typeTxt.setText(type);
        // The type text is filled in but the view is always hidden.
        typeTxt.setVisibility(View.GONE);
        contentTxt.setText(content);
        // The first row never changes the divider; every later row shows or hides it according to
        // showSeparator.
        if (position != 0) {
            if (showSeparator) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
        // The badge follows the isTop flag that onBindViewHolder passes in.
        if (top) {
            top_badge.setVisibility(View.VISIBLE);
        } else {
            top_badge.setVisibility(View.GONE);
        }
        // The acceptance view shows only for articleType 2, yet its click listener is attached on
        // every row.
        if (item.articleType == 2) {
            level.setVisibility(View.VISIBLE);
        } else {
            level.setVisibility(View.GONE);
        }
        // Five of the six listeners get this adapter, the item and the position. The view-more
        // divider's listener gets only the adapter.
        level.setOnClickListener(new QuestionLevel5ClickListener(this, item, position));
        negativeLayout.setOnClickListener(new QuestionLevelNegativeClickListener(this, item, position));

        holder.negativeText.setOnClickListener(new QuestionLevel1ClickListener(this, item, position));
        holder.negative1Text.setOnClickListener(new QuestionLevel2ClickListener(this, item, position));
        holder.positiveText.setOnClickListener(new CompChMidColItemClickListener(this, item, position));
        line.setOnClickListener(new CompSearchViewMoreClickListener(this));
    }

    /**
     * Makes the whole error row a refresh button by handing this adapter to RefreshClickListener.
     */
    private void bindErrorImpl(int ui_type, NetWorkErrorHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{ui_type, holder, position}, this, changeQuickRedirect, false, 604,
                new Class[]{int.class, NetWorkErrorHolder.class, int.class}, void.class).isSupported) {
            return;
        }

        holder.rootView.setOnClickListener(new RefreshClickListener(this));

    }


}
