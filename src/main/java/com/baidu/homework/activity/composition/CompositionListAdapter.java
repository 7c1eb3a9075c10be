/*
 * Binds composition search results to list rows and turns taps into navigation and stats events.
 * bindItem renders the HTML title and content. It shows grade, theme and word count only when they
 * are non-empty, and picks the label style from qualityFlag through CompositionUtils. Tapping a
 * row logs stats and opens CompositionDetailActivity for the item's url. Tapping a tag works only
 * inside CompositionSearchActivity: it moves the search bar to that tag, or adds the tag and runs
 * the search again. The keyword, type, english, hotOnly and showTags setters do not refresh and
 * take effect on the next bind; setItems refreshes at once.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.CompositionSearchList;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.LocationUtils;
import com.syronix.knowledge.R;

import java.util.List;

/**
 * 作文搜索结果列表的适配器
 */
public class CompositionListAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    /**
     * Used for resources, for starting the detail screen, and, when it is a
     * CompositionSearchActivity, for reaching its search bar.
     */
    Activity activity;
    /**
     * Passed to the detail screen and to startSearch when a tag is added.
     */
    String keyword;
    /**
     * Chooses the tag-click event name and becomes the 1/0 flag sent to the detail screen and to
     * the click report.
     */
    boolean english;
    /**
     * Reported as the column in click stats and passed to the detail screen, except that hot items
     * send 25 instead.
     */
    int type;


    /**
     * Only when this is true can isHotItem return true.
     */
    private boolean hotOnly;

    @Override
    public void bindView(int position, ViewHolder2 viewHolder2, Object item) {
        bindItem(position, (CompositionItemViewHolder) viewHolder2, (CompositionSearchList.ListItem) item);
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View convertView, int viewType) {
        return createViewHolder(convertView, viewType);
    }

    /**
     * Defaults to true. When it is false, setupTags receives null instead of the item's tags.
     */
    private boolean showTags = true;

    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The list is kept by reference and not copied.
     */
    public CompositionListAdapter(Activity activity, List<CompositionSearchList.ListItem> list) {
        super(activity, R.layout.composition_list_item);
        this.activity = activity;
        this.items = list;
    }

    public void setHotOnly(boolean hotOnly) {
        this.hotOnly = hotOnly;
    }

    public void setItems(List<CompositionSearchList.ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindItem(final int position, CompositionItemViewHolder viewHolder, final CompositionSearchList.ListItem item) {
        // Items with no title, content or word count are skipped entirely, so a reused row keeps
        // the text and listeners of whatever item was bound to it before.
        if (item == null || item.title == null || item.content == null || item.wordCountDesc == null) {
            return;
        }
        // Turns each run of whitespace into one space before HTML parsing, e.g. "a\n\n  b "
        // becomes "a b".
        String normalContent = item.content.replaceAll("\\s+", " ").trim();
        viewHolder.contentView.setText(Html.fromHtml(normalContent));
        viewHolder.wordCountView.setText(item.wordCountDesc);
        viewHolder.titleView.setText(Html.fromHtml(item.title));
        // The typeface is set on every bind, so a reused row always shows the title in the default
        // face.
        viewHolder.titleView.setTypeface(Typeface.DEFAULT);
        boolean hasGrade = !TextUtils.isEmpty(item.grade);
        boolean hasTheme = !TextUtils.isEmpty(item.theme);
        boolean hasWordCount = !TextUtils.isEmpty(item.wordCountDesc);

        viewHolder.gradeView.setVisibility(hasGrade ? View.VISIBLE : View.GONE);
        viewHolder.themeView.setVisibility(hasTheme ? View.VISIBLE : View.GONE);
        viewHolder.wordCountView.setVisibility(hasWordCount ? View.VISIBLE : View.GONE);

        // The label's background, text and colour all come from the same qualityFlag, and only for
        // flags that isValidType accepts.
        if (CompositionUtils.isValidType(item.qualityFlag)) {
            viewHolder.labelView.setVisibility(View.VISIBLE);
            viewHolder.labelView.setBackgroundResource(CompositionUtils.getLabelDrawable(item.qualityFlag));
            viewHolder.labelView.setText(CompositionUtils.getLabelText(activity, item.qualityFlag));
            viewHolder.labelView.setTextColor(CompositionUtils.getLabelColor(activity, item.qualityFlag));
        } else {
            viewHolder.labelView.setVisibility(View.GONE);
        }
        if (CompositionUtils.isHotType(item.qualityFlag)) {
            viewHolder.secondLabelView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.secondLabelView.setVisibility(View.GONE);
        }

        // The recommend badge needs both hotOnly and a recommend-type flag.
        viewHolder.recommendView.setVisibility(isHotItem(item.qualityFlag) ? View.VISIBLE : View.GONE);
        viewHolder.gradeView.setText(item.grade);
        viewHolder.themeView.setText(item.theme);
        // setupTags is called in both branches, so a reused row's tags are always set again.
        if (showTags) {
            viewHolder.tagsView.setupTags(item.tags);
        } else {
            viewHolder.tagsView.setupTags(null);
        }

        // A tap does nothing when the item has no url.
        viewHolder.wrapperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.url == null || item.url.isEmpty()) {
                    return;
                }
                // 外部链接统计
                if (item.qualityFlag > 0) {
                    // Logs only the host part of the item's url, and only for a positive
                    // qualityFlag.
                    StatsManager.logTagEventDirect("COMPOSITION_OUTSIDE", Uri.parse(item.url).getHost());
                }
                if (CompositionUtils.isHotType(item.qualityFlag)) {
                    StatsManager.logNoParamEvent("CHINESE_COMPOSITION_HOT_MATTER_CLICK");
                }
                //统计用户点击的作文文章
                reportItemClick(item.articleId, "" + type, (english ? "1" : "0"));

                // The rank passed is 1-based: the first row, at position 0, sends 1. Hot items
                // send 25 in place of the current type.
                Intent intent = CompositionDetailActivity.createIntent(activity, item.url, keyword, position + 1,
                        english ? 1 : 0, item.title, isHotItem(item.qualityFlag) ? 25 : type, item.content, item.articleId,
                        item.hasFavor, "");
                // The activity starts only if something resolves the intent. Any exception thrown
                // while starting is printed and swallowed, so a tap cannot crash the list.
                if (intent != null) {
                    try {
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivityForResult(intent, 0);
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        // Reads the tapped tag's text; nothing happens unless the tag is a TextView and the host
        // is CompositionSearchActivity.
        viewHolder.tagsView.setTagClickListener(new CompositionItemTagsView.TagClickListener() {
            @Override
            public void onTagClick(int tagIndex, View view) {
                if (view instanceof TextView && activity instanceof CompositionSearchActivity) {
                    String tagKey = ((TextView)view).getText().toString();
                    if (!TextUtils.isEmpty(tagKey)) {
                        StatsManager.logParamsEvent((english ? "ENGLISH_COMPOSITION_TAG_CLICK" : "CHINESE_COMPOSITION_TAG_CLICK"),
                                new String[]{"info_tag", tagKey, "ulr", item.url});

                        CompositionSearchBar searchBar = ((CompositionSearchActivity) activity).searchBar;
                        CompositionTagsView tagsView = searchBar.getCompositionTagsView();
                        CompositionTagsView.TagItem tagView = tagsView.findTagView(tagKey);
                        // Acts only when the search bar already has a key tag. Edit mode is turned
                        // off first. An existing tag is just animated to, with no new search; a
                        // new tag is added, logged, and the search runs again with the current
                        // keyword.
                        if (!TextUtils.isEmpty(tagsView.getKeyTagText())) {
                            if (searchBar.isEditMode()) {
                                searchBar.switchSearchBarMode(false);
                            }
                            if (tagView != null) {
                                tagsView.animateToTag(tagView.view, true);
                            } else {
                                tagsView.addTagView(CompositionTagsView.createNewCompositionTagView(activity, tagKey));
                                StatsManager.logNoParamEvent("COMPOSITION_TAG_ADD");
                                ((CompositionSearchActivity) activity).startSearch(keyword);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 当用户点击一篇文章时，上传该条作文的ID
     */
    private void reportItemClick(String articleId, String column, String isChineseFromActivity) {

        // roleId defaults to 0 when no user is logged in.
        int r;
        if (LoginManager.getInstance().getUser() != null) {
            r = LoginManager.getInstance().getUser().playRole;
        } else {
            r = 0;
        }
        String province = LocationUtils.getProvince();
        // The same uid value is sent under both the uid key and the userId key.
        StatsManager.logParamsEvent("COMPOSITION_ITEM_CLICK",
                new String[]{"articleid", articleId, "isChinese", isChineseFromActivity,
                "uid", LoginManager.getInstance().getUid()+"", "compcolumn", column,
                "userId", LoginManager.getInstance().getUid()+"",
                "gradeId", GradeUtils.resolveGrade() +"",
                "province",province,
                "roleId",r+ ""});
    }

    /**
     * Returns true only when hotOnly is set and CompositionUtils treats the flag as a recommend
     * type; with hotOnly false, every flag gives false.
     */
    boolean isHotItem(int qualityFlag) {
        if (hotOnly && CompositionUtils.isRecommendType(qualityFlag)) {
            return true;
        }
        return false;
    }

    /**
     * viewType is ignored: every row uses the views of composition_list_item, found by id.
     */
    public CompositionItemViewHolder createViewHolder(View convertView, int viewType) {
        CompositionItemViewHolder viewHolder = new CompositionItemViewHolder();
        viewHolder.labelView = convertView.findViewById(R.id.search_list_tv_label);
        viewHolder.secondLabelView = convertView.findViewById(R.id.search_list_tv_label_1);
        viewHolder.titleView = convertView.findViewById(R.id.search_list_tv_title);
        viewHolder.wordCountView = convertView.findViewById(R.id.search_list_tv_num);
        viewHolder.contentView = convertView.findViewById(R.id.search_list_tv_content);
        viewHolder.gradeView = convertView.findViewById(R.id.search_list_tv_grade);
        viewHolder.themeView = convertView.findViewById(R.id.search_list_tv_theme);
        viewHolder.tagsView = convertView.findViewById(R.id.search_list_vw_CompositionItemTagsView);
        viewHolder.wrapperView = convertView.findViewById(R.id.search_list_ll_wrapper);
        viewHolder.recommendView = convertView.findViewById(R.id.search_list_recommend_content);

        // The tags view is told of a skin change only when the host is a FragmentActivity.
        if (activity instanceof FragmentActivity) {
            viewHolder.tagsView.notifySkinChange();
        }

        return viewHolder;
    }

    /**
     * Shared by reference with whoever passed it to the constructor or setItems.
     */
    private List<CompositionSearchList.ListItem> items;

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    // 获取列表当中position对应的标签项数据
    public CompositionSearchList.ListItem getListItem(int position) {
        CompositionSearchList.ListItem item = null;
        if (position >= 0 && position < getCount() && items != null) {
            item = items.get(position);
        }

        return item;
    }

    /**
     * Does not refresh; rows pick up the new value when they are next bound.
     */
    public void setEnglish(boolean englishValue) {
        english = englishValue;
    }


}
