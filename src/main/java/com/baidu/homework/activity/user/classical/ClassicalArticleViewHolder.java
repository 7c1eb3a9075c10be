/*
 * Holds the views of one article row; the article adapter's createViewHolder fills it, and
 * bindArticle reads it each time it refills that row.
 */
package com.baidu.homework.activity.user.classical;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;

public class ClassicalArticleViewHolder implements BaseListAdapter2.ViewHolder2 {

    TextView titleView;
    TextView dynastyView;
    RelativeLayout container;
    TextView abstractView;
    View normalDivider;
    View lastDivider;
    TextView examSelectionView;

    ClassicalArticleViewHolder() {
    }
}
