/*
 * Returns a value chosen by the integer given at construction, casting the stored target to the
 * type that code needs. Code 1 returns the top view of a book-detail mask. Code 2 and every
 * unmatched code return a view found by id, inside a feed holder's item view or inside a
 * grade-list item view, unless a patch supplies the result. Codes 0, 3, 4 and 5 have no body here
 * and throw UnsupportedOperationException.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.midario.adapter.MidaRioGradeAdapter;
import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Shared supplier whose behaviour is selected by {@link #switching_field}.
 */
public final class SwitchedSupplier implements Function0 {
    /**
     * Only 1, 2 and values outside 0 to 5, for example 6 or -1, return a value; 0, 3, 4 and 5
     * throw when invoked.
     */
    public final int switching_field;
    public final Object target;

    public SwitchedSupplier(Object target, int switching_field) {
        this.switching_field = switching_field;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                throw new UnsupportedOperationException("case 0 stands inline in UgcTopicDialogContentView's lazy topicListAdapter");
            case 1:
                return BookDetailVipMaskView.findMaskTopView((BookDetailVipMaskView) this.target);
            case 2: {
                FollowerRecContentHolder followerRecContentHolder = (FollowerRecContentHolder) this.target;
                // When a patch handles this lookup, its result is returned and itemView is not
                // searched.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{followerRecContentHolder}, null, FollowerRecContentHolder.changeQuickRedirect, true, 23481, new Class[]{FollowerRecContentHolder.class}, ImageView.class);
                // findViewById returns null when itemView has no such id, and the caller then
                // receives null.
                return result.isSupported ? (ImageView) result.result
                        : (ImageView) followerRecContentHolder.itemView.findViewById(R.id.iv_card_bottom_close);
            }
            case 3:
                throw new UnsupportedOperationException("code 3 stands inline in BDSplashAd.startSkipCountDown (its skip lambda)");
            case 4:
                throw new UnsupportedOperationException("code 4 stands inline in KsSplashAd.startSkipCountDown (its destroyed check)");
            case 5:
                throw new UnsupportedOperationException("code 5 stands inline in CacheStrategy's lazy properties");
            default: {
                // Here the target is a plain View, not a holder, and the grade adapter's
                // ViewHolder proxy decides whether a patch supplies the TextView.
                View view = (View) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, MidaRioGradeAdapter.ViewHolder.changeQuickRedirect, true, 10067, new Class[]{View.class}, TextView.class);
                return result.isSupported ? (TextView) result.result
                        : (TextView) view.findViewById(R.id.study_aids_grade_item_name);
            }
        }
    }
}
