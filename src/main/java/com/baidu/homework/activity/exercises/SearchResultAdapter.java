/*
 * Shows knowledge-point search suggestions as list rows, each with an HTML-rendered title and
 * body, an optional video icon, and a click that opens the point's detail page. The items list,
 * replaced as a whole by setItems, is the only data source: getCount and getItemAt read it, and
 * bindView casts each row to ViewHolder2 and hands it to bindItem. Rows are built through
 * onCreateViewHolder, which delegates to createViewHolder. Every method first calls
 * PatchProxy.proxy, and when the returned result is supported, it returns that result or skips its
 * own body.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.Search_knowledgepoint_sug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder> {
    /**
     * Shared by all PatchProxy.proxy calls in this class, each of which pairs it with a distinct
     * number and the method's argument and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so row clicks can start activities.
     */
    Context context;
    /**
     * Starts empty, so getCount gives 0 before setItems is called.
     */
    private List<Search_knowledgepoint_sug.ListsItem> items = new ArrayList();

    public SearchResultAdapter(Context context) {
        // Gives the base adapter the row layout resource.
        super(context, R.layout.point_search_result_list_item);
        this.context = context;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2592, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Equal to size() for any list, so an empty list gives 0.
        return this.items.size() > 0 ? this.items.size() : 0;
    }

    public void setItems(List<Search_knowledgepoint_sug.ListsItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 2593, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the caller's list itself rather than a copy of its contents.
        this.items = items;
        // Makes the attached list requery the count and rebind its visible rows.
        notifyDataSetChanged();
    }

    public void bindItem(int position, ViewHolder2 holder, final Search_knowledgepoint_sug.ListsItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, item}, this, changeQuickRedirect, false, 2594, new Class[]{Integer.TYPE, ViewHolder2.class, Search_knowledgepoint_sug.ListsItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Title and content are parsed as HTML, so markup in them renders as styled text rather
        // than raw tags.
        holder.titleText.setText(Html.fromHtml(item.pointTitle));
        holder.contentText.setText(Html.fromHtml(item.pointContent));
        // Only haveVideo == 1 shows the icon, and a gone
        // icon gives up its space in the row.
        holder.videoIcon.setVisibility(item.haveVideo == 1 ? View.VISIBLE : View.GONE);
        // Each bind replaces the row's previous listener, so a recycled row's click always acts on
        // the item bound to it last.
        holder.resultLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2600, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Open the detail page by URL when there is one, else by point id.
                    if (!TextUtils.isEmpty(item.pointDetailUrl)) {
                        SearchResultAdapter.this.context.startActivity(ZybWebActivity.createIntent(SearchResultAdapter.this.context, item.pointDetailUrl));
                    } else {
                        SearchResultAdapter.this.context.startActivity(KnowledgeDetailActivity.createIntent(SearchResultAdapter.this.context, item.pointId, "FROM_SEARCH_RESULT", "知识卡"));
                    }
                }
            }
        });
    }

    /**
     * The type argument is unused, so every row gets the same kind of holder.
     */
    public ViewHolder2 createViewHolder(View root, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root, new Integer(type)}, this, changeQuickRedirect, false, 2595, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
        if (result.isSupported) {
            return (ViewHolder2) result.result;
        }
        return new ViewHolder2(root);
    }

    @Override
    public void bindView(int position, BaseListAdapter2.ViewHolder holder, Object item) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), holder, item}, this, changeQuickRedirect, false, 2599, new Class[]{Integer.TYPE, BaseListAdapter2.ViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            // The casts rely on the holder coming from onCreateViewHolder and the item being a
            // ListsItem from this adapter; any other class throws ClassCastException.
            bindItem(position, (ViewHolder2) holder, (Search_knowledgepoint_sug.ListsItem) item);
        }
    }

    @Override
    public BaseListAdapter2.ViewHolder onCreateViewHolder(View rootView, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView, new Integer(position)}, this, changeQuickRedirect, false, 2598, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.ViewHolder.class);
        if (result.isSupported) {
            return (BaseListAdapter2.ViewHolder) result.result;
        }
        // Passes the int through as the type argument.
        return createViewHolder(rootView, position);
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2597, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns the typed item from getItemAt under the Object type the base adapter declares.
        return getItemAt(position);
    }

    public Search_knowledgepoint_sug.ListsItem getItemAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2596, new Class[]{Integer.TYPE}, Search_knowledgepoint_sug.ListsItem.class);
        if (result.isSupported) {
            return (Search_knowledgepoint_sug.ListsItem) result.result;
        }
        // Out-of-range positions give null instead of throwing; with three items, both -1 and 3
        // return null.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * Looks up the row's four views once, when the row is created, so binding only sets text,
     * visibility and the click listener.
     */
    public class ViewHolder2 implements BaseListAdapter2.ViewHolder {
        public TextView contentText;
        public RelativeLayout resultLayout;
        public TextView titleText;
        public ImageView videoIcon;

        public ViewHolder2(View rootView) {
            this.resultLayout = rootView.findViewById(R.id.rl_point_result);
            this.titleText = rootView.findViewById(R.id.tv_point_title);
            this.contentText = rootView.findViewById(R.id.tv_point_content);
            this.videoIcon = rootView.findViewById(R.id.tv_point_video);
        }
    }
}
