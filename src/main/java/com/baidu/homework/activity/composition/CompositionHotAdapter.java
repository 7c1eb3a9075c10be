/*
 * List adapter that shows hot composition articles in one of two row styles, picked by the
 * articleType given to the constructor. The constructor picks the row layout. onCreateViewHolder
 * then fills a matching holder with that layout's views. bindView casts the holder and item and
 * hands them to bindArticleView, which fills the row and wires its click. Items come from the
 * listItems reference, read through getItem and getListItem and replaced by setItems. A click logs
 * an analytics event and opens CompositionDetailActivity for result with request code 0 and the
 * row's 1-based position.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.CompositionHotList;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.List;

public class CompositionHotAdapter extends BaseListAdapter2 {
  /**
   * Redirect hook passed to each PatchProxy.proxy call here; when the call reports isSupported,
   * the method returns early or returns the redirect's result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 0 selects EnglishArticleHolder rows, 1 and 2 select ChineseArticleHolder rows; assigned only
   * in the constructor and read again inside click listeners.
   */
  private int articleType;
  /**
   * Holds the caller's list reference as given; may be null, which getCount reports as zero rows.
   */
  private List<CompositionHotList.ListItem> listItems;
  
  @Override
  public void bindView(int paramInt, BaseListAdapter2.BaseViewHolder2 paramViewHolder2, Object paramObject) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramViewHolder2, paramObject }, this, changeQuickRedirect, false, 655, new Class[] { int.class, BaseListAdapter2.ViewHolder2.class, Object.class }, void.class).isSupported) {
      return;
    }
    // The casts assume onCreateViewHolder built the holder for the same articleType and that
    // getItem returned a CompositionHotList.ListItem.
    bindArticleView(paramInt, (ViewHolder2) paramViewHolder2, (CompositionHotList.ListItem)paramObject);
  }
  
  @Override
  public Object getItem(int paramInt) {
    PatchProxyResult res = PatchProxy.proxy(
        new Object[]{new Integer(paramInt)}, this,
        changeQuickRedirect, false,
        654, new Class[]{Integer.TYPE},
        Object.class);
    // Delegates to getListItem, which runs its own hook before reading the list.
    return res.isSupported ? res.result : getListItem(paramInt);
  }
  
  CompositionHotAdapter(Activity paramActivity, int paramCompositionType, List<CompositionHotList.ListItem> paramList) {
    // Type 0 inflates the Chinese hot-article layout and every other type the English one. The ids
    // looked up in onCreateViewHolder must exist in whichever layout is chosen.
    super(paramActivity, paramCompositionType == 0 ? R.layout.composition_chinese_hot_article : R.layout.composition_english_hot_article);
    listItems = paramList;
    articleType = paramCompositionType;
  }
  
  public void bindArticleView(int position, ViewHolder2 holder, CompositionHotList.ListItem item) {
    Object hol;
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(position), holder, item }, this, changeQuickRedirect, false, 649, new Class[] { int.class, ViewHolder2.class, CompositionHotList.ListItem.class }, void.class).isSupported) {
      return;
    }
    int type = articleType;
    if (type == 0) {
      hol = holder;
      // Only the first row shows the see-all entry and its divider. Both branches set visibility
      // explicitly, so nothing from an earlier bind of the same holder survives.
      if (position == 0) {
        ((EnglishArticleHolder)hol).k.setVisibility(View.VISIBLE);
        ((EnglishArticleHolder)hol).j.setVisibility(View.VISIBLE);
      }
      else {
        ((EnglishArticleHolder)hol).k.setVisibility(View.GONE);
        ((EnglishArticleHolder)hol).j.setVisibility(View.GONE);
      }
      ((EnglishArticleHolder)hol).h.setVisibility(View.VISIBLE);
      ((EnglishArticleHolder)hol).i.setVisibility(View.GONE);
      // In this style the plain title is used whether or not the label is shown; only the label
      // view changes.
      if (CompositionUtils.isValidType(item.qualityFlag)) {
        ((EnglishArticleHolder)hol).b.setVisibility(View.VISIBLE);
        ((EnglishArticleHolder)hol).b.setBackgroundResource(CompositionUtils.getLabelDrawable(item.qualityFlag));
        ((EnglishArticleHolder)hol).b.setText(CompositionUtils.getLabelText(context, item.qualityFlag));
        ((EnglishArticleHolder)hol).b.setTextColor(CompositionUtils.getLabelColor(context, item.qualityFlag));
        ((EnglishArticleHolder)hol).c.setText(item.title);
      } else {
        ((EnglishArticleHolder)hol).b.setVisibility(View.GONE);
        ((EnglishArticleHolder)hol).c.setText(item.title);
      }
      ((EnglishArticleHolder)hol).d.setText(item.grade);
      ((EnglishArticleHolder)hol).e.setText(item.theme);
      ((EnglishArticleHolder)hol).f.setText(item.wordCountDesc);
      ((EnglishArticleHolder)hol).g.setText(item.content);
      ((EnglishArticleHolder)hol).l.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void onClick(View param1View) {
          if (PatchProxy.proxy(new Object[] { param1View }, this, changeQuickRedirect, false, 657, new Class[] { View.class }, void.class).isSupported) {
            return;
          }
          // Reports compcolumn hotlist with isChinese 0, then passes position + 1, so the first
          // row opens as rank 1.
          CompositionHotAdapter.this.reportItemClick(item.articleId, "hotlist", "0");
          ((Activity)context).startActivityForResult(CompositionDetailActivity.createIntent(context,
          item.articleId, "", position + 1, 0, 10, ""), 0);
        }
      });
    } else {
      // Types 1 and 2 share one look: the see-all row, its divider and the bottom divider are
      // hidden and the top divider is shown. Any other type binds nothing.
      if (type == 1 || type == 2) {
        ((ChineseArticleHolder)holder).seeAllView.setVisibility(View.GONE);
        ((ChineseArticleHolder)holder).topDivider.setVisibility(View.VISIBLE);
        ((ChineseArticleHolder)holder).seeAllDivider.setVisibility(View.GONE);
        ((ChineseArticleHolder)holder).bottomDivider.setVisibility(View.GONE);
        // With a label, the title goes through composition_title_content and gets two leading
        // spaces; without one, the raw title is shown.
        if (CompositionUtils.isValidType(item.qualityFlag)) {
          ((ChineseArticleHolder)holder).labelView.setVisibility(View.VISIBLE);
          ((ChineseArticleHolder)holder).labelView.setBackgroundResource(CompositionUtils.getLabelDrawable(item.qualityFlag));
          ((ChineseArticleHolder)holder).labelView.setText(CompositionUtils.getLabelText(context, item.qualityFlag));
          ((ChineseArticleHolder)holder).labelView.setTextColor(CompositionUtils.getLabelColor(context, item.qualityFlag));
          ((ChineseArticleHolder)holder).titleView.setText("  " + context.getString(R.string.composition_title_content, new Object[]{item.title}));
        } else {
          ((ChineseArticleHolder)holder).labelView.setVisibility(View.GONE);
          ((ChineseArticleHolder)holder).titleView.setText(item.title);
        }
        ((ChineseArticleHolder)holder).gradeView.setText(item.grade);
        ((ChineseArticleHolder)holder).typeView.setText(item.theme);
        ((ChineseArticleHolder)holder).contentView.setText(item.content);
        ((ChineseArticleHolder)holder).contentLayout.setOnClickListener(new View.OnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public void onClick(View param1View) {
            if (PatchProxy.proxy(new Object[] { param1View }, this, changeQuickRedirect, false, 658, new Class[] { View.class }, void.class).isSupported) {
              return;
            }
            // articleType is read when the click happens; because only the constructor assigns it,
            // it matches the type used at bind time.
            if (articleType == 1) {
              CompositionHotAdapter.this.reportItemClick(item.articleId, "hotlist", "1");
              ((Activity)context).startActivityForResult(CompositionDetailActivity.createIntent(context, item.url, "", position + 1, 1, item.title, 20, item.content, item.articleId, item.hasFavor, ""), 0);
            } else if (articleType == 2) {
              // Type 2 skips reportItemClick and logs its own event with url, title and gradeId.
              // It also passes WORD_EXPANDING_READING as the last intent argument where type 1
              // passes an empty string.
              int grade = GradeUtils.resolveGrade();
              StatsManager.logParamsEvent("ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK", new String[] { "url", item.url, "title", item.title, "gradeId", grade + "" });
              ((Activity)context).startActivityForResult(CompositionDetailActivity.createIntent(context, item.url, "", position + 1, 1, item.title, 20, item.content, item.articleId, item.hasFavor, "WORD_EXPANDING_READING"), 0);
            } 
          }
        });
      } 
    } 
  }
  
  @Override
  public ViewHolder2 onCreateViewHolder(View paramView, int paramInt) {
    PatchProxyResult res = PatchProxy.proxy(
        new Object[]{paramView, new Integer(paramInt)}, this,
        changeQuickRedirect, false,
        650, new Class[]{View.class, Integer.TYPE},
        ViewHolder2.class);
    if (res.isSupported)
      return (ViewHolder2) res.result;
    // Holder fields must match the casts in bindArticleView. The ll_content id comes from
    // com.dradenor.parent.qiyu.R rather than the knowledge R. Types outside 0 to 2 return null.
    int type = articleType;
    ViewHolder2 holder = null;
    // Each view looked up here must back the field bindArticleView uses for the same type, or
    // binding that field fails.
    if (type == 0) {
      EnglishArticleHolder englishArticleHolder = new EnglishArticleHolder();
      englishArticleHolder.a = paramView.findViewById(R.id.tv_classify_name);
      englishArticleHolder.b = paramView.findViewById(R.id.tv_composition_label);
      englishArticleHolder.c = paramView.findViewById(R.id.tv_composition_title);
      englishArticleHolder.d = paramView.findViewById(R.id.tv_composition_grade);
      englishArticleHolder.e = paramView.findViewById(R.id.tv_composition_type);
      englishArticleHolder.f = paramView.findViewById(R.id.tv_composition_length);
      englishArticleHolder.g = paramView.findViewById(R.id.tv_composition_content);
      englishArticleHolder.h = paramView.findViewById(R.id.top_driver);
      englishArticleHolder.i = paramView.findViewById(R.id.bottom_driver);
      englishArticleHolder.j = paramView.findViewById(R.id.see_all_driver);
      englishArticleHolder.k = paramView.findViewById(R.id.rl_see_all);
      englishArticleHolder.l = paramView.findViewById(com.dradenor.parent.qiyu.R.id.ll_content);
      holder = englishArticleHolder;
    } else if (type == 1 || type == 2) {
      ChineseArticleHolder chineseArticleHolder = new ChineseArticleHolder();
      chineseArticleHolder.classifyNameView = paramView.findViewById(R.id.tv_classify_name);
      chineseArticleHolder.labelView = paramView.findViewById(R.id.tv_composition_label);
      chineseArticleHolder.titleView = paramView.findViewById(R.id.tv_composition_title);
      chineseArticleHolder.gradeView = paramView.findViewById(R.id.tv_composition_grade);
      chineseArticleHolder.typeView = paramView.findViewById(R.id.tv_composition_type);
      chineseArticleHolder.contentView = paramView.findViewById(R.id.tv_composition_content);
      chineseArticleHolder.topDivider = paramView.findViewById(R.id.top_driver);
      chineseArticleHolder.bottomDivider = paramView.findViewById(R.id.bottom_driver);
      chineseArticleHolder.seeAllDivider = paramView.findViewById(R.id.see_all_driver);
      chineseArticleHolder.seeAllView = paramView.findViewById(R.id.rl_see_all);
      chineseArticleHolder.contentLayout = paramView.findViewById(com.dradenor.parent.qiyu.R.id.ll_content);
      holder = chineseArticleHolder;
    } 
    return holder;
  }
  
  @Override
  public int getCount() {
    PatchProxyResult res = PatchProxy.proxy(
        new Object[0], this,
        changeQuickRedirect, false,
        651, new Class[0],
        Integer.TYPE);
    // A null list counts as zero rows, so an adapter built with null shows nothing until setItems
    // supplies a list.
    return res.isSupported ? (Integer)res.result : listItems != null ? listItems.size() : 0;
  }
  
  public CompositionHotList.ListItem getListItem(int paramInt) {
    PatchProxyResult res = PatchProxy.proxy(
        new Object[]{new Integer(paramInt)}, this,
        changeQuickRedirect, false,
        652, new Class[]{Integer.TYPE},
        CompositionHotList.ListItem.class);
    // Requires a non-null listItems and paramInt from 0 to size - 1.
    return res.isSupported ? (CompositionHotList.ListItem) res.result : listItems.get(paramInt);
  }

  private void reportItemClick(String paramString1, String paramString2, String paramString3) {
    if (PatchProxy.proxy(new Object[] { paramString1, paramString2, paramString3 }, this, changeQuickRedirect, false, 653, new Class[] { String.class, String.class, String.class }, void.class).isSupported)
      return;
    // roleId stays 0 when there is no user; otherwise it is the user's playRole.
    int i = 0;
    if (LoginManager.getInstance().getUser() != null)
      i = LoginManager.getInstance().getUser().playRole;
    String str = LocationUtils.getProvince();
    // grade and gradeId both carry GradeUtils.resolveGrade(), which is called twice. The province
    // is read from LocationUtils at click time.
    StatsManager.logParamsEvent("COMPOSITION_ITEM_CLICK", new String[] { "grade", GradeUtils.resolveGrade() + "", "articleid", paramString1, "compcolumn", paramString2, "isChinese", paramString3, "userId", LoginManager.getInstance().getUid() + "", "gradeId", GradeUtils.resolveGrade() + "", "province", str, "roleId", i + "" });
  }
  
  public void setItems(List<CompositionHotList.ListItem> paramList) {
    if (PatchProxy.proxy(new Object[] { paramList }, this, changeQuickRedirect, false, 648, new Class[] { List.class }, void.class).isSupported)
      return;
    // Stores the list by reference, and null is allowed; notifyDataSetChanged then makes the
    // adapter re-read getCount and rebind.
    listItems = paramList;
    notifyDataSetChanged();
  }
}
