/*
 * Holds the views of one article row; ArticleListAdapter.onCreateViewHolder fills them and
 * bindView reads them without looking views up again.
 */
package app.classical;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;

public final class ArticleViewHolder implements BaseListAdapter2.BaseViewHolder2 {
    public RelativeLayout container;
    public TextView titleView, brefView, sourceView;
    public TextView tagView;
    public View dividerView, endDividerView;
}
