/*
 * Holds a horizontally scrolling strip of recommended users inside a feed row. The constructor
 * sets up the RecyclerView with a horizontal LinearLayoutManager, a screen-wide width, a custom
 * divider and a CircleRecommendItemAdapter. bindData copies item.data.recommendUsers into the
 * holder's own list, copies that list into the adapter's items, and then notifies the adapter.
 * Clicks on the row itself do nothing.
 */
package com.baidu.homework.activity.composition.circle.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.composition.circle.CircleRecommendItemAdapter;
import com.baidu.homework.activity.composition.circle.CompoCircleAllFragment;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract2;
import com.baidu.homework.common.net.model.v1.ComCircleFeedList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.composition.listener.CircleFeedItem;

import java.util.ArrayList;
import java.util.List;

public class CircleRecommendHolder extends BaseCircleFeedHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CircleRecommendItemAdapter adapter;
    /**
     * A buffer owned by the holder and reused across binds; it is cleared before each refill so
     * users from a previous item do not pile up.
     */
    public final ArrayList<ComCircleFeedList.Data.RecommendUsersItem> recommendUsers = new ArrayList<>();
    public final View recommendContainer;

    @Override
    public final void bindData(int position, CircleFeedItem item) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 1394, new Class[]{Integer.TYPE, CircleFeedItem.class}, Void.TYPE).isSupported) {
            ComCircleFeedList.Data data = item.data;
            // An item without data leaves the strip showing whatever was bound before.
            if (data != null) {
                List recommendUsers1 = data.recommendUsers;
                ArrayList userList = this.recommendUsers;

                if (!userList.isEmpty()) {
                    userList.clear();
                }
                // data.recommendUsers must not be null here, or addAll throws a
                // NullPointerException.
                userList.addAll(recommendUsers1);
                CircleRecommendItemAdapter adapter1 = this.adapter;
                if (adapter1 != null) {
                    // The adapter's items are refilled in place from userList.
                    // notifyDataSetChanged sits outside this check, so the strip redraws whether
                    // or not the proxy call is supported.
                    if (!PatchProxy.proxy(new Object[]{userList}, adapter1, CircleRecommendItemAdapter.changeQuickRedirect, false, 1182, new Class[]{List.class}, Void.TYPE).isSupported && userList != null) {
                        adapter1.items.clear();
                        adapter1.items.addAll(userList);
                    }
                    adapter1.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
    }

    public CircleRecommendHolder(FragmentActivity context, CompoCircleAllFragment fragment, CircleFeedItemContract2 contact) {
        super(context, fragment, 2131494344, contact);
        RecyclerView recyclerView = itemView.findViewById(2131301355);
        recommendContainer = itemView.findViewById(2131297526);
        recommendContainer.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The divider below uses the same value, so it is
        // drawn between items placed side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The strip is as wide as the display, for example 1080 px on a 1080-pixel-wide screen,
        // whatever padding the row has.
        layoutParams.width = DisplayUtils.getScreenMetrics().widthPixels;
        adapter = new CircleRecommendItemAdapter(context);
        DividerItemDecoration decoration = new DividerItemDecoration(context, 0);
        // This drawable replaces the default list divider; in horizontal mode its intrinsic width
        // sets the gap between users.
        decoration.setDrawable(ContextCompat.getDrawable(context, 2131234283));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }
}
