package callback;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model;
import com.meituan.robust.ChangeQuickRedirect;

import click.ClickGuard;

/**
 * A photo picked in the multi-photo correction page's photo list: the page turns to that photo and
 * shows its result (or sends it when it has none).
 */
public final class CorrectImageCallback implements ClickGuard<FuseMultiV2Model> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2CorrectMultiSearchActivity activity;

    public CorrectImageCallback(NewV2CorrectMultiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, FuseMultiV2Model item) {
        ViewPager pager = activity.viewPager;
        if (pager != null) {
            pager.setCurrentItem(position);
        }
        NewV2CorrectMultiSearchActivity.selectPage(activity, position);
    }
}
