/*
 * Stores a view type and offers two view holder creation hooks; both return null here, so callers
 * get no holder unless a subclass overrides them.
 */
package ad.splash2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;

public class FeedViewHolderFactory {

    public final int viewType;

    public FeedViewHolderFactory(int viewType) {
        this.viewType = viewType;
    }

    public RecyclerView.ViewHolder createViewHolder(Activity activity, ViewGroup parent) {
        return null;
    }

    public RecyclerView.ViewHolder createFeedViewHolder(ViewGroup parent, FragmentActivity activity,
                                                        AskFeedItemContract contract) {
        return null;
    }
}
