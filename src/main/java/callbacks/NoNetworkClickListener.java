package callbacks;

import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A tap on the practice page's no-network view loads the subject tabs again, as the error view
 * does.
 */
public final class NoNetworkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeFragment fragment;

    public NoNetworkClickListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCourses();
    }
}
